/*
 * Runs the forgot-password flow from the login screen. recover goes through the code screen and
 * SetPasswordActivity in reset mode, and returns only when both screens have finished, so the test
 * can sign in on the login screen still open below them. The first test resets the password by
 * phone, then logs out, resets it by mail, and signs in with each new password.
 */
package com.valrevan.ebao.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.huaian.R;

import org.junit.Test;

/** Job 4: recover a forgotten password by phone or by e-mail, then log in with the new one. */
public class FindPasswordTest extends AccountTestCase {

	@Test
	public void recoversByPhoneOrMailThenLogsInWithTheNewPassword() throws Exception {
		HomeActivity home = home();
		LoginActivity login = loginScreen(home);
		recover(login, false, "13805230808", "Cm808456");
		assertEquals("密码设置成功，请重新登录", toast());
		signIn(login, "13805230808", "Cm808456");

		loggedOut();
		login = loginScreen(home);
		recover(login, true, "chuming@example.com", "Cm808789");
		// The account reached through the mail address also accepts this user name.
		signIn(login, "chuming", "Cm808789");
	}

	@Test
	public void aNumberOfNoAccountGetsNoCode() {
		LoginActivity login = loginScreen(home());
		click(login, R.id.tv_login_forget_password);
		CheckPhoneNumberActivity check = next(CheckPhoneNumberActivity.class);
		type(check, R.id.et_check_phone_number, "13805239999");
		// The countdown starts as soon as the send is clicked, before the server answers.
		check.findViewById(R.id.btn_count_down).performClick();
		assertFalse(check.findViewById(R.id.btn_count_down).isEnabled()); // counting down while the server answers
		// The server's refusal re-enables the button and restores its label.
		waitFor("the refusal", () -> check.findViewById(R.id.btn_count_down).isEnabled());
		assertEquals("获取验证码", text(check, R.id.btn_count_down));
	}

	/** 忘记密码 → a code to the account's phone or mail → a new password; back on the login screen. */
	private void recover(LoginActivity login, boolean mail, String address, String password) throws Exception {
		click(login, R.id.tv_login_forget_password);
		CheckPhoneNumberActivity check = next(CheckPhoneNumberActivity.class);
		// The tab is switched before typing, because the field's format check follows the tab.
		if (mail) {
			click(check, R.id.tab_mail_ll);
		}
		type(check, R.id.et_check_phone_number, address);
		click(check, R.id.btn_count_down);
		waitFor("the code", () -> "发送验证码成功".equals(toast()));
		type(check, R.id.et_check_phone_number_code, smsCode(address));
		click(check, R.id.btn_check_phone_next);
		SetPasswordActivity set = next(SetPasswordActivity.class);
		assertEquals("重置密码", text(set, R.id.tv_title));
		type(set, R.id.et_set_password, password);
		type(set, R.id.et_set_password_confirm, password);
		click(set, R.id.btn_set_password_finish);
		// Both screens must finish, leaving the login screen on top.
		waitFor("back on the login screen", () -> check.isFinishing() && set.isFinishing());
	}
}
