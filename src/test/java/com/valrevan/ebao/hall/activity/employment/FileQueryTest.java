/*
 * Looks up personnel files from the fourth entry of the employment grid. The cases are a
 * transferred file, a file without a state, a file kept on hand, a person with no file and a
 * malformed ID number. query types the name and number, presses search and waits on the
 * UnemployedArchiveActivity it starts until either the found layout or the not-found layout shows.
 * Each result is closed with back, so the next query reuses the same form.
 */
package com.valrevan.ebao.hall.activity.employment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.huaian.R;

import org.junit.Test;

/** Job 44: the personnel file of an unemployed person, by name and ID number (95102: no file). */
public class FileQueryTest extends EmploymentTestCase {

	private UnemployedArchiveActivity query(FileQueryActivity form, String name, String idNo) {
		type(form, R.id.et_name, name);
		type(form, R.id.et_id_card, idNo);
		press(form, R.id.btn_search);
		UnemployedArchiveActivity result = next(UnemployedArchiveActivity.class);
		// Either layout counts as an answer, so the same helper serves both found and not-found
		// results.
		waitFor("the answer", () -> result.findViewById(R.id.ll_file_exist).getVisibility() == View.VISIBLE
				|| result.findViewById(R.id.ll_file_none).getVisibility() == View.VISIBLE);
		return result;
	}

	@Test
	public void lookUpPersonnelFiles() {
		HomeActivity home = launchHome();
		hall(home, R.id.tab_hall_employment_ll);
		tap(home, R.id.hall_gridview_employment, 3);
		FileQueryActivity form = next(FileQueryActivity.class);
		// Search starts disabled while both fields are still empty.
		assertFalse(form.findViewById(R.id.btn_search).isEnabled());

		UnemployedArchiveActivity out = query(form, "陈静", "320830199206150029");
		assertEquals("已调出", text(out, R.id.tv_file_state));
		assertEquals("淮安市第一人民医院", text(out, R.id.tv_receive_unit));
		assertEquals("2017-09-01", text(out, R.id.tv_call_out_date));
		back(out);

		UnemployedArchiveActivity noState = query(form, "周敏", "320803199007150043");
		assertEquals("淮安市人力资源服务中心", text(noState, R.id.tv_receive_unit));
		back(noState);

		UnemployedArchiveActivity kept = query(form, "刘洋", "320813198801200050");
		assertEquals("DA2016080015", text(kept, R.id.tv_file_no));
		// For a file kept on hand, the rows ll_4 and ll_5 are hidden.
		assertEquals(View.GONE, kept.findViewById(R.id.ll_4).getVisibility());
		assertEquals(View.GONE, kept.findViewById(R.id.ll_5).getVisibility());
		back(kept);

		UnemployedArchiveActivity none = query(form, "刘洋", "320802199001010027");
		assertEquals(View.GONE, none.findViewById(R.id.ll_file_exist).getVisibility());
		back(none);

		// Seventeen digits is one short of an ID number. It is refused with a toast, and no result
		// screen is started.
		type(form, R.id.et_id_card, "32081319880120005");
		press(form, R.id.btn_search);
		assertEquals("身份证号码格式不正确，请重新输入", toast());
		assertNull(nextIntent());
	}
}
