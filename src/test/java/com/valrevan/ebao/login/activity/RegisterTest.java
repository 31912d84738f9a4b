/*
 * Tests registration started from rightTv on the login screen. register fills in the person's
 * registry data on RegisterActivity, receives a code by phone or mail on CheckPhoneNumberActivity,
 * and sets a password on SetPasswordActivity, titled "设置密码" in this mode. It returns once all
 * three screens have finished and the login screen is still open. The first test registers two
 * persons, one by each channel, and signs in with a different identifier each time. The second
 * test checks the refusals of the first step.
 */
package com.valrevan.ebao.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.store.UserSession;

import org.junit.Test;

/** Job 3: register from the login screen, with a phone or an e-mail address, then log in. */
public class RegisterTest extends AccountTestCase {

	@Test
	public void registersByPhoneOrMailAndLogsIn() throws Exception {
		HomeActivity home = home();
		LoginActivity login = loginScreen(home);
		register(login, "陈晨", "320830199206060068", "13805230806", false, "13805230806", "Cc806123");
		assertEquals("注册成功，请登录", toast());
		signIn(login, "13805230806", "Cc806123");
		assertEquals("3208806001", UserSession.getInstance().getUserDto().getMiId());

		loggedOut();
		login = loginScreen(home);
		register(login, "许婷", "320831199307070026", "13805230807", true, "xuting@example.com", "Xt807123");
		// An account registered by mail logs in by ID number.
		signIn(login, "320831199307070026", "Xt807123");
		// The e-mail address used for the code is stored in the user data.
		assertEquals("xuting@example.com", UserSession.getInstance().getUserDto().getEmail());
	}

	@Test
	public void aRegisteredOrUnknownPersonStopsAtTheFirstStep() {
		LoginActivity login = loginScreen(home());
		click(login, R.id.rightTv);
		RegisterActivity register = next(RegisterActivity.class);
		// One person already registered, and one whose phone matches no registry data. Both are
		// refused without leaving the first step.
		String[][] cases = {
				{ "孙浩", "320802198807070018", "13805230801", "该账号已注册,请直接登录" },
				{ "孙浩", "320802198807070018", "13805230999", "无此用户信息，请重新输入。如有疑问，请联系当地社保机构" } };
		for (String[] c : cases) {
			type(register, R.id.et_register_username, c[0]);
			type(register, R.id.et_register_identify_card, c[1]);
			type(register, R.id.et_register_social_phonenum, c[2]);
			click(register, R.id.btn_register_next);
			waitFor(c[3], () -> c[3].equals(toast()));
			assertFalse(register.isFinishing());
		}
		type(register, R.id.et_register_username, " ");
		// A name made only of spaces keeps the next button disabled.
		assertFalse(register.findViewById(R.id.btn_register_next).isEnabled());
	}

	/** 注册 → the person's registry data → a code to the phone or mail → a password; back on the login screen. */
	private void register(LoginActivity login, String name, String idNo, String siPhone, boolean mail, String address,
			String password) throws Exception {
		click(login, R.id.rightTv);
		RegisterActivity register = next(RegisterActivity.class);
		type(register, R.id.et_register_username, name);
		type(register, R.id.et_register_identify_card, idNo);
		type(register, R.id.et_register_social_phonenum, siPhone);
		click(register, R.id.btn_register_next);
		// Registration uses the same code screen as password recovery.
		CheckPhoneNumberActivity check = next(CheckPhoneNumberActivity.class);
		if (mail) {
			click(check, R.id.tab_mail_ll);
		}
		type(check, R.id.et_check_phone_number, address);
		click(check, R.id.btn_count_down);
		waitFor("the code", () -> "发送验证码成功".equals(toast()));
		type(check, R.id.et_check_phone_number_code, smsCode(address));
		click(check, R.id.btn_check_phone_next);
		SetPasswordActivity set = next(SetPasswordActivity.class);
		assertEquals("设置密码", text(set, R.id.tv_title));
		type(set, R.id.et_set_password, password);
		type(set, R.id.et_set_password_confirm, password);
		click(set, R.id.btn_set_password_finish);
		// All three screens must finish, leaving the login screen on top.
		waitFor("back on the login screen", () -> register.isFinishing() && check.isFinishing() && set.isFinishing());
		assertFalse(login.isFinishing());
	}
}
