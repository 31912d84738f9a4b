package com.valrevan.ebao.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrevan.ebao.AppTestCase;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.store.UserSession;

import java.util.Calendar;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Helpers of the social-security hall tests. Persons of these tests (data.json): A10a 孙立 (worker,
 * sunli10 / Sl123456), A10b 周芳 (worker whose records the tests change, 13805230102 / Zf123456),
 * A10c 吴刚 (retiree, wugang10 / Wg123456), A10d (孙立 as role 4, no phone, ylrole10) and A10e
 * (吴刚 as role 2, ybrole10).
 */
public abstract class HallTestCase extends AppTestCase {

	/** A fragment as a host screen would place it, to open pages through BaseFragment's gate. */
	public static class Host extends BaseFragment {
		public void open(Intent intent) {
			startActivityForUser(intent, true);
		}
	}

	/** Home, logged in through the login screen the given tap opens. */
	protected HomeActivity loginFrom(HomeActivity home, Runnable tap, String name, String password) {
		tap.run();
		LoginActivity login = next(LoginActivity.class);
		type(login, R.id.et_login_username, name);
		type(login, R.id.et_login_password, password);
		click(login, R.id.btn_login_click);
		waitFor("login and its number check", login::isFinishing);
		assertNotNull(UserSession.getInstance().getUserDto());
		return home;
	}

	/** Logged in from the drawer's login button. */
	protected HomeActivity loggedIn(String name, String password) {
		HomeActivity home = home();
		return loginFrom(home, () -> click(home, R.id.bt_login), name, password);
	}

	protected static View hall(HomeActivity home) {
		FragmentTabHost tabs = (FragmentTabHost) home.findViewById(android.R.id.tabhost);
		tabs.setCurrentTab(1);
		idle();
		return home.findViewById(R.id.hall_content);
	}

	/** Taps a cell of a grid or a row of a list. */
	protected static void tap(AdapterView<?> list, int position) {
		View v = list.getChildAt(position - list.getFirstVisiblePosition());
		if (v == null) {
			v = list.getAdapter().getView(position, null, list);
		}
		list.performItemClick(v, position, list.getItemIdAtPosition(position));
		idle();
	}

	protected static void tap(View root, int gridId, int position) {
		tap((AdapterView<?>) root.findViewById(gridId), position);
	}

	/** The screen the app starts next, once it has been started (after a server answer). */
	protected <T extends Activity> T started(Class<T> cls) {
		waitFor("the start of " + cls.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return next(cls);
	}

	/** Picks a year from the title bar's year list. */
	protected static void pickYear(Activity a, String year) {
		click(a, R.id.rightBtn);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView years = (ListView) popup.getContentView().findViewById(R.id.years_list);
		for (int i = 0; i < years.getCount(); i++) {
			if (year.equals(years.getItemAtPosition(i))) {
				tap(years, i);
				return;
			}
		}
		throw new AssertionError("no year " + year);
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
		idle();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static String dialogText(int id) {
		Dialog d = ShadowDialog.getLatestDialog();
		TextView v = d == null ? null : (TextView) d.findViewById(id);
		return v == null ? "" : v.getText().toString();
	}

	/** A row of a list as its adapter draws it. */
	protected static View row(AdapterView<?> list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The drawable resource an image view shows. */
	protected static int icon(ImageView v) {
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	protected static int thisYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	protected static void clickInDialog(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		idle();
	}

	protected static void assertShown(String expected, Activity a, int id) {
		assertEquals(expected, text(a, id));
	}
}
