/*
 * Applies for a position with a résumé from three logged-in accounts, and checks that the number
 * of résumés decides what the apply button does. One résumé applies at once, several open a choice
 * dialog, and none offers to write one. Each test logs in through loggedIn, finds a position with
 * position and presses the submit-résumé button.
 */
package com.valrevan.ebao.hall.activity.employment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.ClearCacheDialog;
import com.valrevan.ebao.view.ResumeQueryDialog;

import org.junit.Test;

/** Job 39: apply for a position with a résumé; how the number of résumés decides the way. */
public class ApplyTest extends EmploymentTestCase {

	@Test
	public void applyWithMyOnlyResume() {
		HomeActivity home = loggedIn("13805231101");
		PositionDetailActivity detail = position(home, "护士");
		assertEquals("护士", text(detail, R.id.tv_position));
		click(detail, R.id.btn_submit_resume);
		waitFor("the application", () -> "投递成功".equals(toast()));
	}

	@Test
	public void severalResumesAskWhichOne() {
		HomeActivity home = loggedIn("13805231102");
		PositionDetailActivity detail = position(home, "仓库");
		click(detail, R.id.btn_submit_resume);
		// With more than one résumé a ResumeQueryDialog opens. This account has two; the second is
		// tapped, and btn_cancel_problem then sends the application.
		waitFor("the choice of résumé", () -> dialog() instanceof ResumeQueryDialog);
		Dialog choice = dialog();
		ListView resumes = (ListView) choice.findViewById(R.id.pro_dialog_listView);
		assertEquals(2, resumes.getAdapter().getCount());
		tap(resumes, 1);
		choice.findViewById(R.id.btn_cancel_problem).performClick();
		waitFor("the application", () -> "投递成功".equals(toast()));
	}

	@Test
	public void noResumeOffersToWriteOne() {
		HomeActivity home = loggedIn("jy1103");
		PositionDetailActivity detail = position(home, "护士");
		click(detail, R.id.btn_submit_resume);
		// Without any résumé a ClearCacheDialog asks instead. Its ok button opens
		// EditResumeActivity titled for a new résumé and closes the dialog.
		waitFor("the offer", () -> dialog() instanceof ClearCacheDialog);
		Dialog offer = dialog();
		assertEquals("您没有创建任何简历，现在去创建一份简历？", ((TextView) offer.findViewById(R.id.clear_cache_content)).getText().toString());
		offer.findViewById(R.id.clear_cache_ok).performClick();
		idle();
		EditResumeActivity edit = next(EditResumeActivity.class);
		assertEquals("新增简历", text(edit, R.id.tv_title));
		assertTrue(!offer.isShowing());
	}
}
