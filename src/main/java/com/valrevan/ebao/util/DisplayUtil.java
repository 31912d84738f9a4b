package com.valrevan.ebao.util;

import android.text.TextUtils;

import cn.leos.data.format.FormatUtils;

/**
 * Text of server values as the screens show it.
 */
public class DisplayUtil {

	/**
	 * "--" for an empty value, as the query screens show missing data.
	 */
	public static String textOrDash(String value) {
		return TextUtils.isEmpty(value) ? "--" : value;
	}

	/**
	 * A ratio as the fraction MicatListAdapter reads: "0.15" stays, "15%" becomes "0.15".
	 */
	public static String toRatioString(String value) {
		String text = FormatUtils.formatString(value).trim();
		if (text.endsWith("%")) {
			try {
				return String.valueOf(Double.parseDouble(text.substring(0, text.length() - 1)) / 100);
			} catch (NumberFormatException e) {
				return text;
			}
		}
		return text;
	}

	/**
	 * Pension state code: "1" paid, "2" suspended, "3" stopped. Other text is shown as it came,
	 * empty as "--".
	 */
	public static String getPensionStatus(String endowState) {
		if ("1".equals(endowState)) {
			return "正常发放";
		} else if ("2".equals(endowState)) {
			return "暂停发放";
		} else if ("3".equals(endowState)) {
			return "终止发放";
		}
		return textOrDash(endowState);
	}

	/**
	 * Every character but the last is masked, like the masked phone beside it: "张三" becomes
	 * "*三".
	 */
	public static String formatName(String name) {
		String text = FormatUtils.formatString(name);
		if (text.length() < 2) {
			return text;
		}
		StringBuilder masked = new StringBuilder();
		for (int i = 1; i < text.length(); i++) {
			masked.append('*');
		}
		return masked.append(text.charAt(text.length() - 1)).toString();
	}
}
