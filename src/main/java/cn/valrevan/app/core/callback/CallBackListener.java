package cn.valrevan.app.core.callback;

/**
 * Receives the start and the result of every request sent while it is registered with
 * ApiClientFactory. requestName is the client-side name the service posted under; params are the
 * extra values the service passed along, returned unchanged.
 */
public interface CallBackListener {

	void onStartCallBack(String requestName, String... params);

	void onResumeCallBack();

	void onFinishCallBack(String requestName, String resultCode, Object resultData, String... params);
}
