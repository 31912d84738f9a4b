package cn.valrevan.app.core.service;

import android.content.Context;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.valrevan.ebao.application.AndroidApplication;

import org.json.JSONException;
import org.json.JSONObject;

import cn.valrevan.app.callback.ErrorHandler;
import cn.valrevan.app.core.callback.ApiClientFactory;
import cn.valrevan.app.core.callback.CallBackListener;
import cn.valrevan.app.network.NetErrorMessages;
import cn.valrevan.app.network.UrlConfig;

/**
 * Base of every service. NetRequests hands each reply to handleResponse; the result then goes through
 * apiClient to every registered listener as onFinishCallBack(requestName, resultCode, resultData,
 * params).
 */
public abstract class BaseService implements ErrorHandler {

	/**
	 * Filled by each subclass's getInstance.
	 */
	protected ApiClientFactory apiClient;

	private Context context;

	/**
	 * The Context used for the error texts. Without one the application is used.
	 */
	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Registers the listener with the shared registry, so the results of this service reach it
	 * while it stays registered.
	 */
	public void setCallBackListener(CallBackListener listener) {
		apiClient.register(listener);
	}

	/**
	 * A reply arrived. resultCode is the top-level "code" of the body, and the body parsed into cls
	 * is delivered whatever the code. With no cls the raw body is delivered. A body that is not a
	 * JSON object of that shape gives VOLLEY_ERROR_KEY and no data.
	 */
	@Override
	public void handleResponse(String response, String requestName, Class<?> cls, String... params) {
		String resultCode;
		Object resultData;
		try {
			resultCode = new JSONObject(response).optString("code");
			resultData = cls == null ? response : new Gson().fromJson(response, cls);
		} catch (JSONException | JsonParseException e) {
			e.printStackTrace();
			resultCode = UrlConfig.VOLLEY_ERROR_KEY;
			resultData = null;
		}
		apiClient.deliver(requestName, resultCode, resultData, params);
	}

	/**
	 * The request failed. No connection gives NO_NETWORK_KEY, any other failure VOLLEY_ERROR_KEY;
	 * the data is the error text to show.
	 */
	@Override
	public void handleError(VolleyError error, String requestName, Class<?> cls, String... params) {
		String resultCode = error instanceof NoConnectionError ? UrlConfig.NO_NETWORK_KEY : UrlConfig.VOLLEY_ERROR_KEY;
		Context ctx = context != null ? context : AndroidApplication.getInstance();
		apiClient.deliver(requestName, resultCode, NetErrorMessages.getErrorMessage(error, ctx), params);
	}
}
