package com.valrevan.ebao.convenient.callback;

/**
 * Callback that receives a result as a tag string and an id string.
 */
public interface ConvenientCallback {
	void onResult(String tag, String id);
}
