package com.valrevan.ebao;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.activity.LaunchActivity;
import com.valrevan.ebao.activity.WelcomeActivity;
import com.valrevan.ebao.huaian.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command of the README (not part of the test suite): Robolectric plays the phone and
 * this class plays the host. It starts the backend replacement, opens LaunchActivity from the
 * launcher intent, follows the screens the app starts, taps the guide's enter button as a first-time
 * user would, and prints what each screen shows.
 */
public class AppStart extends AppTestCase {

	@Test
	public void start() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), LaunchActivity.class.getName());
		print(open(LaunchActivity.class, launcher));
		Intent next;
		while ((next = nextIntent()) == null) {
			idleFor(100);
		}
		if (WelcomeActivity.class.getName().equals(next.getComponent().getClassName())) {
			WelcomeActivity welcome = open(WelcomeActivity.class, next);
			print(welcome);
			((ViewPager) welcome.findViewById(R.id.welcome_pages)).setCurrentItem(2);
			click(welcome, R.id.btn_enter);
			next = nextIntent();
		}
		final HomeActivity home = open(HomeActivity.class, next);
		final ListView news = (ListView) home.findViewById(R.id.index_recommend_listview);
		waitFor("the latest news", () -> news.getAdapter().getCount() > 0);
		idleFor(500);
		print(home);
	}

	private static void print(Activity screen) {
		System.out.println("==== " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView(), "  ");
	}

	private static void print(View v, String indent) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println(indent + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				print(g.getChildAt(i), v instanceof ListView ? indent + "| " : indent);
			}
		}
	}
}
