package com.valrevan.ebao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.activity.LaunchActivity;
import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.base.BrowserActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.store.GlobalConfStore;
import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao.store.UserStateNotifier;
import com.valrevan.ebao.util.FontSizeUtils;
import com.valrevan.ebao.view.ProblemQueryDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Server;
import cn.valrevan.app.core.callback.ApiClientFactory;
import cn.valrevan.app.core.callback.CallBackListener;

/**
 * Base of the Robolectric tests. Robolectric plays the phone; the backend replacement runs in this
 * JVM on a free loopback port and the app is pointed at it. Screens are opened from the intents the
 * app itself starts, as the host would.
 * <p>
 * The screens follow the system's lifecycle: the screen under a newly opened one is paused and
 * stopped; a finished screen is closed, hands its result to the screen that started it for one,
 * and the top one left is resumed again (unless the app has started another screen meanwhile).
 * A screen opens with its first answers in, and the user taps and types only once every request
 * the app started is answered, as the loading dialog makes them wait. Each test starts as a new
 * process would: logged out, with no screens and no listeners of earlier tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	private static AppTestCase current;

	/** The open screens, bottom first, and the state each is in: resumed, paused or stopped. */
	private final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();
	private final Map<Activity, String> states = new HashMap<Activity, String>();
	/** The screen that started a screen for its result. */
	private final Map<Activity, Activity> callers = new HashMap<Activity, Activity>();

	/** The requests the app started, by action name, and their answers ("name code"), as the shared registry announces them. */
	protected final List<String> requests = new ArrayList<String>();
	protected final List<String> answers = new ArrayList<String>();
	private final List<String> unanswered = new ArrayList<String>();
	private final CallBackListener probe = new CallBackListener() {
		public void onStartCallBack(String requestName, String... params) {
			requests.add(requestName);
			unanswered.add(requestName);
		}

		public void onResumeCallBack() {
		}

		public void onFinishCallBack(String requestName, String resultCode, Object resultData, String... params) {
			unanswered.remove(requestName);
			answers.add(requestName + " " + resultCode);
		}
	};

	@BeforeClass
	public static void startBackend() {
		Server.startForTests();
	}

	@Before
	public void newProcess() {
		current = this;
		UserStateNotifier.getInstance().clearListeners();
		loggedOut();
		UserSession.getInstance().setLoginKey(null);
		UserSession.getInstance().setFrequency(0);
		BrowserActivity.mProgressDialog = null;
		Server.reachable = true;
		ApiClientFactory.getInstance().register(probe);
	}

	/** The app keeps its session in process-wide singletons. */
	protected static void loggedOut() {
		UserSession.getInstance().clearSession();
		AndroidApplication.setCookie(null);
	}

	/** Every screen is closed from its state; the answers on their way before and after are taken in. */
	@After
	public void closeScreens() {
		drain();
		for (int i = screens.size() - 1; i >= 0; i--) {
			try {
				close(screens.get(i));
			} catch (RuntimeException ignored) {
				// a screen the failed test left half-way
			}
		}
		drain();
		ApiClientFactory.getInstance().unregister(probe);
		current = null;
	}

	private static void drain() {
		try {
			waitForReplies();
		} catch (AssertionError e) {
			// a failed test may leave a request unanswered
		}
	}

	private void close(ActivityController<?> c) {
		String state = states.remove(c.get());
		if ("resumed".equals(state)) {
			c.pause();
		}
		if (!"stopped".equals(state)) {
			c.stop();
		}
		c.destroy();
	}

	/** Starts a screen from an intent and brings it to the resumed state, its first answers in; the ones below stop. */
	protected <T extends Activity> T open(Class<T> cls, Intent intent) {
		for (ActivityController<?> c : screens) {
			if ("resumed".equals(states.get(c.get()))) {
				c.pause();
				states.put(c.get(), "paused");
			}
		}
		ActivityController<T> screen = Robolectric.buildActivity(cls, intent);
		screen.setup();
		for (ActivityController<?> c : screens) {
			if ("paused".equals(states.get(c.get()))) {
				c.stop();
				states.put(c.get(), "stopped");
			}
		}
		screens.add(screen);
		states.put(screen.get(), "resumed");
		idle();
		waitForReplies();
		return screen.get();
	}

	protected <T extends Activity> T open(Class<T> cls) {
		return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	/** Opens the screen that the app started last (waiting for its start), checking its class. */
	protected <T extends Activity> T next(Class<T> cls) {
		waitFor("the start of " + cls.getSimpleName(), () -> cls.getName().equals(nextClass()));
		Activity caller = screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
		IntentForResult asked = caller == null ? null : shadowOf(caller).getNextStartedActivityForResult();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		T screen = open(cls, intent);
		if (asked != null && asked.intent == intent && asked.requestCode >= 0) {
			callers.put(screen, caller);
		}
		return screen;
	}

	private static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
	}

	/** Takes the screen that the app started last without opening it. */
	protected Intent nextIntent() {
		if (!screens.isEmpty()) {
			shadowOf(screens.get(screens.size() - 1).get()).getNextStartedActivityForResult();
		}
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The class of the screen the app started last, still waiting to be opened. */
	protected static String nextClass() {
		return started() == null || started().getComponent() == null ? null : started().getComponent().getClassName();
	}

	/**
	 * Closes finished screens as the system does; true if a screen was closed or resumed. While a
	 * screen the app started waits to be opened, finished screens only pause and none resumes.
	 */
	private boolean settle() {
		boolean changed = false;
		for (int i = screens.size() - 1; i >= 0; i--) {
			ActivityController<?> c = screens.get(i);
			Activity a = c.get();
			if (!a.isFinishing()) {
				continue;
			}
			if (started() != null) {
				if ("resumed".equals(states.get(a))) {
					c.pause();
					states.put(a, "paused");
				}
				continue;
			}
			close(screens.remove(i));
			Activity caller = callers.remove(a);
			if (caller != null && !caller.isFinishing()) {
				shadowOf(caller).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
			}
			changed = true;
		}
		if (!screens.isEmpty() && started() == null) {
			ActivityController<?> top = screens.get(screens.size() - 1);
			String state = states.get(top.get());
			if ("stopped".equals(state)) {
				top.restart();
			}
			if (!"resumed".equals(state)) {
				top.resume();
				states.put(top.get(), "resumed");
				changed = true;
			}
		}
		return changed;
	}

	/** The user leaves a screen with Back. */
	protected static void back(Activity a) {
		a.onBackPressed();
		idle();
	}

	/** The home screen as a returning user sees it (the guide already shown). */
	protected HomeActivity home() {
		FontSizeUtils.setGuideShown(true, RuntimeEnvironment.getApplication());
		return open(HomeActivity.class);
	}

	/** The app from its launcher icon as a returning user: the global configuration, then home. */
	protected HomeActivity launchHome() {
		FontSizeUtils.setGuideShown(true, RuntimeEnvironment.getApplication());
		LaunchActivity launch = open(LaunchActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), LaunchActivity.class.getName()));
		waitFor("the launch screen to pass on", () -> {
			idleFor(100);
			return launch.isFinishing();
		});
		assertNotNull(GlobalConfStore.getGlobalConf());
		return next(HomeActivity.class);
	}

	/** A tab of the home screen: 0 首页, 1 大厅, 2 便民. */
	protected static void tab(HomeActivity home, int index) {
		((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(index);
		idle();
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
		press(login, R.id.btn_login_click);
		waitFor("the login of " + name, login::isFinishing);
	}

	/** From home: drawer → 登录, signed in; the answers the login brings are in. */
	protected void login(HomeActivity home, String name, String password) {
		signIn(loginScreen(home), name, password);
		loggedIn();
	}

	private static void loggedIn() {
		assertNotNull("not logged in", UserSession.getInstance().getUserDto());
		waitForReplies();
	}

	/** The home screen, logged in from the drawer. */
	protected HomeActivity loggedIn(String name, String password) {
		HomeActivity home = home();
		login(home, name, password);
		return home;
	}

	/** A gate sent the user to the login screen: signed in there. */
	protected void gate(String name, String password) {
		signIn(next(LoginActivity.class), name, password);
		loggedIn();
	}

	/** The phone loses its network: no connection is active and the server cannot be reached. */
	protected static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		Server.reachable = false;
	}

	/** Runs the main looper, and closes the screens that finished. */
	protected static void idle() {
		do {
			shadowOf(Looper.getMainLooper()).idle();
		} while (current != null && current.settle());
	}

	/** Lets the clock run, for the app's delayed steps. */
	protected static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		idle();
	}

	/** Runs the main looper, where Volley delivers the replies, until the condition holds. */
	protected static void waitFor(String what, Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 15000;
		try {
			while (!condition.call()) {
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("timed out waiting for " + what + " (screens " + current.states + ")");
				}
				Thread.sleep(20);
				idle();
			}
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs the main looper until every request the app has started is answered. */
	protected static void waitForReplies() {
		if (current == null) {
			return;
		}
		List<String> unanswered = current.unanswered;
		try {
			waitFor("the replies", unanswered::isEmpty);
		} catch (AssertionError e) {
			throw new AssertionError("no reply to " + unanswered);
		}
	}

	/** The code the backend "sent" to an address, read from its log as a person would. */
	protected static String smsCode(String address) throws Exception {
		String code = null;
		for (String line : Files.readAllLines(new File(System.getProperty("ebao.server.log")).toPath(), StandardCharsets.UTF_8)) {
			if (line.startsWith("SMS code for " + address + " ")) {
				code = line.substring(line.lastIndexOf(": ") + 2).trim();
			}
		}
		assertNotNull("no code sent to " + address, code);
		return code;
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The page a web screen was given. */
	protected static String page(Activity browser) {
		return shadowOf((WebView) browser.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	/** Robolectric loads no page: the WebView engine's "page finished" is played here. */
	protected static ShadowWebView loaded(Activity browser) {
		WebView web = (WebView) browser.findViewById(R.id.webview);
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		return shadowOf(web);
	}

	/** A table of the backend's data file, as the backend keeps it. */
	protected static JsonArray saved(String table) throws Exception {
		return JsonParser.parseString(new String(Files.readAllBytes(new File("target/server-data.json").toPath()), StandardCharsets.UTF_8))
				.getAsJsonObject().getAsJsonArray(table);
	}

	/** The first view of a class under root, depth first. */
	protected static <T extends View> T find(View root, Class<T> cls) {
		if (cls.isInstance(root)) {
			return cls.cast(root);
		}
		if (root instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) {
				T found = find(g.getChildAt(i), cls);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	protected static void click(Activity a, int id) {
		waitForReplies();
		View v = a.findViewById(id);
		assertNotNull("no view " + id, v);
		v.performClick();
		idle();
	}

	/** A user can only press an enabled button. */
	protected static void press(Activity a, int id) {
		waitForReplies();
		assertTrue("button " + a.getResources().getResourceEntryName(id) + " is disabled", a.findViewById(id).isEnabled());
		click(a, id);
	}

	protected static void type(Activity a, int id, String text) {
		waitForReplies();
		((EditText) a.findViewById(id)).setText(text);
		idle();
	}

	/** Taps a cell of a grid or a row of a list (positions after any header rows). */
	protected static void tap(AdapterView<?> list, int position) {
		waitForReplies();
		if (list instanceof ListView) {
			position += ((ListView) list).getHeaderViewsCount();
		}
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
		idle();
	}

	protected static void tap(Activity a, int listId, int position) {
		tap((AdapterView<?>) a.findViewById(listId), position);
	}

	/** Row `position` of a list (after any header rows), as its adapter draws it. */
	/** The user scrolls to the end of a list and lets go there. */
	protected static void scrollToEnd(AbsListView list) {
		for (int i = 0; i < 100 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
			list.scrollListBy(list.getHeight() / 2);
		}
		((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitForReplies();
	}

	/** lixiuying's account is on her old number again, the one merged into her new one. */
	protected static void oldNumberBack() {
		Server.change(d -> d.getAsJsonArray("accounts").forEach(a -> {
			if ("A1002".equals(a.getAsJsonObject().get("id").getAsString())) {
				a.getAsJsonObject().addProperty("mi_id", "3208000009");
			}
		}));
	}

	protected static View row(AdapterView<?> list, int position) {
		if (list instanceof ListView) {
			position += ((ListView) list).getHeaderViewsCount();
		}
		return list.getAdapter().getView(position, null, list);
	}

	/** Picks row `position` in the dictionary dialog that a field opens. */
	protected static void choose(Activity screen, int field, int position) {
		click(screen, field);
		assertTrue(dialog() instanceof ProblemQueryDialog);
		tap((ListView) dialog().findViewById(R.id.pro_dialog_listView), position);
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** A text of the latest dialog, "" if it has no such view. */
	protected static String dialogText(int id) {
		TextView v = dialog() == null ? null : (TextView) dialog().findViewById(id);
		return v == null ? "" : v.getText().toString();
	}

	protected static void clickInDialog(int id) {
		dialog().findViewById(id).performClick();
		idle();
	}
}
