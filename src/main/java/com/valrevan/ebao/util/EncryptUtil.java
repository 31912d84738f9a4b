package com.valrevan.ebao.util;

import android.content.Context;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The password hash and the device details sent at login.
 */
public class EncryptUtil {

	/**
	 * The longest question AddProblemActivity accepts.
	 */
	private static final int MAX_TEXT_COUNT = 120;

	/**
	 * MD5 of the UTF-8 bytes as lower-case hex; callers upper-case it before sending.
	 */
	public static String encrypt(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The name of the mobile network operator, empty when unknown.
	 */
	public static String getPhoneOperator(Context context) {
		TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return manager.getNetworkOperatorName();
	}

	/**
	 * The type of the network in use, e.g. "WIFI" or "MOBILE"; empty when there is none.
	 */
	public static String getNetworkType(Context context) {
		NetworkInfo info = NetworkUtil.getActiveNetworkInfo(context);
		return info == null ? "" : info.getTypeName();
	}

	/**
	 * Shows how many characters have been typed, e.g. "8/120".
	 */
	public static void showTextCount(Context context, Editable text, TextView countView) {
		countView.setText(text.length() + "/" + MAX_TEXT_COUNT);
	}
}
