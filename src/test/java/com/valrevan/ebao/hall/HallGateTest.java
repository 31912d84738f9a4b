/*
 * Tests the checks between a hall cell or page and its screen. signInWithoutTheLoginCheck
 * registers a listener on the shared ApiClientFactory that cuts the network only for the
 * LoginCheckMiId request, so the login completes without that check. After backing out, the cell
 * is tapped again and the hall's own check answers. The other tests open pages by intent through
 * the Host fragment. They expect either a refusal toast or dialog with no started intent, or a
 * redirect.
 */
package com.valrevan.ebao.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.hall.activity.OldPensionGetQueryActivity;
import com.valrevan.ebao.hall.activity.OldPensionTotalQueryActivity;
import com.valrevan.ebao.hall.activity.TotalBasicInfoActivity;
import com.valrevan.ebao.hall.activity.TotalMIPaymentQueryActivity;
import com.valrevan.ebao.hall.activity.TotalSICardReportLossActivity;
import com.valrevan.ebao.hall.activity.TotalSIPaymentQueryActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.login.activity.CheckPhoneNumberActivity;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.login.activity.SelectSsNumActivity;

import org.junit.Test;

import backend.Server;
import cn.valrevan.app.core.callback.ApiClientFactory;
import cn.valrevan.app.core.callback.CallBackListener;

/** The gates before the hall's pages: the number check, the roles, retirement and a bound phone. */
public class HallGateTest extends HallTestCase {

	/**
	 * A person signs in at the hall's gate while the phone loses its network for the login's own
	 * number check, and leaves the login screen logged in: the hall's check is the first to answer.
	 */
	private void signInWithoutTheLoginCheck(HomeActivity home, int grid, int cell, String name, String password) {
		// The listener toggles Server.reachable around a single request by name: off when
		// LoginCheckMiId starts and on again when it finishes. Other requests reach the server
		// normally.
		CallBackListener network = new CallBackListener() {
			public void onStartCallBack(String requestName, String... params) {
				if ("LoginCheckMiId".equals(requestName)) {
					Server.reachable = false;
				}
			}

			public void onResumeCallBack() {
			}

			public void onFinishCallBack(String requestName, String resultCode, Object resultData, String... params) {
				if ("LoginCheckMiId".equals(requestName)) {
					Server.reachable = true;
				}
			}
		};
		ApiClientFactory.getInstance().register(network);
		// answers is cleared so the wait below sees only this sign-in's replies. The awaited entry
		// pairs the request name with the no-network result code.
		answers.clear();
		tap(home, grid, cell);
		LoginActivity login = next(LoginActivity.class);
		type(login, R.id.et_login_username, name);
		type(login, R.id.et_login_password, password);
		press(login, R.id.btn_login_click);
		waitFor("the lost check", () -> answers.contains("LoginCheckMiId volley_not_net"));
		// The listener is removed as soon as the lost check is seen, so it cuts no later request.
		ApiClientFactory.getInstance().unregister(network);
		// Backing out of the login screen returns to home while still logged in. The second tap
		// and waitForReplies let the hall's check answer before the caller reads the outcome.
		login.onBackPressed();
		idle();
		tap(home, grid, cell);
		waitForReplies();
	}

	@Test
	public void numberCheckAnswersAtTheHall() {
		HomeActivity home = home();
		tab(home, 1);
		// With two numbers and none chosen, the hall starts number selection, flagged as coming
		// from login.
		signInWithoutTheLoginCheck(home, R.id.hall_gridview_total, 0, "13805230813", "Ab813123"); // two numbers, none chosen
		Intent choose = nextIntent();
		assertEquals(SelectSsNumActivity.class.getName(), choose.getComponent().getClassName());
		assertTrue(choose.getBooleanExtra("FromLogin", false));
		loggedOut();

		signInWithoutTheLoginCheck(home, R.id.hall_gridview_total, 1, "lixiuying", "Lxy12345"); // the number was merged
		// A merged number shows a notice and starts nothing until it is dismissed. Dismissing it
		// opens the tapped cell's page, cell 1 here, the payment query.
		assertEquals("您当前选择的社保个人编号已被合并，将切换到最新的社保个人编号", dialogText(R.id.know_report_msg));
		assertNull(nextIntent());
		clickInDialog(R.id.know_report_btn);
		assertEquals(TotalSIPaymentQueryActivity.class.getName(), nextIntent().getComponent().getClassName());
		loggedOut();
		// the old number put back on the account: the next notice leads to the cell tapped this time
		oldNumberBack();
		// After the number is put back, the same notice appears. Its target follows the cell
		// tapped, cell 0 this time, which opens basic information.
		signInWithoutTheLoginCheck(home, R.id.hall_gridview_total, 0, "lixiuying", "Lxy12345");
		clickInDialog(R.id.know_report_btn);
		assertEquals(TotalBasicInfoActivity.class.getName(), nextIntent().getComponent().getClassName());
		loggedOut();

		signInWithoutTheLoginCheck(home, R.id.hall_gridview_medical, 0, "13805230805", "Ab805123"); // no insurance number
		// Without an insurance account, the hall shows a toast, logs the person out (loginOut
		// replies 0) and opens nothing.
		assertEquals("您的社保账户不存在", toast());
		waitFor("the logout", () -> answers.contains("loginOut 0"));
		assertNull(nextIntent());
	}

	@Test
	public void pagesOfOtherRolesAreRefused() {
		HomeActivity home = home();
		// Signed out, a medical page leads to login. Signed in, a pension-only role is refused the
		// medical page, and a medical-only role the pension page, each with a toast and no intent.
		host(home).open(new Intent(home, TotalMIPaymentQueryActivity.class));
		assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());

		HomeActivity pensionUser = loggedIn("ylrole10", "Sl123456");
		host(pensionUser).open(new Intent(pensionUser, TotalMIPaymentQueryActivity.class));
		assertEquals("您为养老用户，无相关内容", toast());
		assertNull(nextIntent());

		loggedOut();
		HomeActivity medicalUser = loggedIn("ybrole10", "Wg123456");
		host(medicalUser).open(new Intent(medicalUser, OldPensionTotalQueryActivity.class));
		assertEquals("您为医保用户，无相关内容", toast());
		assertNull(nextIntent());
	}

	@Test
	public void pensionWindowsFollowWorkAndRetirement() {
		HomeActivity worker = loggedIn("sunli10", "Sl123456");
		host(worker).open(new Intent(worker, OldPensionGetQueryActivity.class));
		// The pension-receipt window refuses a worker with a dialog. The year-account window,
		// reached through the hall gate, refuses a retiree with a dialog.
		assertEquals("养老金领取服务窗口仅对离（退）休人员开放", dialogText(R.id.lock_user_msg));
		assertNull(nextIntent());

		loggedOut();
		gated(R.id.hall_gridview_old, 0, "wugang10", "Wg123456");
		waitFor("the refusal", () -> "养老金年账户查询窗口仅对在职人员开放".equals(dialogText(R.id.lock_user_msg)));
		assertNull(nextIntent());
	}

	@Test
	public void lossReportAsksToBindAPhoneFirst() {
		HomeActivity home = loggedIn("ylrole10", "Sl123456");
		// This role has no bound phone, so the loss report is held behind a dialog. Its OK button
		// starts phone binding with code 7 and the from-login flag.
		host(home).open(new Intent(home, TotalSICardReportLossActivity.class));
		assertNull(nextIntent());
		assertEquals("为确保你的账户安全，成功绑定手机号后才能将社保卡临时挂失", dialogText(R.id.clear_cache_content));
		clickInDialog(R.id.clear_cache_ok);
		Intent bind = nextIntent();
		assertEquals(CheckPhoneNumberActivity.class.getName(), bind.getComponent().getClassName());
		assertEquals(7, bind.getIntExtra("com.valrevan.ebao.Extra", 0));
		assertTrue(bind.getBooleanExtra("FromLogin", false));
	}
}
