package cn.valrevan.app.catalog;

import org.json.JSONException;
import org.json.JSONObject;

import cn.valrevan.app.net.request.ActionRequest;

/**
 * Builds the drug catalogue requests. The code below is the one the server answers.
 */
public class MiCatRequestBuilder {

	private static final String CODE_MI_CAT_LIST = "9601";
	private static final String CODE_MI_CAT_DETAIL = "9602";

	/**
	 * One page of the catalogue of one type ("1", "2" or "3"), optionally searched.
	 */
	public static ActionRequest buildMiCatListRequest(String catType, String searchStr, String start, String count) {
		JSONObject object = new JSONObject();
		try {
			object.put("mi_cat_type_id", catType);
			object.put("search_str", searchStr);
			object.put("start", start);
			object.put("count", count);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ActionRequest(object.toString(), CODE_MI_CAT_LIST);
	}

	/**
	 * One catalogue entry by its doc id.
	 */
	public static ActionRequest buildMiCatDetailRequest(String docId) {
		JSONObject object = new JSONObject();
		try {
			object.put("docId", docId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ActionRequest(object.toString(), CODE_MI_CAT_DETAIL);
	}
}
