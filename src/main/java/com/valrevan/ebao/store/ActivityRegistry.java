package com.valrevan.ebao.store;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's activities in the order they were created. BaseActivity registers each one in
 * onCreate and removes it in onDestroy.
 */
public class ActivityRegistry {

	private static ActivityRegistry instance;

	private final List<Activity> mActivities = new ArrayList<Activity>();

	private ActivityRegistry() {
	}

	public static ActivityRegistry getInstance() {
		if (instance == null) {
			instance = new ActivityRegistry();
		}
		return instance;
	}

	public void register(Activity activity) {
		mActivities.add(activity);
	}

	public void unregister(Activity activity) {
		mActivities.remove(activity);
	}

	/**
	 * Finishes every registered activity, HomeActivity included, except those of class except
	 * (null = none). finish() is asynchronous, so the loop runs over a copy.
	 */
	public void finishAll(Class<? extends Activity> except) {
		for (Activity activity : new ArrayList<Activity>(mActivities)) {
			if (activity.getClass() != except) {
				activity.finish();
			}
		}
	}

	/**
	 * Finishes everything above the newest target. With no target registered, the target is
	 * started from the top activity instead.
	 */
	public void navigateTo(Class<? extends Activity> target) {
		if (!finishAbove(target) && !mActivities.isEmpty()) {
			Activity top = mActivities.get(mActivities.size() - 1);
			top.startActivity(new Intent(top, target));
		}
	}

	/**
	 * Finishes everything above the newest target and keeps the target. With no target
	 * registered nothing is finished.
	 */
	public void clearStackTo(Class<? extends Activity> target) {
		finishAbove(target);
	}

	/**
	 * Returns false when no activity of that class is registered.
	 */
	private boolean finishAbove(Class<? extends Activity> target) {
		List<Activity> activities = new ArrayList<Activity>(mActivities);
		for (int i = activities.size() - 1; i >= 0; i--) {
			if (activities.get(i).getClass() == target) {
				for (int j = i + 1; j < activities.size(); j++) {
					activities.get(j).finish();
				}
				return true;
			}
		}
		return false;
	}
}
