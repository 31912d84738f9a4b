package com.valrevan.ebao.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Toasts, screen size and the dialer.
 */
public class ToastUtil {

	public static void show(Context context, String message) {
		Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
	}

	public static void showLong(Context context, String message) {
		Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
	}

	/**
	 * The width ClearCacheDialog reads too; dialogs take 80% of it.
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * Opens the dialer with the number; the user places the call.
	 */
	public static void call(Context context, String phone) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * phones may hold several numbers separated by commas. One number is dialled at once; from
	 * several the user picks one first.
	 */
	public static void callPhone(final Context context, String phones) {
		final List<String> numbers = new ArrayList<String>();
		for (String phone : phones.split(",")) {
			if (!TextUtils.isEmpty(phone.trim())) {
				numbers.add(phone.trim());
			}
		}
		if (numbers.size() == 1) {
			call(context, numbers.get(0));
		} else if (numbers.size() > 1) {
			new AlertDialog.Builder(context)
					.setTitle("拨打电话")
					.setItems(numbers.toArray(new String[numbers.size()]), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							call(context, numbers.get(which));
						}
					})
					.show();
		}
	}
}
