package com.valrevan.ebao.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valrevan.ebao.application.AndroidApplication;

/**
 * The state of the network, read through the application.
 */
public class NetworkUtil {

	public static boolean isNetworkAvailable() {
		NetworkInfo info = getActiveNetworkInfo(AndroidApplication.getInstance());
		return info != null && info.isConnected();
	}

	/**
	 * The network in use, or null when there is none.
	 */
	static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager.getActiveNetworkInfo();
	}
}
