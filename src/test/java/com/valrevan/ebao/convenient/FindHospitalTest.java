/*
 * Walks the hospital finder from the home card. It goes through the permission screen before the
 * grant, the list of six hospitals, and the first hospital's detail with its review count. It then
 * covers the full review list and its paging, and the map page of the address. It ends by adding a
 * full-mark review to the "reviews" JSON array and removing the last element of that array in a
 * finally block, so the added review is taken out again even when the rating check fails.
 */
package com.valrevan.ebao.convenient;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RatingBar;

import com.google.gson.JsonParser;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.convenient.activity.FindHospitalActivity;
import com.valrevan.ebao.convenient.activity.HospitalDetailActivity;
import com.valrevan.ebao.convenient.activity.HospitalEvaluateActivity;
import com.valrevan.ebao.convenient.activity.map.MapDetailActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao123.std.organization.dto.HospitalDTO;
import com.valrevan.permission.PermissionsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Server;

/** Job 51: find a designated hospital from the home tab, read its details and all its reviews. */
public class FindHospitalTest extends ConvenienceTestCase {

	@Test
	public void findAHospitalAndReadItsReviews() {
		HomeActivity home = launchHome();
		// without the location grant the card asks for it instead
		click(home, R.id.img_card1);
		// With no location grant, the card's tap only starts the permission screen; the second tap
		// after grantLocation opens the finder.
		assertEquals(PermissionsActivity.class.getName(), nextIntent().getComponent().getClassName());
		grantLocation();
		click(home, R.id.img_card1);
		FindHospitalActivity find = next(FindHospitalActivity.class);
		ListView list = (ListView) find.findViewById(R.id.listview);
		waitFor("the hospitals", () -> rows(list).size() > 0);
		List<HospitalDTO> found = rows(list);
		assertEquals(6, found.size());
		assertEquals("淮安市第一人民医院", found.get(0).getHosp_name());

		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		HospitalDetailActivity detail = next(HospitalDetailActivity.class);
		assertEquals("淮安市第一人民医院", text(detail, R.id.tv_hospital_name));
		// The detail lists three reviews while its count text says four, so the full list is
		// reached by tapping tv_count.
		assertEquals(3, rows((ListView) detail.findViewById(R.id.listView)).size());
		assertEquals("4条评价", text(detail, R.id.tv_count));

		click(detail, R.id.tv_count);
		HospitalEvaluateActivity all = next(HospitalEvaluateActivity.class);
		ListView reviews = (ListView) all.findViewById(R.id.listview);
		assertEquals(4, rows(reviews).size());
		assertEquals("全部评价(4)", text(all, R.id.tv_all_count));
		// the next page starts after the rows shown
		all.onLoad();
		waitForReplies();
		// Still four rows after the next page is loaded: all four were already shown, so the
		// request adds nothing and repeats none.
		assertEquals(4, rows(reviews).size());
		back(all);

		click(detail, R.id.tv_hospital_addr);
		MapDetailActivity map = next(MapDetailActivity.class);
		assertEquals("淮安市第一人民医院", text(map, R.id.tv_map_name));
		assertEquals("淮安市清江浦区北京西路6号", text(map, R.id.tv_map_addr));

		// a review with full marks shows five stars
		Server.change(d -> d.getAsJsonArray("reviews").add(JsonParser.parseString("{\"ent_id\":\"H1003\",\"user_code\":\"136****0990\","
				+ "\"ev_time\":\"2026-12-01 10:00:00\",\"ev_content\":\"很满意。\",\"scores\":{\"医疗技术\":\"5\",\"服务态度\":\"5\"}}")));
		try {
			// The review list is opened directly with the hospital id and a count extra; row 0
			// must be the added review, whose two scores are both 5.
			HospitalEvaluateActivity h1003 = open(HospitalEvaluateActivity.class,
					new Intent(RuntimeEnvironment.getApplication(), HospitalEvaluateActivity.class).putExtra("ent_id", "H1003").putExtra("count", "2"));
			// The last argument 0 is the float tolerance, so the rating must be exactly 5.
			assertEquals(5f, ((RatingBar) row((ListView) h1003.findViewById(R.id.listview), 0).findViewById(R.id.ratingBar_evaluate)).getRating(), 0);
		} finally {
			// Drops the last review, which is the one added above unless something else was
			// appended after it.
			Server.change(d -> d.getAsJsonArray("reviews").remove(d.getAsJsonArray("reviews").size() - 1));
		}
	}
}
