package com.valrevan.ebao.convenient;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.valrevan.ebao.AppTestCase;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.view.ExpandTabView;
import com.valrevan.ebao.view.regionFilter.SecondRelateView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

/** Steps of the convenience tab and its finder screens: rows, filter panels, the location grant. */
public abstract class ConvenienceTestCase extends AppTestCase {

	/** Taps the row of the convenience tab ("便民") that shows the given icon. */
	protected static void convenienceRow(HomeActivity home, int icon) {
		tab(home, 2);
		ListView list = (ListView) home.getSupportFragmentManager().findFragmentByTag("便民").getView().findViewById(R.id.listview);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (Integer.valueOf(icon).equals(row.getTag(R.id.comment_view_tag))) {
				list.performItemClick(row, i, i);
				return;
			}
		}
		fail("no convenience row with icon " + icon);
	}

	protected static void grantLocation() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	/** The data items of a list, headers and footers left out. */
	@SuppressWarnings("unchecked")
	protected static <T> List<T> rows(ListView list) {
		List<T> rows = new ArrayList<T>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) != null) {
				rows.add((T) list.getAdapter().getItem(i));
			}
		}
		return rows;
	}

	/** A text of each data item of a list. */
	protected static <T> List<String> names(ListView list, Function<T, String> name) {
		return ConvenienceTestCase.<T>rows(list).stream().map(name).collect(Collectors.toList());
	}

	/** Opens a tab of a filter bar and returns the panel it drops down. */
	protected static View openTab(ExpandTabView bar, int tab) {
		bar.getChildAt(tab).performClick();
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** In the district panel: a group on the left (0 all, 1 city districts, 2 counties), then an entry on the right (0 "全部"). */
	protected static void pickDistrict(ExpandTabView bar, int tab, int group, int entry) {
		SecondRelateView panel = find(openTab(bar, tab), SecondRelateView.class);
		for (int[] pick : new int[][] { { R.id.listView, group }, { R.id.listView2, entry } }) {
			row((ListView) panel.findViewById(pick[0]), pick[1]).performClick(); // its rows handle their own taps
		}
		waitForReplies();
	}

	/** In a panel of option groups: the option of each group (-1 leaves a group as it is), then "完成". */
	protected static void pickOptions(ExpandTabView bar, int tab, int... options) {
		View panel = openTab(bar, tab);
		ViewGroup groups = (ViewGroup) panel.findViewById(R.id.filter_double_groups);
		for (int g = 0; g < options.length; g++) {
			if (options[g] >= 0) {
				((GridView) groups.getChildAt(g).findViewById(R.id.filter_group_grid)).performItemClick(null, options[g], 0);
			}
		}
		panel.findViewById(R.id.filter_double_complete).performClick();
		waitForReplies();
	}
}
