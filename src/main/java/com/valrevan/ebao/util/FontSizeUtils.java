package com.valrevan.ebao.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrevan.ebao.application.AndroidApplication;

/**
 * The app's own settings in SharedPreferences: font size, guide, push and gesture flags. The
 * methods without a Context use the application.
 */
public class FontSizeUtils {

	private static final String PREFS_NAME = "ebao_settings";
	private static final String KEY_FONT_SIZE = "font_size";
	private static final String KEY_GUIDE_SHOWN = "guide_shown";
	private static final String KEY_PUSH_ENABLED = "push_enabled";
	private static final String KEY_GESTURE_ENABLED = "gesture_enabled";
	/**
	 * Followed by the miId: the gesture tries left for that person.
	 */
	private static final String KEY_GESTURE_TRIES = "gesture_tries_";

	/**
	 * 0 small, 1 medium (default), 2 large, 3 extra large.
	 */
	public static int getFontSize(Context context) {
		return getPrefs(context).getInt(KEY_FONT_SIZE, 1);
	}

	public static void saveFontSize(Context context, int level) {
		getPrefs(context).edit().putInt(KEY_FONT_SIZE, level).apply();
	}

	/**
	 * false until WelcomeActivity has been left once.
	 */
	public static boolean isGuideShown(Context context) {
		return getPrefs(context).getBoolean(KEY_GUIDE_SHOWN, false);
	}

	public static void setGuideShown(boolean shown, Context context) {
		getPrefs(context).edit().putBoolean(KEY_GUIDE_SHOWN, shown).apply();
	}

	/**
	 * The push switch when nobody is logged in; a logged-in user's switch is in DbUserSwitch.
	 * Off by default, like a new DbUserSwitch.
	 */
	public static boolean isPushEnabled() {
		return getPrefs(AndroidApplication.getInstance()).getBoolean(KEY_PUSH_ENABLED, false);
	}

	public static void setPushEnabled(boolean enabled) {
		getPrefs(AndroidApplication.getInstance()).edit().putBoolean(KEY_PUSH_ENABLED, enabled).apply();
	}

	public static void setGestureEnabled(boolean enabled) {
		getPrefs(AndroidApplication.getInstance()).edit().putBoolean(KEY_GESTURE_ENABLED, enabled).apply();
	}

	/**
	 * Sets the gesture tries left for miId, e.g. back to 5 after a login.
	 */
	public static void saveMiId(String miId, int tries) {
		getPrefs(AndroidApplication.getInstance()).edit().putInt(KEY_GESTURE_TRIES + miId, tries).apply();
	}

	private static SharedPreferences getPrefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
