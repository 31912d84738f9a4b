package cn.valrevan.app.callback;

import com.android.volley.VolleyError;

/**
 * Two overloads: one gets the Volley error of a failed request, the other a plain error code and
 * message.
 */
public interface ErrorHandler {

    /**
     * Implementations receive request error messages here
     */
    void handleError(VolleyError error, String mOpId, Class<?> reqCls, String... params);

    /**
     * Implementations receive common error messages here
     */
    void handleError(String error, String msg, Class<?> reqCls, String... params);
}
