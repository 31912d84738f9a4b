package com.valrevan.ebao.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public class InputMethodUtils {

	/**
	 * view may be any view of the window.
	 */
	public static void hideSoftInput(Context context, View view) {
		InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Callers may be on a Timer thread, so the keyboard is asked for on the view's thread.
	 */
	public static void showSoftInput(final Context context, final View view) {
		view.post(new Runnable() {
			@Override
			public void run() {
				InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
			}
		});
	}
}
