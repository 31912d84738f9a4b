package com.valrevan.ebao.util;

import android.content.Context;

import com.valrevan.ebao.base.BrowserActivity;
import com.valrevan.ebao.view.LockUserDialog;

/**
 * The shared loading dialog of the requests, and short messages.
 */
public class AlertUtils {

	/**
	 * One dialog for all requests, BrowserActivity's; showing it again while it is up changes
	 * nothing.
	 */
	public static void showLoading(Context context) {
		BrowserActivity.showProgressDialog(context);
	}

	public static void dismissLoading() {
		BrowserActivity.dismissProgressDialog();
	}

	/**
	 * A dialog the user closes with its button.
	 */
	public static void showMessage(Context context, String message) {
		new LockUserDialog(context, message).show();
	}
}
