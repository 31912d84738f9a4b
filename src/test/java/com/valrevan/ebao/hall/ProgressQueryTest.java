package com.valrevan.ebao.hall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListView;

import com.valrevan.ebao.hall.activity.ProgressQueryActivity;
import com.valrevan.ebao.huaian.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 33: the progress of a card application, by ID number, without login. Nothing in the tree
 * opens the screen; it is started by its intent as a host would.
 */
public class ProgressQueryTest extends HallTestCase {

	private static void search(ProgressQueryActivity a, String idNo) {
		type(a, R.id.et_search, idNo);
		click(a, R.id.btn_search);
	}

	@Test
	public void progressOfTwoPersonsCards() {
		ProgressQueryActivity query = open(ProgressQueryActivity.class);
		ListView steps = (ListView) query.findViewById(R.id.listView);
		search(query, "320803195603090018");
		waitFor("the progress", () -> "2026-12-10 09:30:00".equals(text(row(steps, 5), R.id.tv_date)));
		assertEquals("吴刚您好，您的社保卡已制作完成，正在发往淮安区社保服务大厅", text(row(steps, 5), R.id.tv_content));
		assertEquals(View.INVISIBLE, row(steps, 6).findViewById(R.id.tv_date).getVisibility());

		search(query, "320813198001011243");
		waitFor("the third step", () -> row(steps, 2).findViewById(R.id.tv_date).getVisibility() == View.VISIBLE);
		search(query, "320802198807160038");
		waitFor("the progress", () -> "2019-05-20 10:00:00".equals(text(row(steps, 7), R.id.tv_date)));
		assertEquals("孙立您好，您的社保卡已到达淮安市社保卡服务中心，请携带身份证前往领取", text(row(steps, 7), R.id.tv_content));
		// the list draws the former current step of 周芳 again, now done, with the done mark
		assertFalse(steps.getChildAt(2).findViewById(R.id.img_num).isPressed());

		search(query, "320802199001010027");
		waitFor("no result", () -> "未找到符合条件的结果".equals(toast()));
		// the previous person's steps are gone from the list
		assertEquals(View.INVISIBLE, row(steps, 7).findViewById(R.id.tv_date).getVisibility());
	}

	@Test
	public void wrongNumbersAreRefusedAndRepeatedFailuresPointToTheHotline() {
		ProgressQueryActivity query = open(ProgressQueryActivity.class);
		search(query, "");
		assertEquals("请输入证件号", toast());
		search(query, "3208021988071600");
		assertEquals("请输入正确的证件号", toast());
		for (int i = 0; i < 3; i++) {
			search(query, "320802198807160039");
			waitFor("the failure", () -> "数据查询失败，请稍候再试".equals(toast()));
			ShadowToast.reset();
		}
		search(query, "320802198807160039");
		waitFor("the hotline", () -> "数据查询失败，请拨打12333咨询社保客服".equals(toast()));
	}
}
