/*
 * Checks the basic-information screen twice in one run. A worker reaches it from the home grid's
 * first cell through the login gate. After logging out, a retiree reaches it from the hall tab's
 * first cell. Each visit waits for the name before reading the other fields, because the record
 * arrives after the screen opens.
 */
package com.valrevan.ebao.hall;

import static org.junit.Assert.assertEquals;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.hall.activity.TotalBasicInfoActivity;
import com.valrevan.ebao.huaian.R;

import org.junit.Test;

/** Job 22: basic information, from the home grid and from the hall, for a worker and a retiree. */
public class BasicInfoTest extends HallTestCase {

	@Test
	public void basicInformationOfTheLoggedInPerson() {
		HomeActivity home = gated(R.id.index_module_gridview, 0, "sunli10", "Sl123456");
		TotalBasicInfoActivity info = next(TotalBasicInfoActivity.class);
		waitFor("the record", () -> "孙立".equals(text(info, R.id.basic_info_name)));
		assertShown("3208010101", info, R.id.basic_info_si_num);
		assertShown("320802198807160038", info, R.id.basic_info_id_card_num);
		assertShown("A10010101", info, R.id.basic_info_card_num);
		assertShown("淮安市智联科技有限公司", info, R.id.si_info_unity);
		assertShown("基本养老(参保)、基本医疗(参保)、失业保险(参保)、生育保险(参保)、工伤保险(参保)", info, R.id.si_info_coll_state);

		// The retiree's sign-in must start signed out. The hall cell is tapped once to reach the
		// gate and again after logging in, as gated does.
		back(info);
		loggedOut();
		tab(home, 1);
		tap(home, R.id.hall_gridview_total, 0);
		gate("wugang10", "Wg123456");
		tap(home, R.id.hall_gridview_total, 0);
		TotalBasicInfoActivity retiree = next(TotalBasicInfoActivity.class);
		waitFor("the record", () -> "吴刚".equals(text(retiree, R.id.basic_info_name)));
		assertShown("2016-04-01", retiree, R.id.bi_detatil_retire_time);
		assertShown("退休人员", retiree, R.id.si_info_yb_emp_type);
		// For the retiree only endowment is active and the other four insurances are paused.
		assertEquals("基本养老(退休)、基本医疗(暂停)、失业保险(暂停)、生育保险(暂停)、工伤保险(暂停)", text(retiree, R.id.si_info_coll_state));
	}
}
