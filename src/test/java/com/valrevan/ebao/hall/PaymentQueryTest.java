/*
 * Checks yearly payment history for social and medical insurance. Both screens start on the
 * current year, whose row or group count equals the months so far. They then switch to earlier
 * years and read month rows through helpers that walk each row's view tree by child index. The
 * social test also opens one month's detail with its five insurance parts.
 */
package com.valrevan.ebao.hall;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.valrevan.ebao.hall.activity.TotalMIPaymentQueryActivity;
import com.valrevan.ebao.hall.activity.TotalSIPaymentDetailActivity;
import com.valrevan.ebao.hall.activity.TotalSIPaymentQueryActivity;
import com.valrevan.ebao.huaian.R;

import org.junit.Test;

import java.util.Calendar;

/** Jobs 24 and 25: social- and medical-insurance payments by year, and one month's detail. */
public class PaymentQueryTest extends HallTestCase {

	/**
	 * Months so far this year: Calendar.MONTH counts from 0, so in March it is 2 and this field is
	 * 3.
	 */
	private final int monthsThisYear = Calendar.getInstance().get(Calendar.MONTH) + 1;

	/** The month row's mark of an insurance: 1 endowment, 2 medical, 3 maternity, 4 injury, 5 unemployment. */
	private static int mark(View row, int insurance) {
		// The row's first child is a group whose child 0 is the month text and children 1 to 5 are
		// the insurance marks, so insurance doubles as the child index.
		return icon((ImageView) ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(insurance));
	}

	private static String month(View row) {
		return ((android.widget.TextView) ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(0)).getText().toString();
	}

	@Test
	public void socialInsuranceMonthsOfAYearAndAMonthsParts() {
		gated(R.id.hall_gridview_total, 1, "sunli10", "Sl123456");
		TotalSIPaymentQueryActivity query = next(TotalSIPaymentQueryActivity.class);
		ListView months = (ListView) query.findViewById(R.id.payment_content);
		// The first load is the current year, one row per month so far.
		waitFor("this year's months", () -> months.getAdapter().getCount() == monthsThisYear);

		pickYear(query, "2025");
		// Rows run newest first, so with row 0 at 2025-12, row 9 is 2025-03 and row 8 is 2025-04.
		waitFor("the months of 2025", () -> months.getAdapter().getCount() == 12 && "2025-12".equals(month(row(months, 0))));
		assertEquals("2025-03", month(row(months, 9)));
		// The endowment mark is unpaid in March and paid in April.
		assertEquals(R.drawable.social_icon_unpaid, mark(row(months, 9), 1));
		assertEquals(R.drawable.social_icon_pay, mark(row(months, 8), 1));

		tap(months, 8);
		TotalSIPaymentDetailActivity detail = next(TotalSIPaymentDetailActivity.class);
		assertShown("2025-04", detail, R.id.tv_year);
		assertShown("淮安市智联科技有限公司", detail, R.id.tv_company);
		ExpandableListView parts = (ExpandableListView) detail.findViewById(R.id.nsl_si_payment_detail);
		ExpandableListAdapter adapter = parts.getExpandableListAdapter();
		// The detail has five groups, one per insurance. Group views are built straight from the
		// adapter, without the list laying them out.
		waitFor("the parts of the month", () -> adapter.getGroupCount() == 5);
		View endowment = adapter.getGroupView(0, false, null, parts);
		assertEquals("企业职工基本养老保险", text(endowment, R.id.si_type));
		// An endowment base of 6800.00 gives 1088.00 for the employer and 544.00 for the person,
		// 16% and 8% of the base.
		assertEquals("6800.00", text(endowment, R.id.si_base_line));
		assertEquals("1088.00", text(endowment, R.id.si_unity));
		assertEquals("544.00", text(endowment, R.id.si_person));
	}

	@Test
	public void medicalInsurancePaymentsOfAYear() {
		gated(R.id.hall_gridview_medical, 0, "sunli10", "Sl123456");
		TotalMIPaymentQueryActivity query = next(TotalMIPaymentQueryActivity.class);
		ExpandableListView list = (ExpandableListView) query.findViewById(R.id.mi_payment_lv);
		waitFor("this year's payments", () -> list.getExpandableListAdapter().getGroupCount() == monthsThisYear);

		pickYear(query, "2019");
		waitFor("the payments of 2019", () -> list.getExpandableListAdapter().getGroupCount() == 12
				&& "201912".equals(text(group(list, 0), R.id.tv_date)));
		assertEquals("92.00", text(group(list, 0), R.id.tv_coll));
		pickYear(query, "2025");
		waitFor("the payments of 2025", () -> "202512".equals(text(group(list, 0), R.id.tv_date)));
		assertEquals("欠缴", text(group(list, 9), R.id.tv_pay_statu));
		// The unpaid month's first child shows an amount of 0.00.
		assertEquals("0.00", text(child(list, 9), R.id.tv_amount));
		assertEquals("已到账", text(group(list, 8), R.id.tv_pay_statu));
		assertEquals("136.00", text(group(list, 8), R.id.tv_coll));
		View april = child(list, 8);
		assertEquals("204.00", text(april, R.id.tv_amount));
		// The employer's share is read from the nested view with id 0 inside April's child view.
		assertEquals("544.00", text(april.findViewById(0), R.id.tv_org_coll));
	}

	private static View group(ExpandableListView list, int i) {
		// Builds group i's view from the adapter, with no view to reuse.
		return list.getExpandableListAdapter().getGroupView(i, false, null, list);
	}

	private static View child(ExpandableListView list, int i) {
		// Expands group i, then builds its first child view. Only child 0 is ever read.
		list.expandGroup(i);
		return list.getExpandableListAdapter().getChildView(i, 0, true, null, list);
	}
}
