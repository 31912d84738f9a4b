package cn.valrevan.app.organization;

/**
 * Client-side names of the hospital requests. They are never sent.
 */
public class OrgRequestCodes {

	public static final String HOSPITAL_DETAIL = "getHospitalDetail";

	public static final String HOSPITAL_EVALUATE_LIST = "getHospitalEvaluateList";
}
