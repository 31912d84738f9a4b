package com.valrevan.ebao.hall.activity.employment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevan.ebao.AppTestCase;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.activity.LaunchActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.store.CommonInfoStore;
import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao.util.FontSizeUtils;
import com.valrevan.ebao.view.ProblemQueryDialog;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** The employment jobs: the app from its launcher, the hall's pages, their grids, login at the gate. */
public abstract class EmploymentTestCase extends AppTestCase {

	/** Password of the employment test accounts A1101-A1106 (data.json). */
	protected static final String PASSWORD = "Jy123456";

	/** The screens opened here, so that one can be left with Back while the test goes on. */
	private final Map<Activity, ActivityController<?>> screens = new HashMap<Activity, ActivityController<?>>();

	@Override
	protected <T extends Activity> T open(Class<T> cls, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent);
		screens.put(c.get(), c);
		c.setup();
		idle();
		return c.get();
	}

	@After
	public void closeMyScreens() {
		for (ActivityController<?> c : screens.values()) {
			try {
				c.pause().stop().destroy();
			} catch (RuntimeException ignored) {
				// already finished or never resumed
			}
		}
	}

	/** The user leaves a screen with Back: it finishes and goes through pause, stop and destroy. */
	protected void back(Activity a) {
		a.onBackPressed();
		screens.remove(a).pause().stop().destroy();
		idle();
	}

	/** Launch as the launcher does (it loads the dictionaries), on to the home screen. */
	protected HomeActivity start() {
		FontSizeUtils.setGuideShown(true, RuntimeEnvironment.getApplication());
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), LaunchActivity.class.getName());
		open(LaunchActivity.class, launcher);
		waitFor("the dictionaries", () -> CommonInfoStore.getInstance().getDictionary() != null
				&& CommonInfoStore.getInstance().getGzInfo() != null);
		waitFor("the home screen", () -> {
			idleFor(100);
			Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
			return i != null && i.getComponent().getClassName().equals(HomeActivity.class.getName());
		});
		return next(HomeActivity.class);
	}

	/** The hall tab, then its page: R.id.tab_hall_employment_ll or R.id.tab_hall_other_ll. */
	protected static void hall(HomeActivity home, int page) {
		((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		idle();
		click(home, page);
	}

	/** Taps a cell of a grid or a row of a list (positions after any header rows). */
	protected static void tap(Activity a, int listId, int position) {
		tap((AdapterView<?>) a.findViewById(listId), position);
	}

	/** Rows of a list without its header and footer rows. */
	protected static int dataRows(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** A text of row `row` of a list (after any header rows), as the adapter draws it. */
	protected static String rowText(ListView list, int row, int textId) {
		View v = list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
		return ((TextView) v.findViewById(textId)).getText().toString();
	}

	protected static void tap(AdapterView<?> list, int position) {
		if (list instanceof ListView) {
			position += ((ListView) list).getHeaderViewsCount();
		}
		ListAdapter adapter = (ListAdapter) list.getAdapter();
		View cell = adapter.getView(position, null, list);
		list.performItemClick(cell, position, adapter.getItemId(position));
		idle();
	}

	/** A user can only press an enabled button. */
	protected static void press(Activity a, int id) {
		assertTrue("button " + a.getResources().getResourceEntryName(id) + " is disabled", a.findViewById(id).isEnabled());
		click(a, id);
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
		idle();
	}

	/** The gate sent the user to login: log in, the app goes back home. */
	protected void login(String name, String password) {
		LoginActivity login = next(LoginActivity.class);
		type(login, R.id.et_login_username, name);
		type(login, R.id.et_login_password, password);
		press(login, R.id.btn_login_click);
		waitFor("login", () -> login.isFinishing());
		assertTrue(UserSession.getInstance().getUserDto() != null);
	}

	/** From the app's start, logged in through the gate of the hall's résumé entry; on the employment page. */
	protected HomeActivity loggedIn(String name) {
		HomeActivity home = start();
		hall(home, R.id.tab_hall_employment_ll);
		tap(home, R.id.hall_gridview_employment, 1);
		login(name, PASSWORD);
		return home;
	}

	/** The employment page's job search for a keyword, then the first position found. */
	protected PositionDetailActivity position(HomeActivity home, String keyword) {
		tap(home, R.id.hall_gridview_employment, 0);
		RecruitmentActivity search = next(RecruitmentActivity.class);
		type(search, R.id.et_search, keyword);
		click(search, R.id.btn_rec_search);
		PositionListActivity list = next(PositionListActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.lv_position_list);
		waitFor("the positions", () -> dataRows(rows) > 0);
		tap(rows, 0);
		PositionDetailActivity detail = next(PositionDetailActivity.class);
		waitFor("the position", () -> text(detail, R.id.tv_company_name).length() > 0);
		return detail;
	}

	/** Logged in, the employment page's profile entry, its data loaded. */
	protected EmploymentProfileActivity profile(String name) {
		HomeActivity home = loggedIn(name);
		tap(home, R.id.hall_gridview_employment, 2);
		EmploymentProfileActivity profile = next(EmploymentProfileActivity.class);
		waitFor("the profile", () -> text(profile, R.id.emp_profile_name).length() > 0);
		return profile;
	}

	/** Picks row `position` in the dictionary dialog that a field opens. */
	protected static void choose(Activity screen, int field, int position) {
		click(screen, field);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ProblemQueryDialog);
		tap((ListView) dialog.findViewById(R.id.pro_dialog_listView), position);
	}

	/** Hands a finished screen's result to the screen that started it, as the system does. */
	protected static void returnResult(Activity child, Activity parent) {
		assertTrue(child.isFinishing());
		ShadowActivity c = shadowOf(child);
		shadowOf(parent).receiveResult(child.getIntent(), c.getResultCode(), c.getResultIntent());
		idle();
	}
}
