package cn.valrevan.app.net.request;

import java.util.Map;

/**
 * What NetRequests sends. CookieStringRequest turns getParamMap into the form body of the POST.
 */
public abstract class RequestParams {

	/**
	 * The form fields of the request, in sending order.
	 */
	public abstract Map<String, String> getParamMap();

	/**
	 * One value of the request body as text, or null when it is absent.
	 */
	public abstract String getParam(String key);
}
