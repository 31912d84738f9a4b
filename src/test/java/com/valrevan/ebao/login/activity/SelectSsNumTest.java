/*
 * Drives the screen that lists a person's insurance numbers and switches the active one, reached
 * in two ways: straight after a login and from the account management screen. Both tests find a
 * number's row with row, click its switch button and then check the session's user record and what
 * the screens show. After a login the list and the login screen close on success; from account
 * management the list stays open and the change shows once the user goes back.
 */
package com.valrevan.ebao.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.personal.activity.AccountManagementActivity;
import com.valrevan.ebao.store.UserSession;

import org.junit.Test;

/** Job 5: choose the active insurance number, after the login and from account management. */
public class SelectSsNumTest extends AccountTestCase {

	@Test
	public void aPersonWithTwoNumbersChoosesOneAtLoginAndGoesHome() {
		HomeActivity home = home();
		LoginActivity login = loginScreen(home);
		type(login, R.id.et_login_username, "13805230804");
		type(login, R.id.et_login_password, password("804"));
		click(login, R.id.btn_login_click);
		// A login whose account has two numbers leads to the choice of one rather than straight to
		// the home screen.
		SelectSsNumActivity select = next(SelectSsNumActivity.class);
		View second = row(select, "3208804002");
		assertEquals("淮安市运河建材有限公司", ((TextView) second.findViewById(R.id.ssnum_unity)).getText().toString());
		assertEquals("郑丽", ((TextView) second.findViewById(R.id.ssnum_name)).getText().toString());
		assertEquals("切换", text(second, R.id.selict_tex));
		second.findViewById(R.id.selict_tex).performClick();
		// The switch closes both the list and the login screen, leaving the home screen in place.
		waitFor("the switch", () -> "切换成功".equals(toast()) && select.isFinishing() && login.isFinishing());
		assertFalse(home.isFinishing());
		assertEquals("3208804002", UserSession.getInstance().getUserDto().getMiId());
		openDrawer(home); // the server now answers for the chosen number
		waitFor("the chosen number", () -> UserSession.getInstance().getMyInfoDto() != null
				&& "3208804002".equals(UserSession.getInstance().getMyInfoDto().getP_mi_id()));
	}

	@Test
	public void accountManagementSwitchesToTheOtherNumber() {
		HomeActivity home = loggedIn("13805230809", password("809"));
		openDrawer(home);
		click(home, R.id.login_lay);
		AccountManagementActivity account = next(AccountManagementActivity.class);
		// The row gets a click listener only once two numbers are known, so this wait also waits
		// for the server's data.
		waitFor("two numbers", () -> account.findViewById(R.id.sicard_lay).hasOnClickListeners());
		click(account, R.id.sicard_lay);
		SelectSsNumActivity select = next(SelectSsNumActivity.class);

		// Cleared so that the next assertion sees any request sent by the click on the current
		// number.
		requests.clear();
		row(select, "3208809001").findViewById(R.id.selict_tex).performClick(); // the current one: nothing to do
		assertTrue(requests.isEmpty());
		row(select, "3208809002").findViewById(R.id.selict_tex).performClick();
		waitFor("the switch", () -> "切换成功".equals(toast()));
		// Unlike after the login, the list stays open here, and the account screen picks up the
		// new number only after going back.
		assertFalse(select.isFinishing());
		select.onBackPressed();
		waitFor("the new number on the account screen", () -> "3208809002".equals(text(account, R.id.sicard_num_value)));
	}

	/** The list row showing that number, once the server's list is in. */
	private static View row(SelectSsNumActivity select, String number) {
		ListView list = (ListView) select.findViewById(R.id.select_ssnum_list);
		// The count is fixed at two, the size of both test persons' lists, so a list of another
		// size never satisfies this wait.
		waitFor("the numbers", () -> list.getAdapter().getCount() == 2);
		// Lays out the list's rows so that getChildAt can reach them.
		shadowOf(list).populateItems();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (number.equals(((TextView) row.findViewById(R.id.value_ssnum)).getText().toString())) {
				return row;
			}
		}
		// Reached when no laid-out row shows the number, failing the test with that number in the
		// message.
		throw new AssertionError("no row for " + number);
	}
}
