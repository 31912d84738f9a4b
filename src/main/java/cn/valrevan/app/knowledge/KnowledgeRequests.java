package cn.valrevan.app.knowledge;

import cn.valrevan.app.net.request.Request2;
import com.valrevan.ebao.util.JsonUtils;
import com.valrevan.ebao123.std.docss.dto.DocSsRequestDTO;

import org.json.JSONException;
import org.json.JSONObject;

public class KnowledgeRequests {

	/**
	 * start and count go into the DTO as strings, unchanged; the DTO is serialized to JSON.
	 */
	public static Request2 buildSearchRequest(String title, String micId, String[] docLabelIds, String start, String count) {
		DocSsRequestDTO dto = new DocSsRequestDTO();
		dto.setTitle(title);
		dto.setMicId(micId);
		dto.setDocLableId(docLabelIds);
		dto.setStart(start);
		dto.setCount(count);
		return new Request2(JsonUtils.toJson(dto), "15101");
	}

	public static Request2 buildFilterListRequest() {
		// Built from the code alone, with no JSON.
		return new Request2("15303");

	}

	public static Request2 buildDetailRequest(String docSsId) {
		JSONObject object = new JSONObject();
		try {
			object.put("docSsId", docSsId);
		} catch (JSONException e) {
			// On failure the error is only printed and the request is still built.
			e.printStackTrace();
		}

		return new Request2(object.toString(), "15102");
	}

	public static Request2 buildPagedSearchRequest(String key, String page) {
		JSONObject object = new JSONObject();
		try {
			object.put("key", key);
			object.put("page", page);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return new Request2(object.toString(), "4451");
	}
}
