package cn.valrevan.app.net.request;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request code plus a JSON body. It goes out as the form field "action" = code, followed by each
 * top-level key of the body with its value as text; nested arrays and objects go as their JSON
 * text.
 */
public class ActionRequest extends RequestParams {

	private final String json;
	private final String code;

	public ActionRequest(String json, String code) {
		this.json = json;
		this.code = code;
	}

	/**
	 * Carries only the code and no body.
	 */
	public ActionRequest(String code) {
		this(null, code);
	}

	/**
	 * Built anew on every call from the two final fields, so Volley may call it on its own thread.
	 */
	@Override
	public Map<String, String> getParamMap() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("action", code);
		JSONObject body = body();
		if (body != null) {
			Iterator<String> keys = body.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, body.optString(key));
			}
		}
		return map;
	}

	/**
	 * Returns null when the key or the whole body is absent.
	 */
	public String getParam(String key) {
		JSONObject body = body();
		if (body == null || !body.has(key)) {
			return null;
		}
		return body.optString(key);
	}

	/**
	 * A missing or unreadable body counts as no body.
	 */
	private JSONObject body() {
		if (json == null) {
			return null;
		}
		try {
			return new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
