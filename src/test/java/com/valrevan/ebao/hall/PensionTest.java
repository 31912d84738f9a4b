/*
 * Checks both pension screens. A worker's year account is reached through the hall gate. A
 * retiree's pension received by month is opened through the Host fragment, down to one month's
 * parts. After each year pick, the test waits on the accumulated months before reading rows.
 */
package com.valrevan.ebao.hall;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.hall.activity.OldPensionGetQueryActivity;
import com.valrevan.ebao.hall.activity.OldPensionTotalQueryActivity;
import com.valrevan.ebao.hall.activity.PensionDetailsActivity;
import com.valrevan.ebao.huaian.R;

import org.junit.Test;

/** Jobs 31 and 32: the pension year account of a worker, the pension a retiree received. */
public class PensionTest extends HallTestCase {

	@Test
	public void yearAccountOfAWorker() {
		gated(R.id.hall_gridview_old, 0, "sunli10", "Sl123456");
		OldPensionTotalQueryActivity account = next(OldPensionTotalQueryActivity.class);
		ListView years = (ListView) account.findViewById(R.id.listview);
		// thisYear() - 2015 counts the years from 2016 through the current year inclusive, one row
		// each.
		int count = thisYear() - 2015;
		waitFor("the years since 2016", () -> years.getAdapter().getCount() == count);
		// Years run newest first, so 2016 is the last row and the following year is at count - 2.
		View first = row(years, count - 1);
		assertEquals("2016", text(first, R.id.tv_year));
		assertEquals("4416.00", text(first, R.id.tv_amount));
		assertEquals("12", text(first, R.id.tv_years));
		assertEquals("9146.42", text(row(years, count - 2), R.id.tv_amount));
	}

	@Test
	public void pensionMonthsOfARetireeAndAMonthsParts() {
		HomeActivity home = loggedIn("wugang10", "Wg123456");
		host(home).open(new Intent(home, OldPensionGetQueryActivity.class));
		OldPensionGetQueryActivity pension = next(OldPensionGetQueryActivity.class);
		ListView months = (ListView) pension.findViewById(R.id.listview);
		pickYear(pension, "2023");
		// The accumulated months are the wait condition. They are 93 for 2023 and 105 for 2024,
		// twelve more, so they show which year's data is in place.
		waitFor("the months of 2023", () -> "93".equals(text(pension, R.id.tv_accumulative_years)));
		assertShown("正常发放", pension, R.id.tv_pension_status_value);
		assertEquals(12, months.getAdapter().getCount());
		assertEquals("2023年12月", text(row(months, 0), R.id.tv_year));
		assertEquals("1550.20", text(row(months, 0), R.id.tv_amount));
		pickYear(pension, "2024");
		waitFor("the months of 2024", () -> "105".equals(text(pension, R.id.tv_accumulative_years)));
		assertEquals("1645.20", text(row(months, 0), R.id.tv_amount));

		// Months run newest first, so row 2 of 2024 is October, whose detail lists three parts.
		tap(months, 2);
		PensionDetailsActivity parts = next(PensionDetailsActivity.class);
		ListView list = (ListView) parts.findViewById(R.id.listview);
		waitFor("the parts of 2024-10", () -> list.getAdapter().getCount() == 3);
		assertEquals("基础养老金", text(row(list, 0), R.id.tv_draw_type));
		assertEquals("1060.00", text(row(list, 0), R.id.tv_draw_money));
		assertEquals("225.00", text(row(list, 2), R.id.tv_draw_money));
	}
}
