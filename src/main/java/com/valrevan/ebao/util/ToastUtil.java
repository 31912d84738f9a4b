package com.valrevan.ebao.util;

import android.content.Context;

/**
 * Short toasts, the same as ToastUtil2's.
 */
public class ToastUtil {

	public static void show(Context context, String message) {
		ToastUtil2.show(context, message);
	}

	public static void showToast(Context context, String message) {
		show(context, message);
	}
}
