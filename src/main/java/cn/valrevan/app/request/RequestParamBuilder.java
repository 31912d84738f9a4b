package cn.valrevan.app.request;

import org.json.JSONException;
import org.json.JSONObject;

import cn.valrevan.app.net.request.ActionRequest;

/**
 * Builds the requests that CommonSiAbout sends. All values go as given; the codes below are the
 * ones the server answers.
 */
public class RequestParamBuilder {

	private static final String CODE_DOC_SS_INFO_LIST = "15201";
	private static final String CODE_AD = "15401";
	private static final String CODE_STATEMENT_LIST = "35001";
	private static final String CODE_COST_DETAIL = "35002";
	private static final String CODE_UNEVAL_LIST = "45101";
	private static final String CODE_HAVE_EVAL_LIST = "45102";
	private static final String CODE_EVAL_SUBMIT = "45103";

	/**
	 * A page of news and notices of one type.
	 */
	public static ActionRequest buildDocInfoRequest(String start, String count, String type) {
		JSONObject object = new JSONObject();
		try {
			object.put("start", start);
			object.put("count", count);
			object.put("type", type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ActionRequest(object.toString(), CODE_DOC_SS_INFO_LIST);
	}

	/**
	 * The pictures of the home page carousel.
	 */
	public static ActionRequest buildAdRequest(String type) {
		JSONObject object = new JSONObject();
		try {
			object.put("type", type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ActionRequest(object.toString(), CODE_AD);
	}

	/**
	 * The medical statements of one year.
	 */
	public static ActionRequest buildStatementListParams(String p_mi_id, String year, String recordStart, String recordCount) {
		JSONObject object = new JSONObject();
		try {
			object.put("p_mi_id", p_mi_id);
			object.put("year", year);
			object.put("recordStart", recordStart);
			object.put("recordCount", recordCount);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ActionRequest(object.toString(), CODE_STATEMENT_LIST);
	}

	/**
	 * The cost items of one statement on one day; date is yyyyMMdd.
	 */
	public static ActionRequest buildCostDetailParams(String p_mi_id, String clm_id, String item_cat_id, String date) {
		JSONObject object = new JSONObject();
		try {
			object.put("p_mi_id", p_mi_id);
			object.put("clm_id", clm_id);
			object.put("item_cat_id", item_cat_id);
			object.put("date", date);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ActionRequest(object.toString(), CODE_COST_DETAIL);
	}

	/**
	 * Treatments still waiting for an evaluation.
	 */
	public static ActionRequest unevalParams(String start, String count, String userId, String pMiId) {
		return buildEvalParams(start, count, userId, pMiId, CODE_UNEVAL_LIST);
	}

	/**
	 * Evaluations already given.
	 */
	public static ActionRequest haveEvalParams(String start, String count, String userId, String pMiId) {
		return buildEvalParams(start, count, userId, pMiId, CODE_HAVE_EVAL_LIST);
	}

	/**
	 * An evaluation of one treatment; eval_id only when an earlier evaluation is redone.
	 */
	public static ActionRequest buildEvaluateParams(String treatmentId, String evalId, String grade, String content) {
		JSONObject object = new JSONObject();
		try {
			object.put("treatment_id", treatmentId);
			object.put("eval_id", evalId);
			object.put("grade", grade);
			object.put("content", content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ActionRequest(object.toString(), CODE_EVAL_SUBMIT);
	}

	private static ActionRequest buildEvalParams(String start, String count, String userId, String pMiId, String code) {
		JSONObject object = new JSONObject();
		try {
			object.put("start", start);
			object.put("count", count);
			object.put("user_id", userId);
			object.put("p_mi_id", pMiId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ActionRequest(object.toString(), code);
	}
}
