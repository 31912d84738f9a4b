package cn.valrevan.app.knowledge;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.core.service.BaseService;

/**
 * Knowledge operations; each takes an ActionRequest built by KnowledgeRequests.
 */
public abstract class KnowledgeBase extends BaseService {

	public abstract void search(ActionRequest request);
	
	public abstract void filter(ActionRequest request);
	
	public abstract void detail(ActionRequest request);
}
