/*
 * Volley string request that always carries a fixed retry policy, turns a RequestParams object
 * into form parameters, and links each request to one app-wide cookie held by AndroidApplication.
 * getHeaders reads that cookie and adds it as a Cookie header when useCookies is set.
 * parseNetworkResponse writes the reply's Set-Cookie value back when saveCookies is set, so a call
 * made with saveCookies lets later calls with useCookies reuse that value. The flags default to
 * sending but not saving, and only the seven-argument constructor changes them.
 */
package cn.valrevan.app.network;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.util.log.AppLogger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import cn.valrevan.app.net.request.RequestParams;

public class CookieStringRequest extends StringRequest {
	/**
	 * The four- and five-argument constructors keep these defaults: attach the stored cookie, but
	 * never overwrite it from a reply.
	 */
	private boolean useCookies = true;
	private boolean saveCookies = false;
	
    /**
     * Typed as Object; only a RequestParams instance yields form fields, and getParams ignores any
     * other value.
     */
    private Object params = null;

    public CookieStringRequest(int method, String url,
            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        configure(null);
    }

    public CookieStringRequest(int method, String url,
            Response.Listener<String> listener, Response.ErrorListener errorListener,
            Object params) {
        super(method, url, listener, errorListener);
        configure(params);
    }
    public CookieStringRequest(int method, String url,
            Response.Listener<String> listener, Response.ErrorListener errorListener,
            Object params, boolean useCookies, boolean saveCookies) {
        super(method, url, listener, errorListener);
        configure(params);
        this.useCookies=useCookies;
        this.saveCookies=saveCookies;
    }

    /**
     * Shared by all constructors. With a 30000 ms timeout, one retry and multiplier 1.0, Volley
     * waits 30000 ms, then retries once with 30000 + 30000 * 1.0 = 60000 ms, so an unresponsive
     * server fails after about 90 seconds.
     */
    private void configure(Object params) {
        this.params = params;

        DefaultRetryPolicy policy = new DefaultRetryPolicy(UrlConfig.TIMEOUT_MS, 1,
                1.0f);
        setRetryPolicy(policy);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // A null map makes Volley send the POST with no body.
        if (params == null) {
            return null;
        } else if (params instanceof RequestParams) {
            return ((RequestParams) params).getParamMap();
        } else {
            return null;
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();

        // Volley's default headers are an immutable empty map, so putting into it would throw; any
        // empty result is swapped for a fresh HashMap before the Cookie entry is added.
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<String, String>();
        }

        String cookie = AndroidApplication.getCookie();
        // A missing or empty stored cookie adds no header, even when useCookies is true.
        if (!TextUtils.isEmpty(cookie)&&useCookies) {
            AppLogger.debug("request======cookie set");
            headers.put("Cookie", cookie);
        }

        return headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Runs on a Volley worker thread before the listener is called; the whole header value
        // replaces the stored cookie, with no merging of earlier values.
        String cookie = response.headers.get("Set-Cookie");
        if (cookie != null && cookie.length() > 0&&saveCookies) {
        	AndroidApplication.setCookie(cookie);
            AppLogger.debug("respose======cookie saved");
        }
        return super.parseNetworkResponse(response);
    }
}
