/*
 * String constants naming the three knowledge calls; KnowledgeService passes each one to
 * NetRequests.post as the action.
 */
package cn.valrevan.app.knowledge;

/**
 * The names KnowledgeService posts under.
 */
public class KnowledgeActions {

	public static final String SEARCH_SI_KNOWLEDGE_LIST = "searchSiKnowledgeList";
	
	public static final String FILTER_SI_KNOWLEDGE_LIST = "getSiKnowledgeFilterList";
	
	public static final String DETAIL_SI_KNOWLEDGE = "getSiKnowledgeDetail";
}
