package cn.valrevan.app.knowledge;

import cn.valrevan.app.net.request.Request2;
import cn.valrevan.app.core.service.BaseService;

/**
 * Knowledge operations; each takes a Request2 built by KnowledgeRequests.
 */
public abstract class KnowledgeBase extends BaseService {

	public abstract void search(Request2 request);
	
	public abstract void filter(Request2 request);
	
	public abstract void detail(Request2 request);
}
