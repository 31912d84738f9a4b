/*
 * Views and edits one account's employment profile, and checks the edit screen's rules for phone
 * and email. Both tests open the profile through profile(...) and then its edit screen from
 * rightBtn.
 */
package com.valrevan.ebao.hall.activity.employment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valrevan.ebao.huaian.R;

import org.junit.Test;

/** Job 42: my employment profile, viewed and edited; its field checks. */
public class ProfileTest extends EmploymentTestCase {

	@Test
	public void viewAndEditMyProfile() {
		EmploymentProfileActivity profile = profile("13805231103");
		assertEquals("郑洁", text(profile, R.id.emp_profile_name));
		assertEquals("大学专科", text(profile, R.id.emp_profile_degree));
		click(profile, R.id.rightBtn);
		EmploymentEditProfileActivity edit = next(EmploymentEditProfileActivity.class);
		assertEquals("320804199303180024", text(edit, R.id.et_problem_idnum));
		choose(edit, R.id.et_person_culture, 1);
		assertEquals("大学本科", text(edit, R.id.et_person_culture));
		type(edit, R.id.et_problem_phone, "13905231103");
		type(edit, R.id.et_problem_email, "zhengjie@example.com");
		press(edit, R.id.btn_modify_profile);
		// The profile screen shows the new values as soon as the edit screen finishes, without
		// being reopened.
		waitFor("the save", () -> edit.isFinishing());
		assertEquals("大学本科", text(profile, R.id.emp_profile_degree));
		assertEquals("13905231103", text(profile, R.id.emp_profile_phone));
		assertEquals("zhengjie@example.com", text(profile, R.id.emp_profile_email));
	}

	@Test
	public void mobileIsRequiredAndCheckedEmailOnlyChecked() {
		EmploymentProfileActivity profile = profile("13805231103");
		click(profile, R.id.rightBtn);
		EmploymentEditProfileActivity edit = next(EmploymentEditProfileActivity.class);
		View save = edit.findViewById(R.id.btn_modify_profile);
		assertTrue(save.isEnabled());
		// An empty email keeps save enabled while an empty phone disables it: the phone is
		// required, and the email is only checked when given.
		type(edit, R.id.et_problem_email, "");
		assertTrue(save.isEnabled());
		type(edit, R.id.et_problem_phone, "");
		assertFalse(save.isEnabled());

		// Ten digits are refused with a toast when save is pressed; once the phone is valid, a
		// malformed email is refused the same way.
		type(edit, R.id.et_problem_phone, "1390523110");
		press(edit, R.id.btn_modify_profile);
		assertEquals("请输入正确手机号", toast());
		type(edit, R.id.et_problem_phone, "13905231103");
		type(edit, R.id.et_problem_email, "zhengjie@");
		press(edit, R.id.btn_modify_profile);
		assertEquals("请输入正确邮箱", toast());
		// idleFor(1000) lets time pass after the refusal, and the screen must still be open, so no
		// save went through.
		idleFor(1000);
		assertFalse(edit.isFinishing());
	}
}
