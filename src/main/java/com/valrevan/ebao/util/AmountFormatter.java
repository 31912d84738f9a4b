package com.valrevan.ebao.util;

import java.util.Locale;

/**
 * Money amounts with two decimals: "1234.5" becomes "1234.50".
 */
public class AmountFormatter {

	/**
	 * Text that is not a number, "" included, comes back unchanged.
	 */
	public static String format(String amount) {
		try {
			return format(Double.parseDouble(amount));
		} catch (Exception e) {
			return amount;
		}
	}

	public static String format(double amount) {
		return String.format(Locale.US, "%.2f", amount);
	}
}
