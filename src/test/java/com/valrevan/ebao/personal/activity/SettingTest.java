/*
 * Tests the settings screen opened from the drawer: the system's permission to write settings, the
 * push switch, the text size and its effect on web pages, clearing the image cache, and the
 * brightness bar. writeSettings sets the app's write-settings mode in the system's app ops record.
 * settings grants that mode before opening the screen, so most tests reach the screen directly.
 * The first test instead denies the mode and follows the request through the system screen and its
 * result.
 */
package com.valrevan.ebao.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Paint;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.base.BrowserActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.login.activity.AccountTestCase;
import com.valrevan.ebao.util.FontSizeUtils;
import com.valrevan.ebao.view.fontView.FontSliderBar;
import com.valrevan.permission.PermissionsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import cn.valrevan.app.sql.GreenDaoManager;

/** Jobs 12-15: push switch, text size, cache and brightness in the settings, reached from the drawer. */
public class SettingTest extends AccountTestCase {

	/** Drawer → 设置, with write access to the system settings already given. */
	private SettingActivity settings(HomeActivity home) {
		// Without the access, the drawer row asks the system for it instead of opening the screen,
		// as the first test shows.
		allowWriteSettings();
		openDrawer(home);
		click(home, R.id.layout_setting);
		return next(SettingActivity.class);
	}

	@Test
	public void settingsOpenOnceWriteAccessIsGiven() {
		writeSettings(AppOpsManager.MODE_ERRORED);
		// With MODE_ERRORED, canWrite reports false, so opening the settings first sends the user
		// to the system screen for the access.
		assertFalse(Settings.System.canWrite(RuntimeEnvironment.getApplication()));
		HomeActivity home = home();
		openDrawer(home);
		click(home, R.id.layout_setting);
		ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, asked.intent.getAction());
		allowWriteSettings(); // the user allows it on the system screen
		// The result is delivered for the same intent the home screen started, and only then does
		// the settings screen open.
		shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, null);
		idle();
		next(SettingActivity.class);
	}

	@Test
	public void aLocationPermissionAnswerOnHomeDoesNotOpenTheSettings() {
		HomeActivity home = home();
		allowWriteSettings();
		click(home, R.id.img_card1); // a finder needs the location permission first
		ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(PermissionsActivity.class.getName(), asked.intent.getComponent().getClassName());
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		// A success result from the permission screen on the home screen must not be taken as the
		// answer to the write-settings request.
		shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, null);
		idle();
		assertNotEquals(SettingActivity.class.getName(), nextClass());
	}

	@Test
	public void thePushSwitchIsKeptPerPersonOrOnThePhone() {
		HomeActivity home = home();
		SettingActivity setting = settings(home);
		ToggleButton push = (ToggleButton) setting.findViewById(R.id.message_push_toggle);
		// Logged out, the switch starts off, and its value is kept on the phone and read through
		// FontSizeUtils.
		assertFalse(push.isChecked());
		push.performClick();
		assertTrue(FontSizeUtils.isPushEnabled());
		back(setting);

		login(home, "13805230801", password("801"));
		setting = settings(home);
		push = (ToggleButton) setting.findViewById(R.id.message_push_toggle);
		assertFalse(push.isChecked()); // the person's own switch, off at first
		push.performClick();
		// Logged in, the switch is kept in the person's switch record as "1" for on and "0" for
		// off, and the screen reads it back when reopened.
		assertEquals("1", GreenDaoManager.getInstance(setting).loadUserSwitch("3208801001").getPushStatus());
		back(setting);
		setting = settings(home);
		push = (ToggleButton) setting.findViewById(R.id.message_push_toggle);
		assertTrue(push.isChecked());
		push.performClick();
		assertEquals("0", GreenDaoManager.getInstance(setting).loadUserSwitch("3208801001").getPushStatus());
	}

	@Test
	public void aLargerTextSizeReachesTheWebPages() {
		HomeActivity home = home();
		ViewPager banners = find(home.findViewById(R.id.ad_view), ViewPager.class);
		// The banners are loaded before going to the settings so they can be clicked afterwards.
		waitFor("the banners", () -> banners.getAdapter() != null && banners.getAdapter().getCount() > 0);
		SettingActivity setting = settings(home);
		assertEquals("中", text(setting, R.id.font_size_value));
		click(setting, R.id.font_size_layout);
		FontChoseActivity font = next(FontChoseActivity.class);
		// Tick 2 of the four is the large size, shown as 大 on returning.
		tapTick((FontSliderBar) font.findViewById(R.id.font_slider_bar), 2);
		back(font);
		assertEquals("大", text(setting, R.id.font_size_value));
		back(setting);

		banners.setCurrentItem(0); // a banner with a link opens the browser
		idle();
		// Each banner is clicked in turn until one starts a screen, since only a banner with a
		// link opens the browser.
		for (int i = 0; i < banners.getChildCount() && nextClass() == null; i++) {
			banners.getChildAt(i).performClick();
		}
		BrowserActivity browser = next(BrowserActivity.class);
		WebView web = (WebView) browser.findViewById(R.id.webview);
		// The browser's page takes the larger text size and loads from the server named by the
		// ebao.server.url system property.
		assertEquals(WebSettings.TextSize.LARGER, web.getSettings().getTextSize());
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(System.getProperty("ebao.server.url")));
	}

	@Test
	public void clearsTheImageCache() throws Exception {
		File dir = new File(AndroidApplication.getInstance().getAppCachePath());
		dir.mkdirs();
		File image = new File(dir, "banner.png");
		// A 2048-byte file makes the cache size non-zero, shown in kilobytes.
		Files.write(image.toPath(), new byte[2048]);
		SettingActivity setting = settings(home());
		assertTrue(text(setting, R.id.cache_value).endsWith("KB"));
		click(setting, R.id.clear_cache_lay);
		assertEquals("确定要清除缓存吗？", dialogText(R.id.clear_cache_content));
		clickInDialog(R.id.clear_cache_ok);
		// Confirming the dialog deletes the file, empties the size text and makes the row no
		// longer clickable.
		assertFalse(image.exists());
		assertEquals("", text(setting, R.id.cache_value));
		assertFalse(setting.findViewById(R.id.clear_cache_lay).isClickable());
	}

	@Test
	public void theBrightnessBarWritesTheSystemSettingFromSeventyUp() {
		android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 120);
		SettingActivity setting = settings(home());
		// Opening the screen turns automatic brightness off.
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
		SeekBar bar = (SeekBar) setting.findViewById(R.id.sb_brightness_level);
		// The bar starts at the system's brightness value, here 120.
		assertEquals(120, bar.getProgress());
		// A value of 200 is applied unchanged, while 40 is raised to 70, the lowest value written.
		// The window takes the applied value over 255, for example 70 / 255 ≈ 0.27.
		for (int[] c : new int[][] { { 200, 200 }, { 40, 70 } }) { // the bar's value, what is applied
			bar.setProgress(c[0]);
			assertEquals(c[1], Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
			assertEquals(c[1] / 255f, setting.getWindow().getAttributes().screenBrightness, 0.001f);
		}
	}

	private static void allowWriteSettings() {
		writeSettings(AppOpsManager.MODE_ALLOWED);
		// canWrite must agree with the mode just set; otherwise the tests would follow the request
		// path instead.
		assertTrue(Settings.System.canWrite(RuntimeEnvironment.getApplication()));
	}

	/** The system's record of the write-settings access the user gave this app. */
	private static void writeSettings(int mode) {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric's shadow of the app ops service records the mode for this app's uid and
		// package.
		shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
				android.os.Process.myUid(), app.getPackageName(), mode);
	}

	/** A finger on the tick of that level, worked out as the bar lays its ticks out. */
	private static void tapTick(FontSliderBar bar, int index) {
		// The track starts one 12 dp radius inside the left padding and is two radii narrower than
		// the padded width. It is then inset on each side by the width of the large-size label in
		// 14 dp text.
		float density = bar.getResources().getDisplayMetrics().density, radius = 12 * density;
		Paint paint = new Paint();
		paint.setTextSize((int) (14 * density));
		float pad = paint.measureText("大"), left = bar.getPaddingLeft() + radius;
		float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight() - 2 * radius;
		// The remaining span is split into three gaps, giving four ticks, so index 2 lands two
		// thirds of the way along it.
		float x = left + pad + index * (width - 2 * pad) / 3;
		// The touch lands a third of the way down the content area.
		float y = bar.getPaddingTop() + (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) / 3f;
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// A down and then an up at the same point make a tap on that tick.
			MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
			bar.dispatchTouchEvent(e);
			e.recycle();
		}
		idle();
	}
}
