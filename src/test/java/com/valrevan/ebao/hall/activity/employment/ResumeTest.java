/*
 * Works through the résumé screens reached from the second cell of the employment grid while
 * logged in. ResumeManagementActivity's list is the hub: detail and edit screens open from it, and
 * the test waits for the list to reflect each save or deletion. EditResumeActivity serves both
 * editing and creating. Its save button becomes enabled only once the title, job, benefits and
 * introduction fields hold text and an area is picked. rows and pick wrap the adapter count and a
 * one-tap dictionary pick.
 */
package com.valrevan.ebao.hall.activity.employment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.ClearCacheDialog;

import org.junit.Test;

/** Job 41: my résumés: list, view, edit, create, delete; the save button's conditions. */
public class ResumeTest extends EmploymentTestCase {

	/**
	 * Counts every adapter item, with no filtering by item type.
	 */
	private static int rows(ListView list) {
		return list.getAdapter().getCount();
	}

	/** Picks row `position` of a dictionary picker opened by `field`, back on `screen`. */
	private void pick(EditResumeActivity screen, int field, int position) {
		click(screen, field);
		SelectActivity select = next(SelectActivity.class);
		// A tap both selects the row and returns to the edit screen, so no confirm click follows.
		tap(select, R.id.lv_comm_select, position);
	}

	@Test
	public void viewEditCreateAndDeleteResumes() {
		HomeActivity home = loggedIn("13805231104");
		tap(home, R.id.hall_gridview_employment, 1);
		ResumeManagementActivity management = next(ResumeManagementActivity.class);
		ListView list = (ListView) management.findViewById(R.id.lv_resume);
		// The list loads asynchronously, and this account starts with one résumé.
		waitFor("the résumés", () -> rows(list) == 1);

		tap(list, 0);
		ResumeDetailActivity detail = next(ResumeDetailActivity.class);
		waitFor("the résumé", () -> text(detail, R.id.tv_name).length() > 0);
		assertEquals("冯涛", text(detail, R.id.tv_name));
		assertEquals("淮阴区", text(detail, R.id.tv_job_area));
		click(detail, R.id.rightBtnMore);
		EditResumeActivity edit = next(EditResumeActivity.class);
		assertEquals("机械加工求职简历", text(edit, R.id.et_resume_name));
		type(edit, R.id.et_resume_name, "数控技术岗位简历");
		press(edit, R.id.btn_add_resume_sumit);
		// The edit screen finishes once the save is accepted. The management list then reloads, so
		// the new title is awaited in row 0.
		waitFor("the save", () -> edit.isFinishing());
		waitFor("the new title", () -> "数控技术岗位简历".equals(text(row(list, 0), R.id.tv_resume_title)));

		click(management, R.id.rightTv);
		EditResumeActivity create = next(EditResumeActivity.class);
		type(create, R.id.et_resume_name, "仓储管理岗位简历");
		type(create, R.id.et_position_name, "仓库主管");
		type(create, R.id.et_welfare_benefits, "五险一金");
		type(create, R.id.et_self_introduction, "熟悉仓储流程。");
		// The work-type picker goes down one level per tap: row 1, then row 1 again, then leaf row
		// 0. The last tap returns with the chosen type.
		click(create, R.id.rl_select_position);
		SelectWorkTypeActivity workType = next(SelectWorkTypeActivity.class);
		tap(workType, R.id.lv_comm_select, 1);
		tap(workType, R.id.lv_comm_select, 1);
		tap(workType, R.id.lv_comm_select, 0);
		assertEquals("仓库管理员", text(create, R.id.tv_job_type));
		pick(create, R.id.rl_select_salary, 2);
		pick(create, R.id.rl_select_area, 3);
		assertEquals("淮阴区", text(create, R.id.tv_job_area));
		press(create, R.id.btn_add_resume_sumit);
		waitFor("the save", () -> create.isFinishing());
		waitFor("two résumés", () -> rows(list) == 2);

		// The order of the two résumés in the list is not fixed, so the new one is found by its
		// title.
		int added = "仓储管理岗位简历".equals(text(row(list, 0), R.id.tv_resume_title)) ? 0 : 1;
		tap(list, added);
		ResumeDetailActivity created = next(ResumeDetailActivity.class);
		waitFor("the résumé", () -> text(created, R.id.tv_job_intension).length() > 0);
		assertEquals("仓库管理员", text(created, R.id.tv_job_intension));
		assertEquals("2000-3000元", text(created, R.id.tv_monthly_wage));
		// rightBtn asks for deletion, and the confirmation uses a ClearCacheDialog.
		click(created, R.id.rightBtn);
		Dialog confirm = dialog();
		assertEquals(ClearCacheDialog.class, confirm.getClass());
		confirm.findViewById(R.id.clear_cache_ok).performClick();
		waitFor("the deletion", () -> created.isFinishing());
		assertEquals("删除成功", toast());
		// Once the deletion succeeds, the list drops back to one row.
		waitFor("one résumé", () -> rows(list) == 1);
	}

	@Test
	public void saveNeedsTitleJobBenefitsIntroductionAndAnArea() {
		HomeActivity home = loggedIn("13805231104");
		tap(home, R.id.hall_gridview_employment, 1);
		ResumeManagementActivity management = next(ResumeManagementActivity.class);
		// rightTv becomes visible only after the list has loaded, so clicking it earlier could
		// miss.
		waitFor("the résumés", () -> management.findViewById(R.id.rightTv).getVisibility() == View.VISIBLE);
		click(management, R.id.rightTv);
		EditResumeActivity create = next(EditResumeActivity.class);
		View save = create.findViewById(R.id.btn_add_resume_sumit);
		assertFalse(save.isEnabled());
		type(create, R.id.et_resume_name, "文员岗位简历");
		type(create, R.id.et_position_name, "文员");
		type(create, R.id.et_welfare_benefits, "双休");
		type(create, R.id.et_self_introduction, "办公软件熟练。");
		// Four filled text fields are still not enough: an area is required too.
		assertFalse(save.isEnabled());
		pick(create, R.id.rl_select_area, 1);
		assertTrue(save.isEnabled());
		// An introduction of only spaces counts as empty, so the button turns off again.
		type(create, R.id.et_self_introduction, "   ");
		assertFalse(save.isEnabled());
	}
}
