/*
 * Links the employment-site account to a logged-in user through the notice screen and its login
 * screen. It also checks that linked screens stay behind that gate until the link exists.
 * employLogin goes from a grid entry through EmployNotifyActivity to EmployLoginActivity.
 * closeNotice waits for the CancelReportDialog result, dismisses it and checks that the login
 * screen finishes exactly when the title reports success. Server.reachable is a static switch on
 * the backend side, so a test that clears it sets it back before going on.
 */
package com.valrevan.ebao.hall.activity.employment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao.view.CancelReportDialog;

import org.junit.Test;

import backend.Server;

/** Job 40: link the employment-site account; the gate of the linked screens (jyw_user_id). */
public class LinkAccountTest extends EmploymentTestCase {

	/** The notice of the gate, then its login screen. */
	private EmployLoginActivity employLogin(HomeActivity home, int gridPosition) {
		tap(home, R.id.hall_gridview_employment, gridPosition);
		EmployNotifyActivity notify = next(EmployNotifyActivity.class);
		click(notify, R.id.btn_unit_login);
		return next(EmployLoginActivity.class);
	}

	/** The result notice: its title, then "know"; it closes the login screen once the account is linked. */
	private String closeNotice(EmployLoginActivity login) {
		waitFor("the result", () -> dialog() instanceof CancelReportDialog && dialog().isShowing());
		Dialog notice = dialog();
		String title = ((TextView) notice.findViewById(R.id.cancel_report_title)).getText().toString();
		notice.findViewById(R.id.have_know_report).performClick();
		idle();
		// Both sides are booleans, so the check fails in two cases: a failure title whose screen
		// is finishing, or a success title whose screen stays open.
		assertEquals("登录成功".equals(title), login.isFinishing());
		return title;
	}

	@Test
	public void linkWithTheBoundPhone() {
		HomeActivity home = loggedIn("13805231105");
		EmployLoginActivity login = employLogin(home, 1);
		// An account with a bound phone gets layout ll_1, which shows that phone and has nothing
		// to type.
		assertEquals(View.VISIBLE, login.findViewById(R.id.ll_1).getVisibility());
		assertEquals("手机号：13805231105", text(login, R.id.tv_phone));
		// The first attempt runs with the backend unreachable; it must report failure and leave
		// the screen open. Reachability is restored before the retry.
		Server.reachable = false;
		click(login, R.id.btn_employ_login);
		assertEquals("登录失败", closeNotice(login));
		Server.reachable = true;
		click(login, R.id.btn_employ_login);
		assertEquals("登录成功", closeNotice(login));
		// Success stores a non-empty jyw_user_id in the session. After that, the résumé entry
		// opens ResumeManagementActivity directly, here showing its empty-résumé layout.
		assertFalse(UserSession.getInstance().getUserDto().getJyw_user_id().isEmpty());

		tap(home, R.id.hall_gridview_employment, 1);
		ResumeManagementActivity resumes = next(ResumeManagementActivity.class);
		waitFor("the résumés", () -> resumes.findViewById(R.id.ll_null_resume).getVisibility() == View.VISIBLE);
	}

	@Test
	public void linkedScreensNeedTheLinkWhichAnSmsCodeMakes() throws Exception {
		HomeActivity home = loggedIn("jy1106");
		PositionDetailActivity detail = position(home, "护士");
		click(detail, R.id.btn_submit_resume);
		// Without the link, the apply button starts the notice screen instead of applying.
		assertEquals(EmployNotifyActivity.class.getName(), nextIntent().getComponent().getClassName());

		EmployLoginActivity login = employLogin(home, 2);
		// An account without a bound phone gets layout ll_2, which asks for a phone number and an
		// SMS code.
		assertEquals(View.VISIBLE, login.findViewById(R.id.ll_2).getVisibility());
		// Ten digits are refused before any code is requested.
		type(login, R.id.et_login_employ_phone, "1380523111");
		click(login, R.id.btn_count_down);
		assertEquals("手机号格式不正确，请重新输入", toast());
		type(login, R.id.et_login_employ_phone, "13805231116");
		click(login, R.id.btn_count_down);
		// The countdown button's text starts with the resend label once a code has been sent.
		waitFor("the code", () -> text(login, R.id.btn_count_down).startsWith(login.getString(R.string.resend_check_code)));
		// A wrong code fails and leaves jyw_user_id empty. The code issued for this phone, read
		// through smsCode, then succeeds.
		type(login, R.id.et_login_employ_number_code, "00000");
		click(login, R.id.btn_employ_login);
		assertEquals("登录失败", closeNotice(login));
		assertTrue(UserSession.getInstance().getUserDto().getJyw_user_id().isEmpty());
		type(login, R.id.et_login_employ_number_code, smsCode("13805231116"));
		click(login, R.id.btn_employ_login);
		assertEquals("登录成功", closeNotice(login));

		tap(home, R.id.hall_gridview_employment, 2);
		EmploymentProfileActivity profile = next(EmploymentProfileActivity.class);
		waitFor("the profile", () -> text(profile, R.id.emp_profile_name).length() > 0);
		assertEquals("杨帆", text(profile, R.id.emp_profile_name));
		assertEquals("13805231116", text(profile, R.id.emp_profile_phone));
		// Once linked, the profile entry opens the profile itself, and no further screen such as
		// the notice is started.
		assertNull(nextIntent());
	}
}
