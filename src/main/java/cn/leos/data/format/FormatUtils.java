package cn.leos.data.format;

/**
 * Read formatting for DTO getters.
 */
public class FormatUtils {

	/**
	 * Returns "" for null, otherwise the value unchanged.
	 */
	public static String formatString(String value) {
		return value == null ? "" : value;
	}
}
