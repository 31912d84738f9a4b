/*
 * Tests the account management screen: the account summary, logging out, binding and changing the
 * phone, binding, changing and unbinding the e-mail address, and changing the password. account
 * logs in, opens the screen from the drawer and waits for the server's data. codeScreen, bind and
 * unbind walk the shared chain of the change screen, the login password check and the code screen,
 * and each flow ends back on the account screen, which then shows the new value. Several tests
 * check refusals first (a malformed phone, an address already bound, a wrong or mismatched
 * password) and then the success.
 */
package com.valrevan.ebao.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.login.activity.AccountTestCase;
import com.valrevan.ebao.login.activity.CheckPasswordActivity;
import com.valrevan.ebao.login.activity.CheckPhoneNumberActivity;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.store.UserSession;

import org.junit.Test;

/** Jobs 6-10: the account summary, log out, the phone, the e-mail address and the password. */
public class AccountManagementTest extends AccountTestCase {

	/**
	 * Logs in with the given name and the person's password, then opens the screen from the
	 * drawer.
	 */
	private AccountManagementActivity account(HomeActivity home, String name, String person) {
		login(home, name, password(person));
		openDrawer(home);
		click(home, R.id.login_lay);
		AccountManagementActivity account = next(AccountManagementActivity.class);
		// The name field is empty until the server's account data arrives, so a non-empty name
		// marks the screen as ready.
		waitFor("the account data", () -> !text(account, R.id.account_name_value).isEmpty());
		return account;
	}

	@Test
	public void theSummaryShowsTheServersAccountData() {
		HomeActivity home = home();
		AccountManagementActivity account = account(home, "sunhao", "801");
		assertEquals("孙浩", text(home, R.id.tex_username));
		// The name shows only its last character and the phone only its first three and last four
		// digits, with the rest masked by stars.
		assertEquals("*浩", text(account, R.id.account_name_value));
		assertEquals("3208801001", text(account, R.id.social_security_value));
		assertEquals("3208801001", text(account, R.id.sicard_num_value));
		assertEquals("138****0801", text(account, R.id.phone_num_value));
		assertEquals("sunhao@example.com", text(account, R.id.mail_num_value));
		assertFalse(account.findViewById(R.id.sicard_lay).hasOnClickListeners()); // one number: nothing to choose

		// the session ends elsewhere while another screen covers this one: back here, it stays up
		click(account, R.id.phone_num_lay);
		ChangPhoneNumberActivity change = next(ChangPhoneNumberActivity.class);
		loggedOut();
		back(change);
		assertFalse(account.isFinishing());
	}

	@Test
	public void logsOutAfterTheConfirmation() {
		HomeActivity home = home();
		AccountManagementActivity account = account(home, "13805230801", "801");
		click(account, R.id.acc_logout);
		assertEquals("确定要退出登录吗？", dialogText(R.id.clear_cache_content));
		// Cancelling the confirmation keeps the user logged in and the screen open.
		clickInDialog(R.id.clear_cache_cancel);
		assertFalse(account.isFinishing());

		click(account, R.id.acc_logout);
		clickInDialog(R.id.clear_cache_ok);
		waitFor("the logout", account::isFinishing);
		assertEquals("恭喜你，退出登录成功！", toast());
		// After the logout the session holds no user, and the home screen shows its logged-out
		// layout instead of the logged-in one.
		assertNull(UserSession.getInstance().getUserDto());
		assertEquals(View.VISIBLE, home.findViewById(R.id.unlogin_lay).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.login_lay).getVisibility());
	}

	@Test
	public void bindsAPhoneThenChangesIt() throws Exception {
		AccountManagementActivity account = account(home(), "jiangfang", "810");
		// This person starts with no phone bound, so the code screen's title asks to bind one.
		assertEquals("", text(account, R.id.phone_num_value));

		CheckPhoneNumberActivity check = codeScreen(account, R.id.phone_num_lay, "810");
		assertEquals("绑定手机号", text(check, R.id.tv_title));
		// Ten digits, one short of a mobile number, so asking for a code is refused with a format
		// message.
		type(check, R.id.et_check_phone_number, "1380523081");
		click(check, R.id.btn_count_down);
		assertEquals("手机号格式不正确，请重新输入", toast());
		bind(check, "13805230810");
		waitFor("the bound phone", () -> "138****0810".equals(text(account, R.id.phone_num_value)));

		check = codeScreen(account, R.id.phone_num_lay, "810");
		// With a phone now bound, the same path titles the screen as a change instead.
		assertEquals("更换手机号", text(check, R.id.tv_title));
		bind(check, "13805230910");
		waitFor("the new phone", () -> "138****0910".equals(text(account, R.id.phone_num_value)));
	}

	@Test
	public void bindsChangesAndUnbindsTheMailAddress() throws Exception {
		AccountManagementActivity account = account(home(), "13805230811", "811");
		assertEquals("", text(account, R.id.mail_num_value));

		CheckPhoneNumberActivity check = codeScreen(account, R.id.mail_num_lay, "811");
		assertEquals("绑定邮箱", text(check, R.id.tv_title));
		bind(check, "shenlei@example.com");
		waitFor("the bound address", () -> "shenlei@example.com".equals(text(account, R.id.mail_num_value)));

		check = codeScreen(account, R.id.mail_num_lay, "811");
		assertEquals("更换邮箱", text(check, R.id.tv_title));
		type(check, R.id.et_check_phone_number, "shenlei@example.com");
		click(check, R.id.btn_count_down);
		// Asking for a code for the address that is already bound is refused.
		assertEquals("此邮箱已被绑定，请重新输入", toast());
		bind(check, "shenlei2@example.com");
		waitFor("the new address", () -> "shenlei2@example.com".equals(text(account, R.id.mail_num_value)));

		click(account, R.id.mail_num_lay);
		ChangPhoneNumberActivity change = next(ChangPhoneNumberActivity.class);
		assertEquals("当前绑定邮箱：shenlei2@example.com", text(change, R.id.tv_change_phone_tip));
		// the unbinding given up at the password check: the next button still changes the address
		click(change, R.id.tv_unbind_mail);
		back(next(CheckPasswordActivity.class));
		click(change, R.id.btn_change_phone_next);
		CheckPasswordActivity password = next(CheckPasswordActivity.class);
		// The tip names the change of address, not the unbinding, which shows the check was opened
		// by the next button.
		assertEquals("为了您的账户安全，更换新邮箱账号前请先验证登录密码", text(password, R.id.tv_tip_top));
		back(password);
		unbind(change, "811");
		// Unbinding clears the address both on the account screen and in the session's personal
		// info.
		assertEquals("", text(account, R.id.mail_num_value));
		assertEquals("", UserSession.getInstance().getMyInfoDto().getEmail());

		// bound again, and unbound while the session holds no personal info
		bind(codeScreen(account, R.id.mail_num_lay, "811"), "shenlei@example.com");
		waitFor("the bound address", () -> "shenlei@example.com".equals(text(account, R.id.mail_num_value)));
		// Clearing the personal info first checks that the unbinding still completes and closes
		// its screens without it.
		UserSession.getInstance().setMyInfoDto(null);
		click(account, R.id.mail_num_lay);
		unbind(next(ChangPhoneNumberActivity.class), "811");
	}

	@Test
	public void changesThePasswordThenLogsInWithTheNewOne() {
		HomeActivity home = home();
		AccountManagementActivity account = account(home, "13805230812", "812");
		click(account, R.id.change_pwd_lay);
		ModifyPasswordActivity modify = next(ModifyPasswordActivity.class);
		// Each row is typed into the three fields in order and submitted, and the loop waits for
		// that row's message. The first two rows are refused and leave the old password in place,
		// so the third row can still use it.
		String[][] cases = { // old, new, again, the answer
				{ password("812"), "Hx812456", "Hx812457", "两次输入的新密码不一致，请重新输入" },
				{ "Wrong812", "Hx812456", "Hx812456", "原密码错误，请重新输入" },
				{ password("812"), "Hx812456", "Hx812456", "密码修改成功，请重新登录" } };
		for (String[] c : cases) {
			type(modify, R.id.et_old_password, c[0]);
			type(modify, R.id.et_new_password, c[1]);
			type(modify, R.id.et_confirm_password, c[2]);
			click(modify, R.id.btn_modify_password);
			waitFor(c[3], () -> c[3].equals(toast()));
		}
		// A successful change closes both the password screen and the account screen and opens the
		// login screen.
		waitFor("back home", () -> modify.isFinishing() && account.isFinishing());
		LoginActivity login = next(LoginActivity.class);
		type(login, R.id.et_login_username, "13805230812");
		type(login, R.id.et_login_password, password("812"));
		click(login, R.id.btn_login_click);
		// The old password no longer works, and the message counts the tries left, here four.
		waitFor("the old password refused", () -> "密码错误,还可输入4次".equals(toast()));
		signIn(login, "13805230812", "Hx812456");
		assertFalse(home.isFinishing());
	}

	/** The row → its screen → the password check → the code screen. */
	private CheckPhoneNumberActivity codeScreen(AccountManagementActivity account, int row, String person) {
		click(account, row);
		ChangPhoneNumberActivity change = next(ChangPhoneNumberActivity.class);
		click(change, R.id.btn_change_phone_next);
		CheckPasswordActivity password = next(CheckPasswordActivity.class);
		// The person's login password is checked before the code screen opens.
		type(password, R.id.et_check_phone_number, password(person));
		click(password, R.id.btn_check_next);
		// The phone and mail rows lead through the same change, password and code screens, so
		// callers tell them apart by the code screen's title.
		return next(CheckPhoneNumberActivity.class);
	}

	/** The unbind link, the password check: the screens close back to the account screen. */
	private void unbind(ChangPhoneNumberActivity change, String person) {
		click(change, R.id.tv_unbind_mail);
		CheckPasswordActivity password = next(CheckPasswordActivity.class);
		type(password, R.id.et_check_phone_number, password(person));
		click(password, R.id.btn_check_next);
		// The password check closes first, and the change screen closes after it once the success
		// message is shown.
		waitFor("the password check", password::isFinishing);
		waitFor("the unbinding", () -> "解绑成功".equals(toast()) && change.isFinishing());
	}

	/** A code to the new address, typed in: the screens close back to the account screen. */
	private void bind(CheckPhoneNumberActivity check, String address) throws Exception {
		type(check, R.id.et_check_phone_number, address);
		// The code button is pressed first, and the code is typed in only after its success
		// message appears.
		click(check, R.id.btn_count_down);
		waitFor("the code", () -> "发送验证码成功".equals(toast()));
		// The code is taken from smsCode for the same address that was asked for.
		type(check, R.id.et_check_phone_number_code, smsCode(address));
		click(check, R.id.btn_check_phone_next);
		waitFor("the binding", check::isFinishing);
		// The code screen closes before the success message is checked, which returns the test to
		// the account screen.
		assertEquals("绑定成功", toast());
	}
}
