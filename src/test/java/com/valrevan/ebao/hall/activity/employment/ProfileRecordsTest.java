/*
 * Adds, edits and deletes the education, certificate, training and work records of one account's
 * employment profile, and checks the input rules of their edit screens. records opens a record
 * list from a profile entry and waits for a given row count. date sets the three pickers of a date
 * dialog. done runs a save or a deletion, then waits for the edit screen to finish and for the
 * list to reload. save wraps done for the save button, and delete wraps it for the delete
 * confirmation. Each test sets the profile field before it calls records.
 */
package com.valrevan.ebao.hall.activity.employment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.ClearCacheDialog;

import org.junit.Test;

/** Job 43: education, certificate, training and work records of my profile: add, edit, delete; their checks. */
public class ProfileRecordsTest extends EmploymentTestCase {

	/**
	 * Set at the start of each test from profile(...); records clicks entries on it, so it must be
	 * set before records is called.
	 */
	private EmploymentProfileActivity profile;

	/** A record list of the profile, loaded with `count` rows. */
	private ProfileListActivity records(int entry, int count) {
		click(profile, entry);
		ProfileListActivity list = next(ProfileListActivity.class);
		// Waiting on the exact count also covers the asynchronous load of the list.
		waitFor("the records", () -> rows(list) == count);
		return list;
	}

	private static int rows(ProfileListActivity list) {
		// Uses the raw adapter count, header and footer rows included, unlike dataRows.
		return ((ListView) list.findViewById(R.id.problem_listView)).getAdapter().getCount();
	}

	private static String title(ProfileListActivity list, int row) {
		return text(row((ListView) list.findViewById(R.id.problem_listView), row), R.id.tv_title);
	}

	/** The date dialog of a field: year, month, day, then 确定. */
	static void date(Activity screen, int field, int year, int month, int day) {
		// Package-private, so other tests in this package can use it too. The pickers' values are
		// set directly rather than by scrolling.
		click(screen, field);
		Dialog d = dialog();
		((NumberPicker) d.findViewById(R.id.time_year)).setValue(year);
		((NumberPicker) d.findViewById(R.id.time_month)).setValue(month);
		((NumberPicker) d.findViewById(R.id.time_day)).setValue(day);
		d.findViewById(R.id.time_confirm).performClick();
		idle();
	}

	/**
	 * A save or a deletion: back on the list, until it is reloaded with `count` rows (the screens
	 * share the record objects, so a reload shows as new objects).
	 */
	private void done(EmploymentUpdateActivity screen, ProfileListActivity list, int count, Runnable action) {
		ListAdapter records = ((ListView) list.findViewById(R.id.problem_listView)).getAdapter();
		// The item at row 0 is kept from before the action. After an edit the count stays the
		// same, for example 2 rows before and after, so only a new object at row 0 shows that the
		// list reloaded. With a count of 0 there is no row to compare, and the identity check is
		// skipped.
		Object first = records.getCount() > 0 ? records.getItem(0) : null;
		action.run();
		waitFor("the answer", screen::isFinishing);
		waitFor("the records", () -> rows(list) == count && (count == 0 || records.getItem(0) != first));
	}

	private void save(EmploymentUpdateActivity screen, ProfileListActivity list, int count) {
		done(screen, list, count, () -> press(screen, R.id.btn_modify_profile));
	}

	private void delete(EmploymentUpdateActivity screen, ProfileListActivity list, int count) {
		// rightBtn opens a ClearCacheDialog, and its ok button performs the deletion inside done.
		click(screen, R.id.rightBtn);
		Dialog confirm = dialog();
		assertTrue(confirm instanceof ClearCacheDialog);
		done(screen, list, count, () -> confirm.findViewById(R.id.clear_cache_ok).performClick());
	}

	@Test
	public void addEditAndDeleteRecords() {
		profile = profile("13805231103");
		ProfileListActivity edus = records(R.id.rl_emp_profile_education, 1);
		click(edus, R.id.btn_add);
		EmploymentUpdateEduActivity edu = next(EmploymentUpdateEduActivity.class);
		date(edu, R.id.et_entrance_time, 2015, 9, 1);
		date(edu, R.id.et_graduation_time, 2017, 7, 1);
		type(edu, R.id.et_college, "南京医科大学");
		choose(edu, R.id.et_education, 2);
		choose(edu, R.id.et_professional, 2);
		save(edu, edus, 2);
		// The order of the two rows after the reload is not assumed. The new record is found by
		// its college name, which gives index 0 or 1.
		int added = "南京医科大学".equals(title(edus, 0)) ? 0 : 1;
		tap(edus, R.id.problem_listView, added);
		EmploymentUpdateEduActivity edited = next(EmploymentUpdateEduActivity.class);
		// Reopening the record shows the saved date formatted year-month-day, and the major chosen
		// as option 2.
		assertEquals("2015-09-01", text(edited, R.id.et_entrance_time));
		assertEquals("护理学类", text(edited, R.id.et_professional));
		type(edited, R.id.et_college, "南京医科大学康达学院");
		save(edited, edus, 2);
		assertEquals("南京医科大学康达学院", title(edus, added));
		tap(edus, R.id.problem_listView, added);
		// Deleting the added record brings the list back to its one original row.
		delete(next(EmploymentUpdateEduActivity.class), edus, 1);
		back(edus);

		ProfileListActivity certs = records(R.id.rl_emp_profile_certificate, 1);
		tap(certs, R.id.problem_listView, 0);
		EmploymentUpdateCertificateActivity cert = next(EmploymentUpdateCertificateActivity.class);
		type(cert, R.id.et_certificate, "护士执业证书（注册）");
		save(cert, certs, 1);
		assertEquals("护士执业证书（注册）", title(certs, 0));
		back(certs);

		ProfileListActivity trains = records(R.id.rl_emp_profile_train, 1);
		click(trains, R.id.btn_add);
		EmploymentUpdateTrainActivity train = next(EmploymentUpdateTrainActivity.class);
		date(train, R.id.et_start_time, 2020, 5, 1);
		date(train, R.id.et_end_time, 2020, 6, 1);
		type(train, R.id.et_train_class, "母婴护理");
		type(train, R.id.et_train_org, "淮安市职业技能培训中心");
		save(train, trains, 2);
		back(trains);

		ProfileListActivity works = records(R.id.rl_emp_profile_experience, 1);
		tap(works, R.id.problem_listView, 0);
		// The only work record is deleted, so done waits for zero rows without comparing items.
		delete(next(EmploymentUpdateExperienceActivity.class), works, 0);
	}

	/** Tries a save that the screen refuses with a message, and stays. */
	private static void refused(EmploymentUpdateActivity screen, String message) {
		press(screen, R.id.btn_modify_profile);
		assertEquals(message, toast());
		// A refusal leaves the edit screen open; the toast names the rule that was broken.
		assertFalse(screen.isFinishing());
	}

	@Test
	public void datesInOrderLengthsAndRequiredFields() {
		profile = profile("13805231103");
		ProfileListActivity edus = records(R.id.rl_emp_profile_education, 1);
		click(edus, R.id.btn_add);
		EmploymentUpdateEduActivity edu = next(EmploymentUpdateEduActivity.class);
		date(edu, R.id.et_entrance_time, 2016, 9, 1);
		date(edu, R.id.et_graduation_time, 2016, 9, 1);
		type(edu, R.id.et_college, "淮阴师范学院");
		choose(edu, R.id.et_education, 3);
		// Save stays disabled until the major is also chosen, so every required field is filled
		// before save is pressed.
		assertFalse(edu.findViewById(R.id.btn_modify_profile).isEnabled());
		choose(edu, R.id.et_professional, 0);
		// Equal entrance and graduation dates are refused, and so is a graduation before entrance;
		// the entrance must be strictly earlier.
		refused(edu, "入学时间应早于毕业时间");
		date(edu, R.id.et_graduation_time, 2015, 7, 1);
		refused(edu, "入学时间应早于毕业时间");
		date(edu, R.id.et_graduation_time, 2019, 7, 1);
		// The college name here is 31 characters, one past the limit of 30.
		type(edu, R.id.et_college, "淮阴师范学院淮阴师范学院淮阴师范学院淮阴师范学院淮阴师范学院淮");
		refused(edu, "学校最多输入30字");
		back(edu);
		back(edus);

		ProfileListActivity certs = records(R.id.rl_emp_profile_certificate, 1);
		click(certs, R.id.btn_add);
		EmploymentUpdateCertificateActivity cert = next(EmploymentUpdateCertificateActivity.class);
		type(cert, R.id.et_certificate, "普通话水平测试等级证书");
		assertFalse(cert.findViewById(R.id.btn_modify_profile).isEnabled());
		date(cert, R.id.et_entrance_time, 2013, 5, 1);
		// The certificate code is longer than 20 characters, so only the length rule is left to
		// refuse it.
		type(cert, R.id.et_certificate_code, "PTH20130501000000000X1");
		refused(cert, "证书编号最多输入20字");
		back(cert);
		back(certs);

		ProfileListActivity works = records(R.id.rl_emp_profile_experience, 1);
		click(works, R.id.btn_add);
		EmploymentUpdateExperienceActivity work = next(EmploymentUpdateExperienceActivity.class);
		date(work, R.id.et_start_time, 2020, 3, 1);
		date(work, R.id.et_end_time, 2019, 3, 1);
		// Save is disabled here while the organisation name is still empty. Once the name is
		// typed, the reversed dates are refused only when save is pressed.
		assertFalse(work.findViewById(R.id.btn_modify_profile).isEnabled());
		type(work, R.id.et_org_name, "淮安市妇幼保健院");
		refused(work, "开始时间应早于结束时间");
	}
}
