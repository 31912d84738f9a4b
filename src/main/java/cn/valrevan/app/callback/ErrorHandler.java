package cn.valrevan.app.callback;

import com.android.volley.VolleyError;

/**
 * Two methods: one gets the Volley error of a failed request, the other the body of an answered
 * one.
 */
public interface ErrorHandler {

    /**
     * Implementations receive request error messages here
     */
    void handleError(VolleyError error, String requestName, Class<?> reqCls, String... params);

    /**
     * Implementations receive the reply body here
     */
    void handleResponse(String response, String requestName, Class<?> reqCls, String... params);
}
