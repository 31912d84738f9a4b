package com.valrevan.ebao.util;

import android.content.Context;

/**
 * Messages the other screens show in a dialog.
 */
public class PromptUtil {

	public static void showPrompt(Context context, String message) {
		AlertUtils.showMessage(context, message);
	}
}
