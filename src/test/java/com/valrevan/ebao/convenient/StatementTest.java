/*
 * Logs in, then starts the statement picker and the cost item screen directly, using extras built
 * by two helpers. It picks a year and takes the claim id that the chosen statement returns. It
 * then opens one category of cost items for that hospital stay, moves the day with the date
 * picker, and follows a drug to its catalogue page. It ends with two bad inputs from a host, each
 * of which must end in an error toast.
 */
package com.valrevan.ebao.convenient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.valrevan.ebao.convenient.activity.MedicineCostDetailsActivity;
import com.valrevan.ebao.convenient.activity.SelectStatementListActivity;
import com.valrevan.ebao.convenient.activity.SiDicHtmlActivity;
import com.valrevan.ebao.hall.HallTestCase;
import com.valrevan.ebao.huaian.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;

import cn.valrevan.app.network.UrlConfig;

/**
 * Job 30: a statement picked by year and its cost items by category and day. Nothing in the tree
 * opens these screens; the test starts them as their host (the statement's pay form) would.
 */
public class StatementTest extends HallTestCase {

	/**
	 * Extras for the statement picker: the claim date, the hospital name and the visit type, all
	 * as strings.
	 */
	private static Intent statements(String date, String ent, String type) {
		return new Intent(RuntimeEnvironment.getApplication(), SelectStatementListActivity.class)
				.putExtra("clm_date", date).putExtra("ent", ent).putExtra("med_type", type);
	}

	/**
	 * Admission and discharge days go in as epoch milliseconds in text form, parsed in the JVM's
	 * default time zone; a day not in yyyy-MM-dd form throws ParseException.
	 */
	private static Intent costs(String clmId, String category, String type, String date, String in, String out) throws Exception {
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		return new Intent(RuntimeEnvironment.getApplication(), MedicineCostDetailsActivity.class)
				.putExtra("clm_id", clmId).putExtra("item_cat_id", category).putExtra("med_type", type)
				.putExtra("clm_date", date).putExtra("entr_date", String.valueOf(day.parse(in).getTime()))
				.putExtra("disch_date", String.valueOf(day.parse(out).getTime()));
	}

	@Test
	public void statementOfAYearAndItsCostItemsByCategoryAndDay() throws Exception {
		loggedIn("sunli10", "Sl123456");
		SelectStatementListActivity select = open(SelectStatementListActivity.class, statements("2025-04-11", "淮安市第一人民医院", "门诊"));
		ListView list = (ListView) select.findViewById(R.id.select_current_list);
		// A claim date in 2025 makes the picker open on that year, which holds one statement.
		waitFor("the statements of 2025", () -> list.getAdapter().getCount() == 1);
		assertShown("2025年全部结算单", select, R.id.select_current_year);
		pickYear(select, "2026");
		waitFor("the statements of 2026", () -> list.getAdapter().getCount() == 2);
		assertEquals("住院", text(row(list, 1), R.id.tv_clm_med_type));
		// Tapping row 1 sets an OK result carrying the claim id, which the cost screen below is
		// opened with.
		tap(list, 1);
		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
		String clmId = shadowOf(select).getResultIntent().getStringExtra("clm_id");

		// A stay from 2026-03-02 to 2026-03-06 counts five days, both ends included, and the
		// screen first shows the discharge day.
		MedicineCostDetailsActivity cost = open(MedicineCostDetailsActivity.class, costs(clmId, "1", "住院", "2026-03-06", "2026-03-02", "2026-03-06"));
		ListView items = (ListView) cost.findViewById(R.id.cost_current_list);
		// The discharge day has no drug items, so the wait is on the empty view being set rather
		// than on a row count.
		waitFor("the drugs of the discharge day", () -> items.getEmptyView() != null);
		assertEquals(0, items.getAdapter().getCount());
		assertShown("药物费用明细", cost, R.id.tv_title);
		assertShown("5天", cost, R.id.inhosp_datenum);
		click(cost, R.id.cost_hosp_date_lay);
		DatePickerDialog picker = (DatePickerDialog) dialog();
		// DatePickerDialog months are zero-based, so 2 is March and the picker moves to
		// 2026-03-04.
		picker.updateDate(2026, 2, 4);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("the drugs of 2026-03-04", () -> items.getAdapter().getCount() == 1);
		assertEquals("复方丹参滴丸", text(row(items, 0), R.id.cost_medicine_name));
		assertEquals("2盒", text(row(items, 0), R.id.tex_box_num));
		// Two boxes of the drug, with its amount shown to two decimals and a yuan suffix.
		assertEquals("64.00元", text(row(items, 0), R.id.cost_medicine_money));
		// the drug's catalogue page, which its caller does not let be shared
		row(items, 0).findViewById(R.id.img_cost_select_lay).performClick();
		SiDicHtmlActivity doc = next(SiDicHtmlActivity.class);
		// The page URL is the base doc URL with the drug's doc id appended as the docId query
		// parameter.
		assertEquals(UrlConfig.CLAIM_DOC_DETAIL_URL + "?docId=D1004", loaded(doc).getLastLoadedUrl());
		assertTrue(doc.findViewById(R.id.rightBtn).getVisibility() != View.VISIBLE);

		// Mistakes of a host: another person's statement, and a date without a four-digit year.
		open(MedicineCostDetailsActivity.class, costs("C1001", "1", "门诊", "2024-03-15", "2024-03-15", "2024-03-15"));
		// Nothing is listed here; the test waits until the toast text equals the refusal message.
		waitFor("the refusal of the items", () -> "查询结算单费用明细失败".equals(toast()));
		// Hospital and type match the earlier call and only the date differs, so the refusal comes
		// from the date alone.
		open(SelectStatementListActivity.class, statements("26-03-06", "淮安市第一人民医院", "门诊"));
		waitFor("the refusal of the list", () -> "查询结算单列表失败".equals(toast()));
	}
}
