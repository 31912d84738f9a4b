package cn.valrevan.app.dispatch;

import android.content.Context;

/**
 * Called by BaseActivity and BaseFragment with every result before their own finishCallBack.
 * No screen registers a handler with it, so there is nothing to hand the result to; the context
 * may be null (a fragment without its activity).
 */
public class CallBackDispatcher {

	public static void dispatch(Context context, String requestName, String resultCode, Object resultData, String... params) {
	}
}
