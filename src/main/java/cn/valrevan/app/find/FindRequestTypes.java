package cn.valrevan.app.find;

import cn.valrevan.app.org.OrgConst;

/**
 * The request names FindAgenciesActivity sends under.
 */
public class FindRequestTypes {

	/**
	 * Must be one of the OrgConst names, or BaseFindActivity never loads the list.
	 */
	public static final String AGENCY_LIST = OrgConst.ACT_GET_ORGLIST_BY_FILTER;
}
