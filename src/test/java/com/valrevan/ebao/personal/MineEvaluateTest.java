/*
 * Tests the screen holding two lists of a person's medical visits, those still to be evaluated and
 * those already evaluated, together with the screen that evaluates one visit. column reads one
 * text view from every data row, and evaluations opens the screen and waits until both lists hold
 * the expected counts. The test checks the rows, the redo intent for a rejected evaluation and the
 * refusal of an unrated submission. It also checks that a submitted evaluation moves from the
 * first list to the second with an under-review status.
 */
package com.valrevan.ebao.personal;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valrevan.ebao.AppTestCase;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.personal.activity.EstimateDetailActivity;
import com.valrevan.ebao.personal.activity.NewMineEvaluateActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Job 61: my medical visits to evaluate, the evaluations given, and evaluating a visit (person P9 only). */
public class MineEvaluateTest extends AppTestCase {

	/** The text of one view of each row of a list. */
	private static List<String> column(NewMineEvaluateActivity act, int list, int view) {
		ListView l = (ListView) act.findViewById(list);
		// The list wraps its adapter for header and footer views; unwrapping it counts and draws
		// only the data rows.
		ListAdapter rows = ((HeaderViewListAdapter) l.getAdapter()).getWrappedAdapter();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < rows.getCount(); i++) {
			// Each row is drawn fresh with no view to reuse, so the result does not depend on
			// which rows the list has laid out.
			texts.add(((TextView) rows.getView(i, null, l).findViewById(view)).getText().toString());
		}
		return texts;
	}

	/** The screen, once both lists show the given number of visits. */
	private NewMineEvaluateActivity evaluations(int pending, int evaluated) {
		// the drawer's "我的评价" row is hidden, so the screen is started by its intent
		NewMineEvaluateActivity act = open(NewMineEvaluateActivity.class);
		// Each check idles first so the screen's replies can arrive, and both counts must match at
		// once, for example 2 and 1 before the evaluation and 1 and 2 after it.
		waitFor(pending + " pending and " + evaluated + " evaluated visits", () -> {
			idleFor(20);
			return column(act, R.id.evaluate_listview, R.id.would_treatment_hop).size() == pending
					&& column(act, R.id.have_evaluate_listview, R.id.have_treatment_hop).size() == evaluated;
		});
		return act;
	}

	@Test
	public void evaluateAVisitAndItMovesToTheEvaluatedList() {
		HomeActivity home = launchHome();
		click(home, R.id.bt_login);
		gate("13805230909", "Pj123456");

		NewMineEvaluateActivity act = evaluations(2, 1);
		assertEquals(asList("淮安市第一人民医院", "淮安大药房（健康路店）"), column(act, R.id.evaluate_listview, R.id.would_treatment_hop));
		// the pharmacy purchase shows its settlement date; its row drawn again for the visit, the visit date
		ListView pending = (ListView) act.findViewById(R.id.evaluate_listview);
		ListAdapter rows = ((HeaderViewListAdapter) pending.getAdapter()).getWrappedAdapter();
		// Row 1 is the pharmacy purchase, drawn into a new view.
		View pharmacy = rows.getView(1, null, pending);
		assertEquals("结算日期：", text(pharmacy, R.id.would_treatment_date));
		// Passing the pharmacy view back in as the view to reuse for row 0 checks that a reused
		// row gets its date label rewritten for a visit.
		assertEquals("就诊日期：", text(rows.getView(0, pharmacy, pending), R.id.would_treatment_date));
		assertEquals(asList("淮安市第二人民医院"), column(act, R.id.have_evaluate_listview, R.id.have_treatment_hop));
		assertEquals(asList("未通过"), column(act, R.id.have_evaluate_listview, R.id.have_audit_status));
		// the rejected evaluation may be done again
		ListView done = (ListView) act.findViewById(R.id.have_evaluate_listview);
		done.getAdapter().getView(0, null, done).findViewById(R.id.btn_revaluation).performClick();
		// The redo button of a rejected evaluation starts a screen whose intent carries type "1"
		// and the evaluation's id.
		Intent redo = nextIntent();
		assertEquals("1", redo.getStringExtra("type"));
		assertEquals("EV9001", redo.getStringExtra("eval_id"));

		((ListView) act.findViewById(R.id.evaluate_listview)).performItemClick(null, 0, 0);
		EstimateDetailActivity estimate = next(EstimateDetailActivity.class);
		type(estimate, R.id.et_estimate_content, "医生问诊细致，候诊时间短。");
		click(estimate, R.id.btn_estimate_submit);
		// Submitting text with no rating is refused, and the screen stays open.
		assertEquals("请选择评分", toast());
		assertFalse(estimate.isFinishing());
		((RatingBar) estimate.findViewById(R.id.rb_estimate_grade)).setRating(4);
		click(estimate, R.id.btn_estimate_submit);
		waitForReplies();
		assertEquals("评价成功", toast());
		assertTrue(estimate.isFinishing());

		// Opening the screen again shows the new state: the evaluated visit has left the pending
		// list and appears first among the evaluated ones.
		NewMineEvaluateActivity again = evaluations(1, 2);
		assertEquals(asList("淮安大药房（健康路店）"), column(again, R.id.evaluate_listview, R.id.would_treatment_hop));
		assertEquals(asList("淮安市第一人民医院", "淮安市第二人民医院"), column(again, R.id.have_evaluate_listview, R.id.have_treatment_hop));
		assertEquals("医生问诊细致，候诊时间短。", column(again, R.id.have_evaluate_listview, R.id.have_evaluate_content).get(0));
		// The new evaluation shows as under review, while the older rejected one keeps its status.
		assertEquals(asList("审核中", "未通过"), column(again, R.id.have_evaluate_listview, R.id.have_audit_status));
	}
}
