package com.valrevan.ebao.login.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.valrevan.ebao.AppTestCase;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.store.UserSession;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import cn.valrevan.app.core.callback.ApiClientFactory;
import cn.valrevan.app.core.callback.CallBackListener;

/**
 * Steps shared by the account and security tests: the drawer, typing, signing in. Their persons
 * are P801-P813 of the backend's data (password "Ab" + number + "123").
 * <p>
 * These screens hand results to whichever screens are resumed, and several act in onResume, so
 * the screens here follow the system's lifecycle: the screen under a newly opened one is paused
 * and stopped; a finished screen is closed and the top one left is resumed again.
 */
public abstract class AccountTestCase extends AppTestCase {

	private static AccountTestCase current;
	private final Map<Activity, String> states = new HashMap<Activity, String>();

	/** The requests the app starts, by action name, as the shared registry announces them. */
	protected final List<String> requests = new ArrayList<String>();
	private final CallBackListener probe = new CallBackListener() {
		public void onStartCallBack(String requestName, String... params) {
			requests.add(requestName);
		}

		public void onResumeCallBack() {
		}

		public void onFinishCallBack(String requestName, String resultCode, Object resultData, String... params) {
		}
	};

	@Before
	public void followTheScreens() {
		current = this;
		ApiClientFactory.getInstance().register(probe);
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity a, Bundle b) {
				states.put(a, "created");
			}

			public void onActivityStarted(Activity a) {
				states.put(a, "started");
			}

			public void onActivityResumed(Activity a) {
				states.put(a, "resumed");
			}

			public void onActivityPaused(Activity a) {
				states.put(a, "paused");
			}

			public void onActivityStopped(Activity a) {
				states.put(a, "stopped");
			}

			public void onActivitySaveInstanceState(Activity a, Bundle b) {
			}

			public void onActivityDestroyed(Activity a) {
				states.put(a, "destroyed");
			}
		});
	}

	/** Runs before AppTestCase's own closing: each screen is closed from the state it is in. */
	@After
	public void closeFollowed() {
		for (int i = controllers.size() - 1; i >= 0; i--) {
			try {
				close(controllers.get(i));
			} catch (RuntimeException ignored) {
				// a screen the failed test left half-way
			}
		}
		controllers.clear();
		current = null;
		ApiClientFactory.getInstance().unregister(probe);
	}

	private void close(ActivityController<?> c) {
		if ("resumed".equals(states.get(c.get()))) {
			c.pause();
		}
		if (!"stopped".equals(states.get(c.get())) && !"destroyed".equals(states.get(c.get()))) {
			c.stop();
		}
		if (!"destroyed".equals(states.get(c.get()))) {
			c.destroy();
		}
	}

	@Override
	protected <T extends Activity> T open(Class<T> cls, Intent intent) {
		for (ActivityController<?> c : controllers) {
			if ("resumed".equals(states.get(c.get()))) {
				c.pause().stop();
			}
		}
		T a = super.open(cls, intent);
		settle();
		return a;
	}

	private static void settle() {
		if (current == null) {
			return;
		}
		List<ActivityController<?>> cs = current.controllers;
		boolean closed = false;
		for (ActivityController<?> c : new ArrayList<ActivityController<?>>(cs)) {
			if (c.get().isFinishing()) {
				current.close(c);
				cs.remove(c);
				closed = true;
			}
		}
		if (closed && !cs.isEmpty()) {
			ActivityController<?> top = cs.get(cs.size() - 1);
			String s = current.states.get(top.get());
			if ("stopped".equals(s)) {
				top.restart().resume();
			} else if ("paused".equals(s)) {
				top.resume();
			}
			AppTestCase.idle();
			settle();
		}
	}

	protected static void idle() {
		AppTestCase.idle();
		settle();
	}

	protected static void idleFor(long millis) {
		AppTestCase.idleFor(millis);
		settle();
	}

	protected static void waitFor(String what, Callable<Boolean> condition) {
		AppTestCase.waitFor(what, () -> {
			settle();
			return condition.call();
		});
	}

	protected static void click(Activity a, int id) {
		AppTestCase.click(a, id);
		settle();
	}

	protected static String password(String person) {
		return "Ab" + person + "123";
	}

	/** The top bar's left button slides the drawer out; Robolectric does not draw, so the slide is stepped. */
	protected static void openDrawer(HomeActivity home) {
		DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawerlayout);
		drawer.closeDrawers();
		slide(drawer);
		click(home, R.id.leftBtn);
		slide(drawer);
	}

	private static void slide(DrawerLayout drawer) {
		for (int i = 0; i < 60; i++) {
			idleFor(16);
			drawer.computeScroll();
		}
	}

	/** Drawer → 登录: the login screen. */
	protected LoginActivity loginScreen(HomeActivity home) {
		openDrawer(home);
		click(home, R.id.bt_login);
		return next(LoginActivity.class);
	}

	/** Types the name and password and taps 登录; waits until the app has moved on from the login screen. */
	protected static void signIn(LoginActivity login, String name, String password) {
		type(login, R.id.et_login_username, name);
		type(login, R.id.et_login_password, password);
		click(login, R.id.btn_login_click);
		waitFor("the login of " + name, login::isFinishing);
	}

	/** From home: drawer → 登录, signed in as one of the test persons. */
	protected void login(HomeActivity home, String name, String person) {
		signIn(loginScreen(home), name, password(person));
		if (UserSession.getInstance().getUserDto() == null) {
			throw new AssertionError("not logged in");
		}
	}

	/** The class of the screen the app started last, still waiting to be opened. */
	protected static String nextClass() {
		Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		return i == null ? null : i.getComponent().getClassName();
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
		idle();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	protected static String dialogText(int id) {
		return ((TextView) dialog().findViewById(id)).getText().toString();
	}

	protected static void clickInDialog(int id) {
		dialog().findViewById(id).performClick();
		idle();
	}
}
