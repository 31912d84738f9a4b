/*
 * Checks two medical lists that are chosen by year for the worker. The personal-account movements
 * come from the medical hall grid, and the reimbursements from the home grid's third cell. Each
 * screen first loads the current year. After every later pickYear, the test waits on a header
 * value that changes with the chosen year before reading rows.
 */
package com.valrevan.ebao.hall;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.valrevan.ebao.hall.activity.MedicalAccountQueryActivity;
import com.valrevan.ebao.hall.activity.MedicalSubmitAccountQueryActivity;
import com.valrevan.ebao.huaian.R;

import org.junit.Test;

/** Jobs 26 and 29: the medical personal account and the medical reimbursements, by year. */
public class MedicalQueryTest extends HallTestCase {

	@Test
	public void personalAccountMovementsOfAYear() {
		gated(R.id.hall_gridview_medical, 1, "sunli10", "Sl123456");
		MedicalAccountQueryActivity account = next(MedicalAccountQueryActivity.class);
		ListView moves = (ListView) account.findViewById(R.id.listview);
		// The period header starts at the current year, so the expected text is built from
		// thisYear.
		waitFor("this year's account", () -> (thisYear() + "年度").equals(text(account, R.id.tv_si_period)));

		pickYear(account, "2019");
		waitFor("the account of 2019", () -> "2019年度".equals(text(account, R.id.tv_si_period)));
		assertShown("2019年账户明细", account, R.id.tv_account_year);
		// Twelve movements are expected for 2019. Row 0 is read for its amount and the balance
		// after it.
		assertEquals(12, moves.getAdapter().getCount());
		assertEquals("138.00", text(row(moves, 0), R.id.tv_change_money));
		assertEquals("余额：6624.00", text(row(moves, 0), R.id.tv_change_balance));

		pickYear(account, "2025");
		waitFor("the account of 2025", () -> "2025年度".equals(text(account, R.id.tv_si_period)));
		// Row 8 of 2025 is an expense. Its balance text carries the 余额 (balance) prefix.
		View visit = row(moves, 8);
		assertEquals("2025-04-11", text(visit, R.id.tv_change_date));
		assertEquals("支出", text(visit, R.id.tv_change_in_out));
		assertEquals("15.00", text(visit, R.id.tv_change_money));
		assertEquals("余额：19461.00", text(visit, R.id.tv_change_balance));
	}

	@Test
	public void reimbursementsOfAYearWithTheirTotals() {
		gated(R.id.index_module_gridview, 2, "sunli10", "Sl123456");
		MedicalSubmitAccountQueryActivity claims = next(MedicalSubmitAccountQueryActivity.class);
		ListView list = (ListView) claims.findViewById(R.id.listview);
		// An empty view being set marks the end of the first load, even for a year with no claims.
		waitFor("this year's claims", () -> list.getEmptyView() != null);

		pickYear(claims, "2026");
		// The total 600.20 is 161.36 self-paid plus 438.84 fund-paid. Waiting on the total
		// confirms that the chosen year's data has arrived.
		waitFor("the claims of 2026", () -> "600.20".equals(text(claims, R.id.tv_all_pay_sum)));
		assertShown("2026年度报销总费用(元)", claims, R.id.tv_year_cost);
		assertShown("161.36", claims, R.id.tv_self_pay_sum);
		assertShown("438.84", claims, R.id.tv_fund_pay_sum);
		// Footer views are subtracted because the list's adapter counts them with the claim rows,
		// which leaves two claims.
		assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
		assertEquals("药店购药", text(row(list, 0), R.id.tv_claim_type));
		assertEquals("48.00", text(row(list, 0), R.id.tv_personal_fee));
		assertEquals("住院", text(row(list, 1), R.id.tv_claim_type));
		assertEquals("438.84", text(row(list, 1), R.id.tv_fund_fee));

		pickYear(claims, "2025");
		waitFor("the claims of 2025", () -> "50.00".equals(text(claims, R.id.tv_all_pay_sum)));
		assertEquals("淮安市第一人民医院", text(row(list, 0), R.id.tv_hosp_name));
		assertEquals("35.00", text(row(list, 0), R.id.tv_fund_fee));
	}
}
