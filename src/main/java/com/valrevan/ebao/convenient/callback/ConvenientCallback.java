package com.valrevan.ebao.convenient.callback;

/**
 * Callback that receives the picked entry as its id and its display name.
 */
public interface ConvenientCallback {
	void onResult(String id, String name);
}
