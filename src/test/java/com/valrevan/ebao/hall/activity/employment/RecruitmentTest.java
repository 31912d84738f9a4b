/*
 * Drives the job search in the employment hall from the home screen's grid. Each test sets filters
 * through SelectActivity pickers, whose choices show up in the search screen's value fields, then
 * searches a keyword and follows the results into PositionListActivity and further. The backend
 * stub Server holds the data all tests share: post45 appends jobs to its "jobs" array, and unpost
 * runs after every test to remove each job whose id starts with "JX". Server.reachable is a static
 * switch that the last test flips to make one page request fail.
 */
package com.valrevan.ebao.hall.activity.employment;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.store.CommonInfoStore;
import com.valrevan.ebao.view.AutoListView;

import org.junit.After;
import org.junit.Test;

import backend.Server;

/** Job 38: search jobs by keyword, areas, salary and date, then a position and its company. */
public class RecruitmentTest extends EmploymentTestCase {

	@Test
	public void searchAPositionAndSeeItsCompany() {
		HomeActivity home = launchHome();
		hall(home, R.id.tab_hall_employment_ll);
		tap(home, R.id.hall_gridview_employment, 0);
		RecruitmentActivity search = next(RecruitmentActivity.class);

		click(search, R.id.rl_recruitment_area);
		SelectActivity areas = next(SelectActivity.class);
		// The area picker takes several rows and closes only on rightTv. Rows 1 and 3 come back
		// joined with "+".
		tap(areas, R.id.lv_comm_select, 1);
		tap(areas, R.id.lv_comm_select, 3);
		click(areas, R.id.rightTv);
		assertEquals("清江浦区+淮阴区", text(search, R.id.value_area));

		click(search, R.id.rl_salary_range);
		SelectActivity salary = next(SelectActivity.class);
		// The salary and date pickers return on a single tap, with no confirm click.
		tap(salary, R.id.lv_comm_select, 3);
		assertEquals("3000-5000元", text(search, R.id.value_salary_range));

		click(search, R.id.rl_release_date);
		SelectActivity date = next(SelectActivity.class);
		tap(date, R.id.lv_comm_select, 2);
		assertEquals("一周内", text(search, R.id.value_release_date));

		type(search, R.id.et_search, "工");
		click(search, R.id.btn_rec_search);
		PositionListActivity list = next(PositionListActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.lv_position_list);
		// Positions arrive asynchronously, so counting before any row is bound could give 0.
		waitFor("the positions", () -> dataRows(rows) > 0);
		// The keyword "工" together with the three filters matches exactly two of the backend's
		// jobs.
		assertEquals(2, dataRows(rows));

		tap(list, R.id.lv_position_list, 0);
		PositionDetailActivity detail = next(PositionDetailActivity.class);
		// The detail fields are filled from a reply; a non-empty company name shows the reply has
		// been bound.
		waitFor("the position", () -> text(detail, R.id.tv_company_name).length() > 0);
		assertEquals("数控车工", text(detail, R.id.tv_position));
		assertEquals("10人", text(detail, R.id.tv_recuritment_count));
		assertEquals("1-3年", text(detail, R.id.tv_work_experience));

		click(detail, R.id.rl_company_name);
		CompanyDeatilActivity company = next(CompanyDeatilActivity.class);
		// The profile text is the signal that the company reply has arrived.
		waitFor("the company", () -> text(company, R.id.tv_company_profile).length() > 0);
		assertEquals("淮安远航机械有限公司", text(company, R.id.tv_company_name));
	}

	/** The dictionary did not come with the launch: the search screen asks for it, its pickers then work. */
	@Test
	public void picksWithALateDictionaryAndFindsNothingForAnUnknownJob() {
		// With no dictionary in the store, the search screen has to fetch it itself. The stored
		// ZdDate value is reset along with it.
		CommonInfoStore.getInstance().setDictionary(null);
		CommonInfoStore.getInstance().setZdDate("0");
		HomeActivity home = home();
		hall(home, R.id.tab_hall_employment_ll);
		tap(home, R.id.hall_gridview_employment, 0);
		RecruitmentActivity search = next(RecruitmentActivity.class);
		// The pickers list dictionary entries, so the dictionary must be present before one is
		// opened.
		waitFor("the dictionary", () -> CommonInfoStore.getInstance().getDictionary() != null);

		click(search, R.id.rl_salary_range);
		SelectActivity salary = next(SelectActivity.class);
		// Row 5 of the salary list is the open-ended top band.
		tap(salary, R.id.lv_comm_select, 5);
		assertEquals("8000元以上", text(search, R.id.value_salary_range));

		type(search, R.id.et_search, "药剂");
		click(search, R.id.btn_rec_search);
		PositionListActivity list = next(PositionListActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.lv_position_list);
		// The empty view is attached only once the reply with no matches has been handled, so a
		// non-null empty view marks the answer.
		waitFor("the answer", () -> rows.getEmptyView() != null);
		assertEquals("未找到符合条件的相关职位", ((TextView) rows.getEmptyView().findViewById(android.R.id.empty)).getText().toString());
	}

	/** An employer posts 45 cleaner posts in 涟水县 until the test ends. */
	private static void post45() {
		// Server.change edits the backend data in place. The ids run from JX0 to JX44, the prefix
		// unpost removes, and the title matches the keyword "保洁".
		Server.change(d -> {
			for (int i = 0; i < 45; i++) {
				JsonObject job = new JsonObject();
				job.addProperty("id", "JX" + i);
				job.addProperty("acb21a", "保洁员");
				job.addProperty("cpid", "CP1003");
				job.addProperty("zpqy", "320826");
				d.getAsJsonArray("jobs").add(job);
			}
		});
	}

	/**
	 * JUnit runs this after every test, even a failed one, so posted jobs never leak into later
	 * tests. It removes nothing when nothing was posted.
	 */
	@After
	public void unpost() {
		// Gson's asList is a live view of the JsonArray, so removeIf on it deletes from the
		// backend's array.
		Server.change(d -> d.getAsJsonArray("jobs").asList().removeIf(j -> j.getAsJsonObject().get("id").getAsString().startsWith("JX")));
	}

	/** Areas picked and then cleared search the whole city; a page lost on the line comes with the next scroll. */
	@Test
	public void clearedAreasSearchTheCityPageByPage() {
		post45();
		HomeActivity home = launchHome();
		hall(home, R.id.tab_hall_employment_ll);
		tap(home, R.id.hall_gridview_employment, 0);
		RecruitmentActivity search = next(RecruitmentActivity.class);
		// Tapping the same row twice selects it and then deselects it, so no area is left
		// selected.
		for (int i = 0; i < 2; i++) { // 清江浦区 picked, then taken off again
			click(search, R.id.rl_recruitment_area);
			SelectActivity areas = next(SelectActivity.class);
			tap(areas, R.id.lv_comm_select, 1);
			click(areas, R.id.rightTv);
		}
		// With no area selected, the label falls back to "全市" and the search covers every area,
		// including the posts from post45.
		assertEquals("全市", text(search, R.id.value_area));

		type(search, R.id.et_search, "保洁");
		click(search, R.id.btn_rec_search);
		PositionListActivity list = next(PositionListActivity.class);
		AutoListView rows = (AutoListView) list.findViewById(R.id.lv_position_list);
		// The first page holds 40 rows. The other 5 of the 45 matches must come from the next
		// page.
		assertEquals(40, dataRows(rows));
		// The scroll made while the server is unreachable fails and adds no rows.
		Server.reachable = false;
		scrollToEnd(rows);
		Server.reachable = true;
		// The retry asks for the same page again, giving 40 + 5 = 45 rows with none missing or
		// doubled.
		scrollToEnd(rows);
		assertEquals(45, dataRows(rows));
	}
}
