/*
 * Builds the hospital detail and evaluation requests: each method puts its arguments under fixed
 * JSON keys and wraps them, with a server code, in an ActionRequest. OrgManager.request then sends
 * it under an OrgRequestCodes name.
 */
package cn.valrevan.app.organization;

import org.json.JSONException;
import org.json.JSONObject;

import cn.valrevan.app.net.request.ActionRequest;

/**
 * Builds the hospital requests. The codes below are the ones the server answers.
 */
public class OrgRequests {

	private static final String CODE_HOSPITAL_DETAIL = "9502";
	private static final String CODE_HOSPITAL_EVALUATE_LIST = "9503";

	public static ActionRequest buildHospitalDetailRequest(String hospitalId) {
		JSONObject object = new JSONObject();
		try {
			object.put("hosp_id", hospitalId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ActionRequest(object.toString(), CODE_HOSPITAL_DETAIL);
	}

	/**
	 * start and count page the evaluation list; org.json leaves out any key whose value is null.
	 */
	public static ActionRequest buildHospitalEvaluateRequest(String entId, String start, String count) {
		JSONObject object = new JSONObject();
		try {
			object.put("ent_id", entId);
			object.put("start", start);
			object.put("count", count);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ActionRequest(object.toString(), CODE_HOSPITAL_EVALUATE_LIST);
	}
}
