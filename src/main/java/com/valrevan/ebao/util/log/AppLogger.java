package com.valrevan.ebao.util.log;

import android.util.Log;

import com.valrevan.ebao.huaian.BuildConfig;

/**
 * Debug logging. Nothing is written unless BuildConfig.DEBUG is set.
 */
public class AppLogger {

	private static final String TAG = "ebao";

	/**
	 * With no args the text is logged as it is, without formatting.
	 */
	public static void debug(String format, Object... args) {
		if (BuildConfig.DEBUG) {
			Log.d(TAG, args.length == 0 ? format : String.format(format, args));
		}
	}

	public static void log(String msg) {
		log(TAG, msg);
	}

	public static void log(String tag, String msg) {
		if (BuildConfig.DEBUG) {
			Log.d(tag, msg);
		}
	}
}
