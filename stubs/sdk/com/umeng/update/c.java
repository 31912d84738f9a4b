/*
 * Stand-in for the update SDK's entry class (the SDK is not available here). Only the calls the
 * app makes. Its check asks the app's server for the newest version through the app's update
 * module (com.ralvafen.update) and reports to the listener set with a(d).
 */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralvafen.update.api.UpdateInfo;
import com.ralvafen.update.internal.UpdateChecker;
import com.ralvafen.update.internal.UpdateDispatcher;
import com.valrevan.ebao.huaian.BuildConfig;

public class c {

	private static d listener;
	/**
	 * The answer of the last check, shown by a(Context, f).
	 */
	private static UpdateInfo last;

	/**
	 * SDK setting; the stand-in has none.
	 */
	public static void a() {
	}

	/**
	 * SDK setting; the stand-in has none.
	 */
	public static void b(boolean value) {
	}

	/**
	 * SDK setting; the stand-in has none.
	 */
	public static void c(boolean value) {
	}

	public static void a(d checkListener) {
		listener = checkListener;
	}

	/**
	 * Checks on a background thread; the listener hears the status on the main thread.
	 */
	public static void c(Context context) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final UpdateInfo info = UpdateChecker.query();
				handler.post(new Runnable() {
					@Override
					public void run() {
						f appInfo = new f();
						int status = 3;
						if (info != null) {
							last = info;
							appInfo.a_4 = info.versionCode > BuildConfig.VERSION_CODE;
							status = appInfo.a_4 ? 0 : 1;
						}
						if (listener != null) {
							listener.onUpdateReturned(status, appInfo);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * true = the user chose to skip this version; the stand-in keeps no such choice.
	 */
	public static boolean d(Context context, f appInfo) {
		return false;
	}

	/**
	 * Listener of the SDK's dialog buttons; the stand-in's dialog reports none.
	 */
	public static void a(a_2 dialogListener) {
	}

	/**
	 * Shows the version found by the last check.
	 */
	public static void a(Context context, f appInfo) {
		UpdateDispatcher.dispatch(context, last);
	}
}
