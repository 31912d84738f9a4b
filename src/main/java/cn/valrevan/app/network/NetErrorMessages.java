/*
 * Maps a Volley failure to a localized message from string resources, for showing to the user. The
 * checks run in order: timeouts first, then server and auth failures, then connectivity failures.
 * Server failures and anything unmatched, such as a parse failure, share the generic text.
 */
package cn.valrevan.app.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.valrevan.ebao.huaian.R;

/**
 * 网络异常提示
 * 
 * 
 */
public class NetErrorMessages {

    public static String getErrorMessage(VolleyError error, Context context) {
        if (error instanceof TimeoutError) { // 请求超时
            return context.getResources().getString(R.string.net_timeout);
        } else if (isServerError(error)) { // 服务器内部错误
            return context.getResources().getString(R.string.generic_error);
        } else if (isNetworkError(error)) { // 网络异常
            return context.getResources().getString(R.string.no_internet);
        } else {
            return context.getResources().getString(R.string.generic_error);
        }
    }

    private static boolean isNetworkError(Object error) {
        return (error instanceof NetworkError || error instanceof NoConnectionError);
    }

    /**
     * AuthFailureError is grouped with server errors, so a rejected credential shows the generic
     * text rather than a connectivity message.
     */
    private static boolean isServerError(Object error) {
        return (error instanceof ServerError || error instanceof AuthFailureError);
    }
}
