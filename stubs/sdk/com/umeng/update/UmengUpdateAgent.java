/*
 * Stand-in for the update SDK's entry class (the SDK is not available here). Only the calls the
 * app makes. Its check asks the app's server for the newest version through the app's update
 * module (com.ralvafen.update) and reports to the listener set with setUpdateListener.
 */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralvafen.update.api.UpdateInfo;
import com.ralvafen.update.internal.UpdateChecker;
import com.ralvafen.update.internal.UpdateDispatcher;
import com.valrevan.ebao.huaian.BuildConfig;

public class UmengUpdateAgent {

	private static UmengUpdateListener listener;
	/**
	 * The answer of the last check, shown by showUpdateDialog.
	 */
	private static UpdateInfo last;

	/**
	 * SDK setting; the stand-in has none.
	 */
	public static void setDefault() {
	}

	/**
	 * SDK setting; the stand-in has none.
	 */
	public static void setUpdateOnlyWifi(boolean value) {
	}

	/**
	 * SDK setting; the stand-in has none.
	 */
	public static void setUpdateAutoPopup(boolean value) {
	}

	public static void setUpdateListener(UmengUpdateListener checkListener) {
		listener = checkListener;
	}

	/**
	 * Checks on a background thread; the listener hears the status on the main thread.
	 */
	public static void update(Context context) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final UpdateInfo info = UpdateChecker.query();
				handler.post(new Runnable() {
					@Override
					public void run() {
						UpdateResponse appInfo = new UpdateResponse();
						int status = 3;
						if (info != null) {
							last = info;
							appInfo.hasUpdate = info.versionCode > BuildConfig.VERSION_CODE;
							status = appInfo.hasUpdate ? 0 : 1;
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
	public static boolean isIgnore(Context context, UpdateResponse appInfo) {
		return false;
	}

	/**
	 * Listener of the SDK's dialog buttons; the stand-in's dialog reports none.
	 */
	public static void setDialogListener(UmengDialogButtonListener dialogListener) {
	}

	/**
	 * Shows the version found by the last check.
	 */
	public static void showUpdateDialog(Context context, UpdateResponse appInfo) {
		UpdateDispatcher.dispatch(context, last);
	}
}
