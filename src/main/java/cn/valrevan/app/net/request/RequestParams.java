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
}
