/*
 * Opens the pharmacy finder from the convenience tab and checks the four listed pharmacies. It
 * narrows them to one district and tests the call and route buttons of the remaining row. Then it
 * searches by name on a second finder instance, where an empty keyword gives a toast instead of a
 * query.
 */
package com.valrevan.ebao.convenient;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.convenient.activity.FindPharmacyActivity;
import com.valrevan.ebao.convenient.activity.map.MapDetailActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.view.ExpandTabView;
import com.valrevan.ebao123.std.organization.dto.DrugstoreDTO;

import org.junit.Test;

import java.util.List;

/** Job 52: find a designated pharmacy from the convenience tab, by district or name, call it or go there. */
public class FindPharmacyTest extends ConvenienceTestCase {

	/**
	 * Name of the first data row; throws IndexOutOfBoundsException on an empty list, so callers
	 * assert the size first.
	 */
	private static String first(ListView list) {
		return ((DrugstoreDTO) rows(list).get(0)).getDrugstore_name();
	}

	@Test
	public void findAPharmacyCallItAndGoThere() {
		HomeActivity home = launchHome();
		convenienceRow(home, R.drawable.convenient_icon_pharmacy);
		FindPharmacyActivity find = next(FindPharmacyActivity.class);
		ListView list = (ListView) find.findViewById(R.id.listview);
		waitFor("the pharmacies", () -> rows(list).size() > 0);
		assertEquals(4, rows(list).size());
		assertEquals("淮安大药房（健康路店）", first(list));

		// District group 1, entry 3 leaves one pharmacy; rows are read only after pickDistrict has
		// waited for the reply.
		pickDistrict((ExpandTabView) find.findViewById(R.id.btn_filter), 0, 1, 3); // 市区 / 淮阴区
		List<DrugstoreDTO> found = rows(list);
		assertEquals(1, found.size());
		assertEquals("淮阴区仁和药店", found.get(0).getDrugstore_name());

		// The row is built straight from the adapter, not taken from the laid-out list, and its
		// call and route buttons are clicked on it directly.
		View row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.layout_call).performClick();
		Intent dial = nextIntent();
		// The call button must only open the dialer with the number filled in, not place the call.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0517-84881234", dial.getDataString());
		row.findViewById(R.id.layout_goto).performClick();
		MapDetailActivity place = next(MapDetailActivity.class);
		assertEquals("淮安市淮阴区长江西路18号", text(place, R.id.tv_map_addr));
		back(place);

		// by name, on the search page; a blank name is refused
		click(find, R.id.tv_search);
		FindPharmacyActivity search = next(FindPharmacyActivity.class);
		EditText box = (EditText) search.findViewById(R.id.title_search).findViewById(R.id.searchEt);
		// The box is still empty here, so the search action is refused with a toast and no reply
		// is awaited.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("请输入关键字", toast());
		box.setText("百信缘");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitForReplies();
		ListView results = (ListView) search.findViewById(R.id.listview);
		assertEquals(1, rows(results).size());
		assertEquals("百信缘大药房（淮海路店）", first(results));
	}
}
