/*
 * Tests the login screen reached from the home drawer and the rules behind it. These cover the
 * accepted forms of name, local format checks that send nothing, wrong passwords counting down to
 * a lock, where the social-security number check after login leads, and the entry that clears the
 * gesture lock. UserSession holds the login state and is checked after each step. The gesture test
 * seeds a DbUserSwitch row through GreenDaoManager before it opens the login screen.
 */
package com.valrevan.ebao.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao.view.LockUserDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.valrevan.app.sql.GreenDaoManager;
import cn.valrevan.app.sql.greendao.DbUserSwitch;

/** Job 2: log in from the drawer; then the rules it rests on. */
public class LoginTest extends AccountTestCase {

	@Test
	public void logsInByMobileIdNumberOrUserNameAndKeepsTheName() {
		HomeActivity home = home();
		// Mobile number, ID number and user name of one person must all lead to the same MiId.
		for (String name : new String[] { "13805230801", "320802198807070018", "sunhao" }) {
			loggedOut();
			login(home, name, password("801"));
			assertEquals("3208801001", UserSession.getInstance().getUserDto().getMiId());
			assertEquals(View.VISIBLE, home.findViewById(R.id.login_lay).getVisibility());
			openDrawer(home);
			waitFor("the name in the drawer", () -> "孙浩".equals(text(home, R.id.tex_username)));
		}
		loggedOut();
		LoginActivity again = loginScreen(home);
		// The last name used, the user name, is filled in on the next login screen.
		assertEquals("sunhao", text(again, R.id.et_login_username));
	}

	@Test
	public void theForgottenGestureLoginTurnsTheGestureOff() {
		GreenDaoManager db = GreenDaoManager.getInstance(RuntimeEnvironment.getApplication());
		DbUserSwitch record = db.loadUserSwitch("3208801001");
		// The record is created when absent, so the test does not depend on data from other tests.
		if (record == null) {
			record = new DbUserSwitch(null, "3208801001", "0", "1", "0124");
			db.saveUserSwitch(record);
		}
		// The gesture is turned on with a code set, so the test can show that the login clears
		// both.
		record.setGestureStatus("1");
		record.setInputCode("0124");
		db.updateUserSwitch(record);
		home();
		// Nothing in the tree opens this yet (the gesture unlock screen would): started as a host would.
		LoginActivity login = open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
				.putExtra("isClearGesture", true));
		signIn(login, "13805230801", password("801"));
		record = db.loadUserSwitch("3208801001");
		// A login opened with isClearGesture sets the status to "0" and empties the code.
		assertEquals("0", record.getGestureStatus());
		assertEquals("", record.getInputCode());
	}

	@Test
	public void badNameOrPasswordFormatsSendNothing() {
		LoginActivity login = loginScreen(home());
		type(login, R.id.et_login_username, "  ");
		type(login, R.id.et_login_password, password("801"));
		// A name made only of spaces keeps the login button disabled.
		assertFalse(login.findViewById(R.id.btn_login_click).isEnabled());

		String[][] cases = {
				{ "138052308", password("801"), "用户名格式不正确，请重新输入" }, // neither mobile, ID number nor user name
				{ "sun", password("801"), "用户名格式不正确，请重新输入" },
				{ "sunhao", "Ab80", "密码输入格式不正确，请重新输入" } };
		for (String[] c : cases) {
			type(login, R.id.et_login_username, c[0]);
			type(login, R.id.et_login_password, c[1]);
			// Cleared for each case, so the emptiness check below belongs to that click alone.
			requests.clear();
			click(login, R.id.btn_login_click);
			// c[0] is the assert message, naming the case that failed.
			assertEquals(c[0], c[2], toast());
			assertTrue(requests.isEmpty());
		}
	}

	@Test
	public void wrongPasswordsCountDownToTheLock() {
		LoginActivity login = loginScreen(home());
		// Four wrong passwords give 4, 3, 2 and 1 tries left.
		for (int left = 4; left >= 1; left--) {
			type(login, R.id.et_login_username, "13805230802");
			type(login, R.id.et_login_password, "Wrong802");
			click(login, R.id.btn_login_click);
			String expected = "密码错误,还可输入" + left + "次";
			waitFor(expected, () -> expected.equals(toast()));
		}
		// The fifth click reuses the typed fields and locks the account.
		click(login, R.id.btn_login_click);
		waitFor("the lock dialog", () -> dialog() instanceof LockUserDialog && dialog().isShowing());
		assertEquals("该账户已被锁定，请等待15分钟后再试或尝试找回密码", dialogText(R.id.lock_user_msg));
		clickInDialog(R.id.have_know_lock_user);

		// locked: the right password does not get in either
		type(login, R.id.et_login_password, password("802"));
		// While locked, even the right password brings the lock dialog back and no session starts.
		click(login, R.id.btn_login_click);
		waitFor("the lock dialog again", () -> dialog().isShowing());
		assertNull(UserSession.getInstance().getUserDto());
	}

	/** The number check after a login: merged "0", choose "1", none "2", fine otherwise. */
	@Test
	public void theNumberCheckAfterLoginDecidesWhereToGo() {
		HomeActivity home = home();

		login(home, "13805230801", password("801")); // one number: straight home
		loggedOut();

		login(home, "13805230803", password("803")); // the number was merged into a newer one
		assertEquals("您当前选择的社保个人编号已被合并，将切换到最新的社保个人编号", toast());
		openDrawer(home);
		waitFor("the new number", () -> UserSession.getInstance().getMyInfoDto() != null
				&& "3208803001".equals(UserSession.getInstance().getMyInfoDto().getP_mi_id()));
		loggedOut();

		LoginActivity login = loginScreen(home); // two numbers, none chosen: pick one; Back logs out
		type(login, R.id.et_login_username, "13805230813");
		type(login, R.id.et_login_password, password("813"));
		click(login, R.id.btn_login_click);
		SelectSsNumActivity select = next(SelectSsNumActivity.class);
		assertTrue(select.getIntent().getBooleanExtra("FromLogin", false));
		// Back on the number selection logs out but keeps the login screen open.
		select.onBackPressed();
		waitFor("the logout", select::isFinishing);
		assertNull(UserSession.getInstance().getUserDto());
		assertFalse(login.isFinishing());

		type(login, R.id.et_login_username, "13805230805"); // no insurance number: logged out again
		type(login, R.id.et_login_password, password("805"));
		click(login, R.id.btn_login_click);
		// The login is undone after the toast, not before it.
		waitFor("the toast", () -> "您的社保账户不存在".equals(toast()));
		waitFor("the logout", () -> UserSession.getInstance().getUserDto() == null);
		assertFalse(login.isFinishing());
	}
}
