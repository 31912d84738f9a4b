package com.valrevan.ebao.util;

import java.util.regex.Pattern;

/**
 * Format checks of the forms' input.
 */
public class ValidateUtil {

	/**
	 * Mainland mobile number: 11 digits starting with 13-19.
	 */
	private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
	/**
	 * 18 characters: area code, birth date yyyyMMdd, sequence, check digit or X; or the older 15
	 * digits with a yyMMdd birth date.
	 */
	private static final Pattern ID_CARD = Pattern.compile(
			"[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]"
					+ "|[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}");
	/**
	 * 4-20 letters, digits or underscores, starting with a letter.
	 */
	private static final Pattern USERNAME = Pattern.compile("[A-Za-z]\\w{3,19}");
	private static final Pattern EMAIL = Pattern.compile("[\\w.%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
	private static final Pattern POSTCODE = Pattern.compile("\\d{6}");
	/**
	 * 2-20 Chinese characters; parts of minority names may be joined by "·".
	 */
	private static final Pattern NAME = Pattern.compile("(?=.{2,20}$)[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*");

	public static boolean isMobile(String text) {
		return MOBILE.matcher(text).matches();
	}

	public static boolean isIdCard(String text) {
		return ID_CARD.matcher(text).matches();
	}

	public static boolean isValidUsername(String text) {
		return USERNAME.matcher(text).matches();
	}

	public static boolean isEmail(String text) {
		return EMAIL.matcher(text).matches();
	}

	public static boolean isPostcode(String text) {
		return POSTCODE.matcher(text).matches();
	}

	public static boolean isValidName(String text) {
		return NAME.matcher(text).matches();
	}
}
