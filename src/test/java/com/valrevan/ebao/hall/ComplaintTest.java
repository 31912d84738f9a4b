/*
 * Files a complaint from the list screen and follows it through. The list's row count before
 * filing is kept. The notice form refuses a submit that has no complained-about employer. After
 * filing, the list grows by one row, and that row's record number then identifies the complaint on
 * the detail screen.
 */
package com.valrevan.ebao.hall;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;
import android.widget.ListView;

import com.valrevan.ebao.hall.activity.ComplainReportDetailActivity;
import com.valrevan.ebao.hall.activity.ComplainReportNoticeActivity;
import com.valrevan.ebao.hall.activity.TotalComplainReportActivity;
import com.valrevan.ebao.huaian.R;

import org.junit.Test;

/**
 * Job 34: file a complaint, see it in the list and open it. Nothing in the tree opens the list;
 * it is started by its intent as a host would.
 */
public class ComplaintTest extends HallTestCase {

	@Test
	public void complaintIsFiledListedAndShown() {
		loggedIn("13805230102", "Zf123456");
		TotalComplainReportActivity list = open(TotalComplainReportActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.listview);
		// An empty view being set marks the end of the list's first load. Only then is the row
		// count read as the baseline.
		waitFor("the list", () -> rows.getEmptyView() != null);
		int before = rows.getAdapter().getCount();

		click(list, R.id.layout_bottom);
		ComplainReportNoticeActivity notice = next(ComplainReportNoticeActivity.class);
		assertShown("13805230102", notice, R.id.et_complain_phone);
		type(notice, R.id.et_complain_content, "单位未按时缴纳2026年11月社会保险费。");
		click(notice, R.id.btn_complain_submit);
		assertEquals("请输入被投诉单位", toast());
		type(notice, R.id.et_complain_org, "洪泽湖渔业合作社");
		((CheckBox) notice.findViewById(R.id.cb_complain_team)).setChecked(true);
		click(notice, R.id.btn_complain_submit);
		waitFor("the filing", () -> notice.isFinishing());
		assertEquals("投诉已提交", toast());

		// The new complaint is expected at row 0. Its record number is kept as the value the
		// detail screen must show.
		waitFor("the new row", () -> rows.getAdapter().getCount() == before + 1);
		assertEquals("洪泽湖渔业合作社", text(row(rows, 0), R.id.tv_complain_org_name));
		assertEquals("是", text(row(rows, 0), R.id.tv_teamflag));
		String recordNo = text(row(rows, 0), R.id.tv_complain_id);

		tap(rows, 0);
		ComplainReportDetailActivity detail = next(ComplainReportDetailActivity.class);
		waitFor("the complaint", () -> recordNo.equals(text(detail, R.id.tv_complain_id)));
		assertShown("单位未按时缴纳2026年11月社会保险费。", detail, R.id.tv_complain_content);
		assertShown("已受理", detail, R.id.tv_complain_state);
	}
}
