/*
 * Covers reporting a lost social-security card and medical card. The first test walks a report
 * through the password and SMS-code screens and back to the card screen in its new state. The
 * second reaches the medical-card screen through a hall fragment added to home. The third opens
 * both screens for a person whose cards are already reported, then reopens them with a false
 * result extra to show the failure text. The third test turns Server.reachable off and on again,
 * so the flag is back on before it ends.
 */
package com.valrevan.ebao.hall;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.fragment.HallFragment;
import com.valrevan.ebao.hall.activity.TotalMICardReportLossActivity;
import com.valrevan.ebao.hall.activity.TotalSICardReportLossActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.login.activity.CheckPasswordActivity;
import com.valrevan.ebao.login.activity.CheckPhoneNumberActivity;

import org.junit.Test;

import backend.Server;

/** Jobs 27 and 28: reporting a lost card, and how each card state is shown. */
public class CardLossTest extends HallTestCase {

	@Test
	public void lostCardIsReportedAfterPasswordAndSmsCode() throws Exception {
		HomeActivity home = loggedIn("13805230102", "Zf123456");
		// Host opens the screen through BaseFragment's gate, as a hall page would, with the person
		// already logged in.
		host(home).open(new Intent(home, TotalSICardReportLossActivity.class));
		TotalSICardReportLossActivity loss = next(TotalSICardReportLossActivity.class);
		waitFor("the card", () -> "A10010202".equals(text(loss, R.id.tv_siCardNo)));
		assertShown("周芳", loss, R.id.tv_name);
		assertEquals(View.GONE, loss.findViewById(R.id.layout_report_result).getVisibility());

		click(loss, R.id.btn_report);
		CheckPasswordActivity password = next(CheckPasswordActivity.class);
		assertShown("下一步", password, R.id.btn_check_next);
		type(password, R.id.et_check_phone_number, "Zf123456");
		click(password, R.id.btn_check_next);
		CheckPhoneNumberActivity sms = next(CheckPhoneNumberActivity.class);
		// The SMS screen is expected to show the phone number of the logged-in person already
		// filled in.
		assertShown("13805230102", sms, R.id.et_check_phone_number);
		click(sms, R.id.btn_count_down);
		waitFor("the code", () -> "发送验证码成功".equals(toast()));
		type(sms, R.id.et_check_phone_number_code, "12345");
		click(sms, R.id.btn_check_phone_next);
		// A five-digit code is refused for its length. The code sent for this phone is then read
		// with smsCode and entered.
		assertEquals("验证码长度不正确，请重新输入", toast());
		type(sms, R.id.et_check_phone_number_code, smsCode("13805230102"));
		click(sms, R.id.btn_check_phone_next);

		// A successful report opens the card screen again. The test reads the submit toast, waits
		// for the new state, and expects the report button hidden.
		TotalSICardReportLossActivity after = next(TotalSICardReportLossActivity.class);
		assertEquals("提交成功", toast());
		waitFor("the new state", () -> "挂失已受理，办理中".equals(text(after, R.id.tv_state)));
		assertEquals(View.GONE, after.findViewById(R.id.btn_report).getVisibility());
	}

	@Test
	public void medicalCardScreenOfTheOldHallShowsTheCardAndLeadsToThePassword() {
		HomeActivity home = loggedIn("sunli10", "Sl123456");
		HallFragment oldHall = new HallFragment();
		home.getSupportFragmentManager().beginTransaction().add(R.id.realtabcontent, oldHall).commit();
		// The fragment commit runs later, so idle is called before getView is used to find the
		// grid.
		idle();
		AdapterView<?> grid = (AdapterView<?>) oldHall.getView().findViewById(R.id.hall_gridview_total);
		// The grid draws two cells and a blank; position 3, which the fragment handles, is clicked
		// as a tap there would be.
		grid.performItemClick(null, 3, 3);
		TotalMICardReportLossActivity card = next(TotalMICardReportLossActivity.class);
		waitFor("the card", () -> "A10010101".equals(text(card, R.id.tv_miCardNo)));
		assertShown("孙立", card, R.id.tv_name);
		assertShown("正常", card, R.id.tv_miCardstate);
		click(card, R.id.btn_report);
		// The medical card's password step carries code 9 in the same extra that the card-record
		// change sets to 8.
		assertEquals(9, next(CheckPasswordActivity.class).getIntent().getIntExtra("com.valrevan.ebao.Extra", 0));
	}

	@Test
	public void cardStatesAreShownOnBothScreens() {
		loggedIn("wugang10", "Wg123456");
		TotalSICardReportLossActivity si = open(TotalSICardReportLossActivity.class);
		// Both cards of this person are already reported. Each screen shows the success state and
		// its validity period with no report button.
		waitFor("a reported card", () -> "挂失成功".equals(text(si, R.id.tv_state)));
		assertShown("挂失有效期：2026-12-01 至 2026-12-31", si, R.id.tv_time);
		assertEquals(View.GONE, si.findViewById(R.id.btn_report).getVisibility());
		TotalMICardReportLossActivity mi = open(TotalMICardReportLossActivity.class);
		waitFor("a reported card", () -> "挂失成功".equals(text(mi, R.id.tv_miCardstate)));
		assertShown("挂失有效期：2026-12-01 至 2026-12-31", mi, R.id.tv_time);
		assertEquals(View.GONE, mi.findViewById(R.id.btn_report).getVisibility());

		// A failed report comes back with result false: the failure shows whatever the server says.
		Intent failed = new Intent(si, TotalSICardReportLossActivity.class).putExtra("result", false);
		// Opened with the false result extra, the screen still loads the card, shows the failure
		// text in the state field, and offers the report button again.
		TotalSICardReportLossActivity retry = open(TotalSICardReportLossActivity.class, failed);
		waitFor("the card", () -> "A10010303".equals(text(retry, R.id.tv_siCardNo)));
		assertShown("数据提交失败，请稍候再试", retry, R.id.tv_state);
		assertEquals(View.VISIBLE, retry.findViewById(R.id.btn_report).getVisibility());

		// The medical card's failure opened while the server is out of reach: the retry tap brings the card back.
		Server.reachable = false;
		TotalMICardReportLossActivity offline = open(TotalMICardReportLossActivity.class,
				new Intent(mi, TotalMICardReportLossActivity.class).putExtra("result", false));
		// While the server is unreachable, the card layout stays hidden. Reachable is set back
		// before the empty view is tapped, and that tap reloads the card.
		assertEquals(View.GONE, offline.findViewById(R.id.sicard_report_lay).getVisibility());
		Server.reachable = true;
		click(offline, R.id.empty);
		waitFor("the card", () -> "A10010303".equals(text(offline, R.id.tv_miCardNo)));
		assertEquals(View.VISIBLE, offline.findViewById(R.id.sicard_report_lay).getVisibility());
		assertShown("数据提交失败，请稍候再试", offline, R.id.tv_miCardstate);
	}
}
