package com.valrevan.ebao.hall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valrevan.ebao.AppTestCase;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.huaian.R;

import java.util.Calendar;

import org.robolectric.RuntimeEnvironment;

/**
 * Helpers of the social-security hall tests. Persons of these tests (data.json): A10a 孙立 (worker,
 * sunli10 / Sl123456), A10b 周芳 (worker whose records the tests change, 13805230102 / Zf123456),
 * A10c 吴刚 (retiree, wugang10 / Wg123456), A10d (孙立 as role 4, no phone, ylrole10) and A10e
 * (吴刚 as role 2, ybrole10).
 */
public abstract class HallTestCase extends AppTestCase {

	/** A fragment as a host screen would place it, to open pages through BaseFragment's gate. */
	public static class Host extends BaseFragment {
		public void open(Intent intent) {
			startActivityForUser(intent, true);
		}
	}

	protected static Host host(HomeActivity home) {
		Host host = new Host();
		home.getSupportFragmentManager().beginTransaction().add(host, "host").commit();
		idle();
		return host;
	}

	/** Home, a grid's cell tapped, logged in at its gate, and tapped again. */
	protected HomeActivity gated(int grid, int position, String name, String password) {
		HomeActivity home = home();
		if (grid != R.id.index_module_gridview) {
			tab(home, 1);
		}
		tap(home, grid, position);
		gate(name, password);
		tap(home, grid, position);
		return home;
	}

	/** Picks a year from the title bar's year list, once the screen has its answers. */
	protected static void pickYear(Activity a, String year) {
		waitForReplies();
		click(a, R.id.rightBtn);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView years = (ListView) popup.getContentView().findViewById(R.id.years_list);
		for (int i = 0; i < years.getCount(); i++) {
			if (year.equals(years.getItemAtPosition(i))) {
				tap(years, i);
				return;
			}
		}
		throw new AssertionError("no year " + year);
	}

	/** The drawable resource an image view shows. */
	protected static int icon(ImageView v) {
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	protected static int thisYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	protected static void assertShown(String expected, Activity a, int id) {
		assertEquals(expected, text(a, id));
	}
}
