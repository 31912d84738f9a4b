/*
 * Drives the card-record change form. The changeScreen helper opens it from the basic-information
 * screen and waits until the mobile field is filled. One test files a change through the password
 * screen, including one refused password, then reopens the form to see the saved values and the
 * pending, locked state. The other runs each form check against a table of bad inputs and confirms
 * that none of them reaches the password step.
 */
package com.valrevan.ebao.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.valrevan.ebao.hall.activity.TotalBasicInfoActivity;
import com.valrevan.ebao.hall.activity.TotalSICardInfoChangeActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.login.activity.CheckPasswordActivity;
import com.valrevan.ebao123.std.bussiness.dto.SiCardInfoDTO;

import org.junit.Test;

/** Job 23: the contact data on the card record, and the checks of its form. */
public class CardInfoChangeTest extends HallTestCase {

	/**
	 * Returns the form only once its mobile field is non-empty, so callers read loaded values
	 * rather than empty fields before the record arrives.
	 */
	private TotalSICardInfoChangeActivity changeScreen(TotalBasicInfoActivity info) {
		click(info, R.id.bi_detatil_si_info_change);
		TotalSICardInfoChangeActivity change = next(TotalSICardInfoChangeActivity.class);
		waitFor("the card record", () -> text(change, R.id.et_mobileno).length() > 0);
		return change;
	}

	@Test
	public void changeIsFiledAfterThePasswordAndThenLocksTheForm() {
		gated(R.id.hall_gridview_total, 0, "13805230102", "Zf123456");
		TotalBasicInfoActivity info = next(TotalBasicInfoActivity.class);
		TotalSICardInfoChangeActivity change = changeScreen(info);
		assertEquals("淮安市洪泽区东风路8号", text(change, R.id.et_house_address));
		// Before any change is filed, the re-modify layout is hidden. The same layout is compared
		// again after filing.
		assertEquals(View.GONE, change.findViewById(R.id.layout_remodify).getVisibility());

		type(change, R.id.et_house_address, "淮安市洪泽区东风路18号");
		type(change, R.id.et_email, "zhoufang@example.com");
		click(change, R.id.bt_submit);
		CheckPasswordActivity password = next(CheckPasswordActivity.class);
		type(password, R.id.et_check_phone_number, "Zf654321");
		click(password, R.id.btn_check_next);
		// A wrong password gets a toast counting the tries left, here 4. The password screen stays
		// open for the retry that follows.
		waitFor("the refusal", () -> "密码错误,还可输入4次".equals(toast()));
		type(password, R.id.et_check_phone_number, "Zf123456");
		click(password, R.id.btn_check_next);
		waitFor("the success notice", () -> "变更成功".equals(dialogText(R.id.cancel_report_title)));
		clickInDialog(R.id.have_know_report);
		// Once the success notice is dismissed, both the password screen and the form must be
		// finishing. This makes the next open of the form a fresh screen.
		assertEquals(true, password.isFinishing() && change.isFinishing());

		// Opened again from the same basic-information screen, the form shows the filed values.
		// With the change pending, it shows the re-modify layout and disables the mobile field.
		TotalSICardInfoChangeActivity pending = changeScreen(info);
		assertEquals("淮安市洪泽区东风路18号", text(pending, R.id.et_house_address));
		assertEquals("zhoufang@example.com", text(pending, R.id.et_email));
		assertEquals(View.VISIBLE, pending.findViewById(R.id.layout_remodify).getVisibility());
		assertFalse(pending.findViewById(R.id.et_mobileno).isEnabled());
	}

	@Test
	public void formChecksRunInOrderBeforeThePasswordStep() {
		loggedIn("sunli10", "Sl123456");
		TotalSICardInfoChangeActivity change = open(TotalSICardInfoChangeActivity.class);
		waitFor("the card record", () -> text(change, R.id.et_mobileno).length() > 0);
		// Each row types all four fields, so nothing carries over between rows. The expected
		// message is the first check that fails, so the rows follow the checks' order: unchanged
		// data, empty mobile, ten-digit mobile, bad e-mail, empty address, five-digit postcode.
		String[][] cases = { // mobile, e-mail, address, postcode, message
				{ "13805230101", "sunli@example.com", "淮安市清江浦区淮海南路20号", "223001", "信息未更改" },
				{ "", "", "淮安市清江浦区淮海南路20号", "", "手机号码不能为空" },
				{ "1380523010", "", "淮安市清江浦区淮海南路20号", "", "请输入正确格式的手机号码！" },
				{ "13805230101", "sunli@", "淮安市清江浦区淮海南路20号", "", "请输入正确格式的电子邮箱！" },
				{ "13805230101", "", "", "", "通讯地址不能为空" },
				{ "13805230101", "", "淮安市清江浦区淮海南路20号", "22300", "请输入正确的6位数字邮政编码！" } };
		for (String[] c : cases) {
			fill(change, c);
			click(change, R.id.bt_submit);
			assertEquals(c[4], toast());
			// No started intent after a refusal shows that the check stopped the submit before the
			// password step.
			assertEquals(null, nextIntent());
		}
		// A new mobile number with valid other fields passes every check. The password step gets
		// step code 8 and the edited record as a serializable extra.
		fill(change, new String[] { "13805230111", "", "淮安市清江浦区淮海南路20号", "" });
		click(change, R.id.bt_submit);
		Intent step = nextIntent();
		assertEquals(CheckPasswordActivity.class.getName(), step.getComponent().getClassName());
		assertEquals(8, step.getIntExtra("com.valrevan.ebao.Extra", 0));
		assertEquals("13805230111", ((SiCardInfoDTO) step.getSerializableExtra("com.ralvafen.net.Login.EXTRA_OBJ")).getMobile());
	}

	/**
	 * Types the first four columns of a row into mobile, e-mail, address and postcode, in that
	 * order. A fifth column, the expected message, is not read here.
	 */
	private static void fill(TotalSICardInfoChangeActivity change, String[] c) {
		type(change, R.id.et_mobileno, c[0]);
		type(change, R.id.et_email, c[1]);
		type(change, R.id.et_house_address, c[2]);
		type(change, R.id.et_zip_code, c[3]);
	}
}
