/*
 * Singleton that posts knowledge requests through NetRequests, pairing each KnowledgeActions name
 * with a DTO class: DocSsListDTO for search, DocSsFilterDTO for filter, and null for detail.
 */
package cn.valrevan.app.knowledge;

import cn.valrevan.app.core.callback.ApiClientFactory;
import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.network.NetRequests;
import com.valrevan.ebao123.std.docss.dto.DocSsFilterDTO;
import com.valrevan.ebao123.std.docss.dto.DocSsListDTO;

public class KnowledgeService extends KnowledgeBase {

	private KnowledgeService(){

	}
	
	@Override
	public void search(ActionRequest request) {
		NetRequests.post(KnowledgeActions.SEARCH_SI_KNOWLEDGE_LIST, request, this, DocSsListDTO.class);
	}

	@Override
	public void filter(ActionRequest request) {
		NetRequests.post(KnowledgeActions.FILTER_SI_KNOWLEDGE_LIST, request, this, DocSsFilterDTO.class);
	}

	@Override
	public void detail(ActionRequest request) {
		NetRequests.post(KnowledgeActions.DETAIL_SI_KNOWLEDGE, request, this, null);

	}

	/**
	 * Creates the instance on the first call and, on every call, refills the inherited apiClient
	 * from ApiClientFactory when it is null, so a cleared client is restored.
	 */
	public static KnowledgeService getInstance() {
		if(instance == null) {
			instance = new KnowledgeService();
		}
		if(instance.apiClient == null) {
			instance.apiClient = ApiClientFactory.getInstance();
		}
		return instance;
	}
	
	private static KnowledgeService instance;
}
