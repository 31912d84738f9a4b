package com.valrevan.ebao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.activity.LaunchActivity;
import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.base.BrowserActivity;
import com.valrevan.ebao.store.GlobalConfStore;
import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao.util.FontSizeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Server;

/**
 * Base of the Robolectric tests. Robolectric plays the phone; the backend replacement runs in this
 * JVM on a free loopback port and the app is pointed at it. Screens are opened from the intents the
 * app itself starts, as the host would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	protected final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();

	@BeforeClass
	public static void startBackend() {
		Server.startForTests();
	}

	/** The app keeps its session in process-wide singletons; each test starts logged out. */
	@Before
	public void loggedOut() {
		UserSession.getInstance().clearSession();
		AndroidApplication.setCookie(null);
		Server.reachable = true;
	}

	/** Paused screens unregister from the shared result registry, so no result reaches a closed test's screens. */
	@After
	public void closeScreens() {
		for (ActivityController<?> c : controllers) {
			try {
				c.pause().stop().destroy();
			} catch (RuntimeException ignored) {
				// already finished or never resumed
			}
		}
	}

	/** Starts a screen from an intent and brings it to the resumed state. */
	protected <T extends Activity> T open(Class<T> cls, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent);
		controllers.add(c);
		c.setup();
		idle();
		return c.get();
	}

	protected <T extends Activity> T open(Class<T> cls) {
		return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	/** Opens the screen that the app started last, checking that it is of the expected class. */
	protected <T extends Activity> T next(Class<T> cls) {
		Intent intent = nextIntent();
		assertNotNull("no screen was started", intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return open(cls, intent);
	}

	protected Intent nextIntent() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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

	/** The phone loses its network: no connection is active and the server cannot be reached. */
	protected static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		Server.reachable = false;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the clock run, for the app's delayed steps. */
	protected static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the main looper, where Volley delivers the replies, until the condition holds. */
	protected static void waitFor(String what, Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 15000;
		try {
			while (!condition.call()) {
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("timed out waiting for " + what);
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

	/**
	 * Runs the main looper until an answer has closed the app's loading dialog, which a resumed
	 * screen opens for each request; with several requests out, wait for what each one shows.
	 */
	protected static void waitForReplies() {
		waitFor("the replies", () -> BrowserActivity.mProgressDialog == null);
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
		View v = a.findViewById(id);
		assertNotNull("no view " + id, v);
		v.performClick();
		idle();
	}
}
