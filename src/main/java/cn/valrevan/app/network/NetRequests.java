/*
 * Sends each API call as an uncached POST through one static Volley queue and routes the outcome
 * to an ErrorHandler. post fills in the shared PORT_URL. send first calls ApiClientFactory.prepare
 * with the code and extra strings, then builds a CookieStringRequest whose two listeners pass
 * either the reply or the VolleyError to the handler, together with the same code, class and
 * strings. The handler also becomes the request's tag, so cancelRequests with that handler stops
 * its pending calls.
 */
package cn.valrevan.app.network;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.valrevan.ebao.application.AndroidApplication;

import cn.valrevan.app.core.callback.ApiClientFactory;
import cn.valrevan.app.net.request.RequestParams;
import cn.valrevan.app.callback.ErrorHandler;

/**
 * 网络请求类
 * 
 * 
 */
public class NetRequests {

	/**
	 * Built when the class is first loaded, so AndroidApplication.getInstance() must already
	 * return the running application by then. This queue is separate from the one RequestManager
	 * creates.
	 */
	private static RequestQueue requestQueue = Volley.newRequestQueue(AndroidApplication.getInstance().getApplicationContext());

	private NetRequests() {

	}

	public static void post(String apiCode, RequestParams requestParams, ErrorHandler errorHandler, Class<?> t, String... params) {
		send(UrlConfig.PORT_URL, apiCode, requestParams, errorHandler, t,  params);
	}

	public static void post(String apiCode, RequestParams requestParams, ErrorHandler errorHandler, Class<?> t, boolean useCookies, boolean saveCookies, String... params) {
		send(UrlConfig.PORT_URL, apiCode, requestParams, errorHandler, t, useCookies, saveCookies,  params);
	}

	
	/**
	 * Uses the short constructor, so the stored cookie is sent but a Set-Cookie reply is not
	 * saved. errorHandler must be non-null, since both listeners call it without a check.
	 */
	public static void send(String path, String code,  final RequestParams requestParams, ErrorHandler errorHandler, Class<?> t, String... params) {
		ApiClientFactory.getInstance().prepare(code, params);

		CookieStringRequest stringRequest = new CookieStringRequest(Request.Method.POST, path,
				createSuccessListener(errorHandler, code, t, params), createErrorListener(errorHandler, code, t, params), requestParams);
		stringRequest.setShouldCache(false);
		addRequest(stringRequest, errorHandler);
	}

	
	public static void send(String path, String code,  final RequestParams requestParams, ErrorHandler errorHandler, Class<?> t, boolean useCookies, boolean saveCookies, String... params) {
		ApiClientFactory.getInstance().prepare(code, params);

		CookieStringRequest stringRequest = new CookieStringRequest(Request.Method.POST, path,
				createSuccessListener(errorHandler, code, t, params), createErrorListener(errorHandler, code, t, params), requestParams, useCookies, saveCookies);
		stringRequest.setShouldCache(false);
		addRequest(stringRequest, errorHandler);
	}

	/**
	 * With a null handler the request gets no tag, so only a filter that matches every request can
	 * cancel it.
	 */
	public static void addRequest(Request<?> request, Object errorHandler) {
		if (errorHandler != null) {
			request.setTag(errorHandler);
		}
		requestQueue.add(request);
	}

	/**
	 * Volley matches tags by identity, so pass the same handler object that was used to send. A
	 * null argument makes Volley throw IllegalArgumentException.
	 */
	public static void cancelRequests(Object errorHandlers) {
		requestQueue.cancelAll(errorHandlers);
	}

	protected static Response.Listener<String> createSuccessListener(
			final ErrorHandler errorHandler, final String code, final Class<?> t, final String... params) {
		// Volley delivers to this listener on the main thread, after parseNetworkResponse has
		// already stored any cookie.
		return new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				handleResponse(response);
			}

			// The raw reply body goes to handleResponse; a failure goes to handleError with its
			// VolleyError.
			public void handleResponse(String response) {
				System.out.print("===="+response);
				errorHandler.handleResponse(response, code, t, params);
			}
		};
	}

	protected static Response.ErrorListener createErrorListener(
			final ErrorHandler errorHandler, final String code, final Class<?> t, final String... params) {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				errorHandler.handleError(error, code, t, params);
			}
		};
	}
}
