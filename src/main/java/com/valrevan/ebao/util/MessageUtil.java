package com.valrevan.ebao.util;

import android.content.Context;

/**
 * Messages the other screens show as a toast.
 */
public class MessageUtil {

	public static void showMessage(Context context, String message) {
		ToastUtil.showToast(context, message);
	}
}
