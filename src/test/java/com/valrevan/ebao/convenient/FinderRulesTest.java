/*
 * Checks two finder rules without passing through the home screen. In the hospital filters, each
 * pickOptions or pickDistrict call replaces the list with the narrowed result. In the pharmacy
 * list, the distances must not decrease from a position set in the ebao.location system property.
 */
package com.valrevan.ebao.convenient;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.valrevan.ebao.convenient.activity.FindHospitalActivity;
import com.valrevan.ebao.convenient.activity.FindPharmacyActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.view.ExpandTabView;
import com.valrevan.ebao123.std.organization.dto.DrugstoreDTO;
import com.valrevan.ebao123.std.organization.dto.HospitalDTO;

import org.junit.Test;

import java.util.List;

/** The finders' filters act on the server, and the lists come nearest first from where the phone is. */
public class FinderRulesTest extends ConvenienceTestCase {

	private static List<String> hospitals(ListView list) {
		return names(list, HospitalDTO::getHosp_name);
	}

	@Test
	public void hospitalFiltersNarrowTheListAndReset() {
		launchHome();
		FindHospitalActivity find = open(FindHospitalActivity.class);
		ListView list = (ListView) find.findViewById(R.id.listview);
		waitFor("the hospitals", () -> rows(list).size() > 0);
		ExpandTabView bar = (ExpandTabView) find.findViewById(R.id.convenient_find_filter);

		// Options are given per group in panel order; -1 leaves a group untouched, so only the
		// first group changes here.
		pickOptions(bar, 1, 1, -1, -1); // level: 三级
		assertEquals(asList("淮安市第一人民医院", "淮安市第二人民医院"), hospitals(list));
		// Group 0 goes back to option 0 and group 2 takes option 3, while group 1 keeps what it
		// had.
		pickOptions(bar, 1, 0, -1, 3); // level: 不限, service: 门诊慢性病
		assertEquals(asList("淮安市第一人民医院", "清河街道社区卫生服务中心", "淮安市淮阴医院", "淮安市淮安区人民医院"), hospitals(list));
		pickDistrict(bar, 0, 1, 3); // 市区 / 淮阴区
		assertEquals(asList("淮安市淮阴医院"), hospitals(list));
		// An empty result is valid; hospitals then returns an empty list rather than failing.
		pickDistrict(bar, 0, 2, 0); // 县 / 全部: no hospital of the data lies in a county
		assertTrue(hospitals(list).isEmpty());
		pickDistrict(bar, 0, 1, 0); // 市区 / 全部
		assertEquals(4, hospitals(list).size());
	}

	@Test
	public void listsComeNearestFirstFromThePhonesPosition() {
		// Set before the finder opens so its first request uses this position, and cleared in
		// finally so the property does not carry into later tests.
		System.setProperty("ebao.location", "119.2608,33.7801"); // in 涟水县
		try {
			FindPharmacyActivity find = open(FindPharmacyActivity.class);
			ListView list = (ListView) find.findViewById(R.id.listview);
			waitFor("the pharmacies", () -> rows(list).size() > 0);
			List<DrugstoreDTO> found = rows(list);
			assertEquals("涟水县康民大药房", found.get(0).getDrugstore_name());
			// Each distance is parsed as a double and must not be below the one before; equal
			// distances pass.
			for (int i = 1; i < found.size(); i++) {
				assertTrue(Double.parseDouble(found.get(i - 1).getDistance()) <= Double.parseDouble(found.get(i).getDistance()));
			}
		} finally {
			System.clearProperty("ebao.location");
		}
	}
}
