/*
 * Drives the code screen CheckPhoneNumberActivity, reached from the forgot-password link, and
 * CheckPasswordActivity, reached from the change-phone flow. The tests assert the toasts and
 * button states of their checks. The requests list is cleared before a step and found empty after
 * it, which shows that a check stopped the request before it reached the server. smsCode reads the
 * code the backend issued, so the test can type either the right code or a wrong one of valid
 * length.
 */
package com.valrevan.ebao.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.personal.activity.AccountManagementActivity;
import com.valrevan.ebao.personal.activity.ChangPhoneNumberActivity;
import com.valrevan.ebao.store.UserSession;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The checks of the code screen and the password re-entry that jobs 3, 4, 8, 9 and 11 rest on. */
public class CheckRulesTest extends AccountTestCase {

	/** Address formats, the 60 s resend countdown, and codes of exactly 6 characters. */
	@Test
	public void theCodeScreenChecksAddressesCountsDownAndWantsSixCharacters() throws Exception {
		LoginActivity login = loginScreen(home());
		click(login, R.id.tv_login_forget_password);
		CheckPhoneNumberActivity check = next(CheckPhoneNumberActivity.class);
		View send = check.findViewById(R.id.btn_count_down), next = check.findViewById(R.id.btn_check_phone_next);

		// A number one digit short fails the phone format check.
		type(check, R.id.et_check_phone_number, "1380523080");
		click(check, R.id.btn_count_down);
		assertEquals("手机号格式不正确，请重新输入", toast());
		// The mail tab switches the format check to e-mail addresses.
		click(check, R.id.tab_mail_ll);
		type(check, R.id.et_check_phone_number, "chuming@example");
		click(check, R.id.btn_count_down);
		assertEquals("电子邮箱格式不正确，请重新输入", toast());
		// A rejected address does not start the countdown.
		assertTrue(send.isEnabled());

		click(check, R.id.tab_phone_ll);
		type(check, R.id.et_check_phone_number, "13805230801");
		click(check, R.id.btn_count_down);
		waitFor("the code", () -> "发送验证码成功".equals(toast()));
		idleFor(30000);
		assertFalse(send.isEnabled());
		// 30 of the 60 seconds have passed, and the label shows 29.
		assertEquals("重新发送 29", text(check, R.id.btn_count_down));
		idleFor(30000);
		assertTrue(send.isEnabled());
		assertEquals("获取验证码", text(check, R.id.btn_count_down));
		// The toast count is taken before the click, so the wait sees a new toast even when its
		// text equals the last one.
		int shown = ShadowToast.shownToastCount();
		click(check, R.id.btn_count_down);
		waitFor("the second code", () -> ShadowToast.shownToastCount() > shown);
		assertFalse(send.isEnabled());
		type(check, R.id.et_check_phone_number, "13805230802"); // a changed number may get a code at once
		assertTrue(send.isEnabled());
		assertEquals("获取验证码", text(check, R.id.btn_count_down));
		type(check, R.id.et_check_phone_number, "13805230801");

		// Next stays disabled while the code field is empty.
		assertFalse(next.isEnabled());
		String code = smsCode("13805230801");
		requests.clear();
		// The right code shortened to 5 characters and lengthened to 7. Both fail the length
		// check.
		for (String wrong : new String[] { code.substring(1), code + "1" }) {
			type(check, R.id.et_check_phone_number_code, wrong);
			click(check, R.id.btn_check_phone_next);
			assertEquals("验证码长度不正确，请重新输入", toast());
		}
		// The length check is local, so neither attempt sent a request.
		assertTrue(requests.isEmpty());
		// Six characters that differ from the real code, so only the server can refuse it.
		type(check, R.id.et_check_phone_number_code, code.equals("000000") ? "111111" : "000000");
		click(check, R.id.btn_check_phone_next);
		// When the server refuses, its progress dialog closes and no screen is started.
		waitFor("the server's answer", () -> !dialog().isShowing());
		assertNull(nextClass());
		// Spaces around the right code are trimmed, so it passes.
		type(check, R.id.et_check_phone_number_code, " " + code + " ");
		click(check, R.id.btn_check_phone_next);
		next(SetPasswordActivity.class);
	}

	/** Five wrong passwords in a row end in a new login; a right one starts the count again. */
	@Test
	public void theFifthWrongPasswordAsksForANewLogin() {
		HomeActivity home = loggedIn("13805230801", password("801"));
		openDrawer(home);
		click(home, R.id.login_lay);
		AccountManagementActivity account = next(AccountManagementActivity.class);
		waitFor("the phone", () -> !text(account, R.id.phone_num_value).isEmpty());
		click(account, R.id.phone_num_lay);
		ChangPhoneNumberActivity change = next(ChangPhoneNumberActivity.class);
		click(change, R.id.btn_change_phone_next);
		CheckPasswordActivity check = next(CheckPasswordActivity.class);

		// A format error does not count as a try: the next wrong password still reports 4 left.
		type(check, R.id.et_check_phone_number, "Ab8");
		click(check, R.id.btn_check_next);
		assertEquals("密码格式不正确，请重新输入", toast());
		wrong(check, 4);
		wrong(check, 3);
		// The right password opens the code screen and starts the count again. Back returns to the
		// check screen.
		type(check, R.id.et_check_phone_number, password("801"));
		click(check, R.id.btn_check_next);
		back(next(CheckPhoneNumberActivity.class));

		// The count runs from 4 again, which shows it was reset.
		for (int left = 4; left > 0; left--) {
			wrong(check, left);
		}
		type(check, R.id.et_check_phone_number, "Wrong801");
		click(check, R.id.btn_check_next);
		waitFor("the new login", () -> "密码错误,请重新登录".equals(toast()) && check.isFinishing());
		// The phone-change and account screens close too, and the session is cleared.
		assertTrue(change.isFinishing() && account.isFinishing());
		LoginActivity login = next(LoginActivity.class);
		assertNull(UserSession.getInstance().getUserDto());
		// The same password still logs in, so these failures did not lock the account.
		signIn(login, "13805230801", password("801"));
	}

	private static void wrong(CheckPasswordActivity check, int left) {
		type(check, R.id.et_check_phone_number, "Wrong801");
		click(check, R.id.btn_check_next);
		String expected = "密码错误,还可输入" + left + "次";
		waitFor(expected, () -> expected.equals(toast()));
	}
}
