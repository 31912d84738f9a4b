/*
 * Holds one lazily built Volley queue behind a process-wide singleton. Static helpers build and
 * start a queue backed by a disk cache in a volley subfolder and a BasicNetwork over the given
 * HTTP stack, or over a HurlStack by default. getInstance stores the application context on its
 * first call. getRequestQueue creates the queue from that context on first use, and
 * addToRequestQueue and cancelAll both go through it.
 */
package cn.valrevan.app.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.valrevan.ebao.application.AndroidApplication;

import java.io.File;

public class RequestManager {

	private static RequestManager instance;
	private RequestQueue requestQueue;
	private Context context;

	private static final String CACHE_DIR_NAME = "volley";

	private RequestManager(Context context) {
		this.context = context;
	}

	/**
	 * The cache lives in the app's cache dir under volley. The queue is started before it is
	 * returned, so requests added later are dispatched at once.
	 */
	public static RequestQueue newRequestQueue(Context context,
											   HttpStack stack) {
		File cacheDir = new File(context.getCacheDir(), CACHE_DIR_NAME);

		String userAgent;
		try {
			String packageName = context.getPackageName();
			PackageInfo info = context.getPackageManager().getPackageInfo(
					packageName, 0);
			userAgent = packageName + "/" + info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}

		if (stack == null) {
			stack = new HurlStack();
		}

		Network network = new BasicNetwork(stack);

		RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir),
				network);
		queue.start();

		return queue;
	}

	/**
	 * Same as the two-argument form, except the volley folder is placed under cacheDirPath instead
	 * of the app cache dir.
	 */
	public static RequestQueue newRequestQueue(Context context,
											   String cacheDirPath, HttpStack stack) {
		File cacheDir = new File(cacheDirPath,
				CACHE_DIR_NAME);

		String userAgent;
		try {
			String packageName = context.getPackageName();
			PackageInfo info = context.getPackageManager().getPackageInfo(
					packageName, 0);
			userAgent = packageName + "/" + info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}

		if (stack == null) {
			stack = new HurlStack();
		}

		Network network = new BasicNetwork(stack);

		RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir),
				network);
		queue.start();

		return queue;
	}

	public static RequestQueue newRequestQueue(Context context) {
		return newRequestQueue(context, null);
	}

	/**
	 * Creating the queue here starts its dispatcher threads; calling cancelAll on a fresh manager
	 * therefore builds a queue that has nothing to cancel.
	 */
	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = newRequestQueue(context.getApplicationContext());
		}

		return requestQueue;
	}

	public <T> void addToRequestQueue(Request<T> request) {
		getRequestQueue().add(request);
	}

	/**
	 * Drops every request still pending in this queue.
	 */
	public void cancelAll() {
		getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
			@Override
			public boolean apply(Request<?> request) {
				return true;
			}
		});
	}

	/**
	 * Only the first call's context matters; later calls return the existing instance and ignore
	 * their argument. Storing the application context keeps the singleton from holding an
	 * activity.
	 */
	public static synchronized RequestManager getInstance(Context context) {
		if (instance == null) {
			instance = new RequestManager(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Falls back to the application object for callers that have no context at hand.
	 */
	public static synchronized RequestManager getInstance(){
		if (instance == null) {
			instance = new RequestManager(AndroidApplication.getInstance().getApplicationContext());
		}
		return instance;
	}


}
