/*
 * Static builders that turn knowledge query arguments into ActionRequests, each pairing a JSON
 * body with a fixed request code; KnowledgeService then posts the result under a KnowledgeActions
 * name.
 */
package cn.valrevan.app.knowledge;

import cn.valrevan.app.net.request.ActionRequest;
import com.valrevan.ebao.util.JsonUtils;
import com.valrevan.ebao123.std.docss.dto.DocSsRequestDTO;

import org.json.JSONException;
import org.json.JSONObject;

public class KnowledgeRequests {

	/**
	 * Fills a DocSsRequestDTO and serializes it with JsonUtils instead of building a JSONObject by
	 * hand; start and count go in as strings, not numbers.
	 */
	public static ActionRequest buildSearchRequest(String title, String micId, String[] docLabelIds, String start, String count) {
		DocSsRequestDTO dto = new DocSsRequestDTO();
		dto.setTitle(title);
		dto.setMicId(micId);
		dto.setDocLableId(docLabelIds);
		dto.setStart(start);
		dto.setCount(count);
		return new ActionRequest(JsonUtils.toJson(dto), "15101");
	}

	/**
	 * Only the code is given here; no body is built.
	 */
	public static ActionRequest buildFilterListRequest() {
		return new ActionRequest("15303");

	}

	public static ActionRequest buildDetailRequest(String docSsId) {
		JSONObject object = new JSONObject();
		try {
			object.put("docSsId", docSsId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return new ActionRequest(object.toString(), "15102");
	}

	public static ActionRequest buildPagedSearchRequest(String key, String page) {
		JSONObject object = new JSONObject();
		try {
			object.put("key", key);
			object.put("page", page);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return new ActionRequest(object.toString(), "4451");
	}
}
