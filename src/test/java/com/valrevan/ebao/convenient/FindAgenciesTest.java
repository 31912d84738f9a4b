/*
 * Drives the agency finder end to end. It opens the finder from the convenience tab and checks
 * that the map button first sends the user to the permission screen, opening the nearby map list
 * only after the location grant. It then narrows the list by district and by type through the
 * filter bar helpers of ConvenienceTestCase. Next it follows a row to its detail, with the call
 * and map links. Last, it searches by name on a second finder instance. Each check reads the
 * agency names in list order.
 */
package com.valrevan.ebao.convenient;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.convenient.activity.FindAgenciesActivity;
import com.valrevan.ebao.convenient.activity.FindAgenciesDetailActivity;
import com.valrevan.ebao.convenient.activity.map.FindOrgMapActivity;
import com.valrevan.ebao.convenient.activity.map.MapDetailActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.view.ExpandTabView;
import com.valrevan.ebao123.std.organization.dto.HandleDTO;
import com.valrevan.permission.PermissionsActivity;

import org.junit.Test;

import java.util.List;

/** Job 53: find a service agency by district, type or name, see it, call it, find it on the way. */
public class FindAgenciesTest extends ConvenienceTestCase {

	/**
	 * Maps each data row to its agency name through the generic names helper; rows are cast to
	 * HandleDTO, so this fits only lists whose adapter holds those.
	 */
	private static List<String> names(ListView list) {
		return names(list, HandleDTO::getAgency_name);
	}

	@Test
	public void findAnAgencyByDistrictTypeAndName() {
		HomeActivity home = launchHome();
		convenienceRow(home, R.drawable.convenient_icon_organs);
		FindAgenciesActivity find = next(FindAgenciesActivity.class);
		ListView list = (ListView) find.findViewById(R.id.listview);
		// The list fills only after a server reply, so the test polls until a row shows before
		// counting; counting at once could see an empty adapter.
		waitFor("the agencies", () -> rows(list).size() > 0);
		assertEquals(5, rows(list).size());
		// the map button: all agencies around, nearest first; it needs the location grant, asked for first
		click(find, R.id.btn_right);
		// Without the location permission the first tap only starts the permission screen; the
		// same button is tapped again after grantLocation.
		assertEquals(PermissionsActivity.class.getName(), nextIntent().getComponent().getClassName());
		grantLocation();
		click(find, R.id.btn_right);
		FindOrgMapActivity map = next(FindOrgMapActivity.class);
		ListView near = (ListView) map.findViewById(R.id.listview);
		waitForReplies();
		assertEquals("淮安市社会保险服务中心", names(near).get(0));
		assertEquals(5, names(near).size());
		back(map);

		ExpandTabView bar = (ExpandTabView) find.findViewById(R.id.convenient_find_filter);
		// Group 1 then entry 0 of the district panel leaves four of the five agencies.
		pickDistrict(bar, 0, 1, 0); // 市区 / 全部
		assertEquals(asList("淮安市社会保险服务中心", "清河街道医保工作站", "淮阴区医保服务大厅", "淮安区社保卡服务网点"), names(list));
		// The type tab drops down a plain list; item 1 is clicked with no view so the list's own
		// item listener runs, then the reply is awaited before names are read.
		find(openTab(bar, 1), ListView.class).performItemClick(null, 1, 0); // 医保经办机构
		waitForReplies();
		assertEquals(asList("淮安市社会保险服务中心", "淮阴区医保服务大厅"), names(list));

		// Position 1 of the narrowed list is the second of the two names just asserted, which the
		// detail screen must then show.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		FindAgenciesDetailActivity detail = next(FindAgenciesDetailActivity.class);
		assertEquals("淮阴区医保服务大厅", text(detail, R.id.tv_agency_name));
		click(detail, R.id.rl_agency_call);
		assertEquals("tel:0517-84601234", nextIntent().getDataString());
		click(detail, R.id.rl_agency_address);
		MapDetailActivity place = next(MapDetailActivity.class);
		assertEquals("淮安市淮阴区承德北路12号", text(place, R.id.tv_map_addr));
		back(place);
		back(detail);

		// by name, on the search page
		click(find, R.id.searchEt);
		// Tapping the search box starts a new FindAgenciesActivity rather than searching in place,
		// so every later lookup goes through this instance.
		FindAgenciesActivity search = next(FindAgenciesActivity.class);
		EditText box = (EditText) search.findViewById(R.id.searchEt);
		box.setText("医保");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitForReplies();
		ListView found = (ListView) search.findViewById(R.id.listview);
		assertEquals(asList("清河街道医保工作站", "淮阴区医保服务大厅"), names(found));
		// a type picked on the results narrows them, and the next page keeps it
		find(openTab((ExpandTabView) search.findViewById(R.id.convenient_find_filter), 1), ListView.class).performItemClick(null, 1, 0);
		waitForReplies();
		// onLoad asks for the next page; the assert after it checks that the type chosen on the
		// results still applies, leaving one of the two name matches.
		search.onLoad();
		waitForReplies();
		assertEquals(asList("淮阴区医保服务大厅"), names(found));
	}
}
