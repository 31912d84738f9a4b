/*
 * Drives the app from its launcher intent through the first-run guide to the home screen, checking
 * data the app gets from the server along the way. launch() is the shared entry point. It starts
 * LaunchActivity, then blocks until the global configuration, the dictionary and the GzInfo in
 * CommonInfoStore are all non-null and the launch screen is finishing, so each test can then use
 * next() to take the activity it hands off to. The first test walks the guide's three pages, the
 * three home tabs, the drawer and two back presses. The second test sets the guide flag between
 * two launches.
 */
package com.valrevan.ebao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.valrevan.ebao.AppTestCase;
import com.valrevan.ebao.fragment.ConvenienPeopleFragment;
import com.valrevan.ebao.fragment.IndexFragment;
import com.valrevan.ebao.fragment.NewHallFragment;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.store.CommonInfoStore;
import com.valrevan.ebao.store.GlobalConfStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 1: launch, the first-run guide, the home tabs with the server's banners and news. */
public class StartTest extends AppTestCase {

	private LaunchActivity launch() {
		// An explicit MAIN/LAUNCHER intent naming LaunchActivity, so the screen receives the same
		// action and category it gets when started as the app's entry point.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), LaunchActivity.class.getName());
		LaunchActivity launch = open(LaunchActivity.class, launcher);
		waitFor("the global configuration", () -> GlobalConfStore.getGlobalConf() != null);
		// Both values must be non-null before the wait ends; the dictionary alone is not enough.
		waitFor("the dictionaries", () -> CommonInfoStore.getInstance().getDictionary() != null
				&& CommonInfoStore.getInstance().getGzInfo() != null);
		// The screen waits a second after the configuration reply, which may come late.
		waitFor("the launch screen to go on", () -> {
			// Each check idles 100 ms before testing isFinishing, so the one-second delay after
			// the reply is covered by about ten checks.
			idleFor(100);
			return launch.isFinishing();
		});
		return launch;
	}

	@Test
	public void firstRunShowsTheGuideThenHomeWithServerData() {
		launch();
		// Only requires that ZdDate is not "1" after the first launch; a null value also passes,
		// since "1".equals(null) is false.
		assertFalse("1".equals(CommonInfoStore.getInstance().getZdDate()));

		WelcomeActivity welcome = next(WelcomeActivity.class);
		ViewPager pager = (ViewPager) welcome.findViewById(R.id.welcome_pages);
		assertEquals(3, pager.getAdapter().getCount());
		// Moves to the last of the three pages, index 2, and lets the change settle before
		// clicking the enter button.
		pager.setCurrentItem(2);
		idle();
		click(welcome, R.id.btn_enter);

		HomeActivity home = next(HomeActivity.class);
		// The tags and fragment classes line up with the tab indexes by position: tab i must hold
		// a fragment of class fragments[i] found under tag names[i].
		String[] names = { "首页", "大厅", "便民" };
		Class<?>[] fragments = { IndexFragment.class, NewHallFragment.class, ConvenienPeopleFragment.class };
		for (int i = 0; i < 3; i++) {
			tab(home, i);
			assertTrue(fragments[i].isInstance(home.getSupportFragmentManager().findFragmentByTag(names[i])));
		}
		tab(home, 0);
		ListView news = (ListView) home.findViewById(R.id.index_recommend_listview);
		ViewPager banners = find(home.findViewById(R.id.ad_view), ViewPager.class);
		// The banner adapter may still be null until its data arrives, so it is null-checked
		// before its count is read.
		waitFor("news and banners", () -> news.getAdapter().getCount() > 0 && banners.getAdapter() != null
				&& banners.getAdapter().getCount() > 0);

		openDrawer(home);
		assertTrue(((DrawerLayout) home.findViewById(R.id.drawerlayout)).isDrawerVisible(Gravity.LEFT));
		assertEquals(View.VISIBLE, home.findViewById(R.id.bt_login).getVisibility());

		// The first back press, made while the drawer is open, must leave the activity running;
		// only the second may finish it.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(home.isFinishing());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
	}

	@Test
	public void laterRunsSkipTheGuide() {
		launch();
		// Takes the guide started by the first launch before the flag changes.
		next(WelcomeActivity.class);
		// With the flag set, the second launch must start HomeActivity instead of the guide.
		com.valrevan.ebao.util.FontSizeUtils.setGuideShown(true, RuntimeEnvironment.getApplication());
		launch();
		assertNotNull(next(HomeActivity.class));
	}
}
