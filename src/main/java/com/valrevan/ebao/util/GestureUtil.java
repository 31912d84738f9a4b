package com.valrevan.ebao.util;

/**
 * The gesture lock's tries.
 */
public class GestureUtil {

	/**
	 * Sets the gesture tries left for miId, the same value a login sets.
	 */
	public static void lock(String miId, int tries) {
		FontSizeUtils.saveMiId(miId, tries);
	}
}
