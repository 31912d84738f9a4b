package com.valrevan.ebao.util;

import java.util.Locale;

/**
 * Distances for the finder lists.
 */
public class DistanceUtil {

	/**
	 * One decimal: 1.5 km becomes "1.5"; the caller appends "km".
	 */
	public static String formatKilometers(double km) {
		return String.format(Locale.US, "%.1f", km);
	}
}
