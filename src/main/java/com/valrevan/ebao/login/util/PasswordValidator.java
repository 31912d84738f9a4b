package com.valrevan.ebao.login.util;

import java.util.regex.Pattern;

/**
 * The password rule of the login and password screens.
 */
public class PasswordValidator {

	/**
	 * 6-16 letters or digits.
	 */
	private static final Pattern PASSWORD = Pattern.compile("[A-Za-z0-9]{6,16}");

	public static boolean isValid(String password) {
		return PASSWORD.matcher(password).matches();
	}
}
