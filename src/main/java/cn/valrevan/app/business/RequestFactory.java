/*
 * Builds the si-card and complaint requests as ActionRequest objects: each method puts its
 * arguments into a JSON object under fixed keys and pairs its text with a server code, so the
 * request goes out as action=code plus one form field per key. The name the reply comes back under
 * is not set here; RequestSender.send takes it from RequestCodes.
 */
package cn.valrevan.app.business;

import com.valrevan.ebao123.std.bussiness.dto.SiCardInfoDTO;

import org.json.JSONException;
import org.json.JSONObject;

import cn.valrevan.app.net.request.ActionRequest;

/**
 * Builds the si-card and complaint requests. The codes below are the ones the server answers.
 */
public class RequestFactory {

	/**
	 * These codes travel as the "action" form field; they are separate from the RequestCodes names
	 * that replies are matched by.
	 */
	private static final String CODE_SI_CARD_STATE = "65101";
	private static final String CODE_REPORT_LOSS = "65102";
	private static final String CODE_SI_CARD_INFO = "65103";
	private static final String CODE_COMPLAIN_LIST = "75101";
	private static final String CODE_COMPLAIN_SUBMIT = "75102";
	private static final String CODE_COMPLAIN_DETAIL = "75103";

	public static ActionRequest buildComplainListRequest(String userId, String type, String count) {
		JSONObject object = new JSONObject();
		try {
			object.put("user_id", userId);
			object.put("type", type);
			object.put("count", count);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ActionRequest(object.toString(), CODE_COMPLAIN_LIST);
	}

	/**
	 * A new complaint. teamFlg "1" means a group complaint, "0" a single one.
	 */
	public static ActionRequest buildComplainSubmitRequest(String userId, String org, String teamFlg,
			String phone, String content) {
		JSONObject object = new JSONObject();
		try {
			object.put("user_id", userId);
			object.put("org", org);
			// teamFlg is sent as given; it is not checked against "0" or "1".
			object.put("teamFlg", teamFlg);
			object.put("phone", phone);
			object.put("content", content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ActionRequest(object.toString(), CODE_COMPLAIN_SUBMIT);
	}

	public static ActionRequest buildComplainDetailRequest(String bcId) {
		JSONObject object = new JSONObject();
		try {
			object.put("bcId", bcId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ActionRequest(object.toString(), CODE_COMPLAIN_DETAIL);
	}

	/**
	 * id is an ID number or an insurance number (p_mi_id).
	 */
	public static ActionRequest buildSiCardStateRequest(String id) {
		JSONObject object = new JSONObject();
		try {
			// org.json drops a key whose value is null, so a null id sends only action=65101.
			object.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ActionRequest(object.toString(), CODE_SI_CARD_STATE);
	}

	public static ActionRequest buildReportLossRequest(String code, String miId) {
		JSONObject object = new JSONObject();
		try {
			object.put("code", code);
			object.put("p_mi_id", miId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ActionRequest(object.toString(), CODE_REPORT_LOSS);
	}

	public static ActionRequest buildSiCardInfoRequest(SiCardInfoDTO dto) {
		JSONObject object = new JSONObject();
		try {
			// dto must not be null: a NullPointerException from these getters is not a
			// JSONException and is not caught here.
			object.put("mobile", dto.getMobile());
			object.put("addr", dto.getAddr());
			object.put("email", dto.getEmail());
			object.put("postCode", dto.getPostCode());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ActionRequest(object.toString(), CODE_SI_CARD_INFO);
	}
}
