package com.valrevan.ebao.util;

import android.text.TextUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the screens and the server. Screens show and pick days as "yyyy-MM-dd"; requests
 * send days as "yyyyMMdd".
 *
 * The server's date strings are read as date text ("2015-03-01", "2015-03-01 08:30:00",
 * "2015/03/01"), as digits "yyyy", "yyyyMM", "yyyyMMdd" or "yyyyMMddHHmmss", or, for other
 * digit strings, as epoch milliseconds.
 */
public class DateUtil {

	private static final String DAY = "yyyy-MM-dd";

	private static final String[] TEXT_PATTERNS = { "yyyy-MM-dd HH:mm:ss.S", "yyyy-MM-dd HH:mm:ss",
			"yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd" };

	public static String getCurrentYear() {
		return format(new Date(), "yyyy");
	}

	public static String getCurrentDate() {
		return format(new Date(), DAY);
	}

	/**
	 * Compares the days: -1 only when first is a day before second, 0 for the same day, 1 after.
	 * 0 when either is not a date, so callers that need -1 refuse it.
	 */
	public static int compareDate(String first, String second) {
		Date firstDate = parseDate(first);
		Date secondDate = parseDate(second);
		if (firstDate == null || secondDate == null) {
			return 0;
		}
		int result = format(firstDate, "yyyyMMdd").compareTo(format(secondDate, "yyyyMMdd"));
		return result < 0 ? -1 : (result > 0 ? 1 : 0);
	}

	/**
	 * null when value does not match pattern as a whole.
	 */
	public static Date parse(String value, String pattern) {
		if (value == null) {
			return null;
		}
		SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.US);
		formatter.setLenient(false);
		ParsePosition position = new ParsePosition(0);
		Date date = formatter.parse(value, position);
		return position.getIndex() == value.length() ? date : null;
	}

	/**
	 * "" for a null date.
	 */
	public static String format(Date date, String pattern) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat(pattern, Locale.US).format(date);
	}

	/**
	 * A server date string in the given pattern. Text that is not a date comes back unchanged,
	 * null as "".
	 */
	public static String format(String value, String pattern) {
		Date date = parseDate(value);
		if (date == null) {
			return value == null ? "" : value;
		}
		return format(date, pattern);
	}

	/**
	 * null when value is empty or not a date.
	 */
	public static Date parseDate(String value) {
		if (TextUtils.isEmpty(value)) {
			return null;
		}
		String text = value.trim();
		if (text.matches("\\d+")) {
			switch (text.length()) {
				case 4:
					return parse(text, "yyyy");
				case 6:
					return parse(text, "yyyyMM");
				case 8:
					return parse(text, "yyyyMMdd");
				case 14:
					return parse(text, "yyyyMMddHHmmss");
				default:
					return new Date(Long.parseLong(text));
			}
		}
		for (String pattern : TEXT_PATTERNS) {
			Date date = parse(text, pattern);
			if (date != null) {
				return date;
			}
		}
		return null;
	}

	public static String formatDate(Date date) {
		return format(date, DAY);
	}

	public static String formatDate(String value) {
		return format(value, DAY);
	}

	public static String toRequestDate(String value) {
		return format(value, "yyyyMMdd");
	}

	public static String getYear(String value) {
		return format(value, "yyyy");
	}

	public static String formatTimeOfDay(String value) {
		return format(value, "HH:mm");
	}

	public static String formatMonthDay(String value) {
		return format(value, "MM-dd");
	}
}
