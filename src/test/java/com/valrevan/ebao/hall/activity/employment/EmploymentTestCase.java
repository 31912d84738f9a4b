package com.valrevan.ebao.hall.activity.employment;

import android.widget.ListView;

import com.valrevan.ebao.AppTestCase;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.huaian.R;

/** The employment jobs: the app from its launcher, the hall's pages, their grids, login at the gate. */
public abstract class EmploymentTestCase extends AppTestCase {

	/** Password of the employment test accounts A1101-A1106 (data.json). */
	protected static final String PASSWORD = "Jy123456";

	/** The hall tab, then its page: R.id.tab_hall_employment_ll or R.id.tab_hall_other_ll. */
	protected static void hall(HomeActivity home, int page) {
		tab(home, 1);
		click(home, page);
	}

	/** Rows of a list without its header and footer rows. */
	protected static int dataRows(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** From the app's start, logged in through the gate of the hall's résumé entry; on the employment page. */
	protected HomeActivity loggedIn(String name) {
		HomeActivity home = launchHome();
		hall(home, R.id.tab_hall_employment_ll);
		tap(home, R.id.hall_gridview_employment, 1);
		gate(name, PASSWORD);
		return home;
	}

	/** The employment page's job search for a keyword, then the first position found. */
	protected PositionDetailActivity position(HomeActivity home, String keyword) {
		tap(home, R.id.hall_gridview_employment, 0);
		RecruitmentActivity search = next(RecruitmentActivity.class);
		type(search, R.id.et_search, keyword);
		click(search, R.id.btn_rec_search);
		PositionListActivity list = next(PositionListActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.lv_position_list);
		waitFor("the positions", () -> dataRows(rows) > 0);
		tap(rows, 0);
		PositionDetailActivity detail = next(PositionDetailActivity.class);
		waitFor("the position", () -> text(detail, R.id.tv_company_name).length() > 0);
		return detail;
	}

	/** Logged in, the employment page's profile entry, its data loaded. */
	protected EmploymentProfileActivity profile(String name) {
		HomeActivity home = loggedIn(name);
		tap(home, R.id.hall_gridview_employment, 2);
		EmploymentProfileActivity profile = next(EmploymentProfileActivity.class);
		waitFor("the profile", () -> text(profile, R.id.emp_profile_name).length() > 0);
		return profile;
	}
}
