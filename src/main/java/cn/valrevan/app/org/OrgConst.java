package cn.valrevan.app.org;

/**
 * Client-side names of the finder list requests. They are never sent; BaseFindActivity loads the
 * list of a reply that comes back under one of them.
 */
public class OrgConst {

	/**
	 * 服务机构列表
	 */
	public static final String ACT_GET_ORGLIST_BY_FILTER = "getOrgListByFilter";

	/**
	 * 定点医疗机构列表
	 */
	public static final String ACT_GET_CONSULTATIONLIST_BY_FILTER = "getConsultationListByFilter";

	/**
	 * 定点零售药店列表
	 */
	public static final String ACT_GET_PHARMACYLIST_BY_Filter = "getPharmacyListByFilter";
}
