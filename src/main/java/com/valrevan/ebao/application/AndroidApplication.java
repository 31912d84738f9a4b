package com.valrevan.ebao.application;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

import cn.valrevan.app.sql.greendao.DaoMaster;
import cn.valrevan.app.sql.greendao.DaoSession;

/**
 * The application. It holds the session cookie, the one database session and the image loader.
 */
public class AndroidApplication extends Application {

	/**
	 * The database file. Changing it loses every stored row.
	 */
	private static final String DB_NAME = "ebao-db";

	private static AndroidApplication instance;

	/**
	 * The whole Set-Cookie value of the last login. Read and written on Volley's network threads.
	 */
	private static volatile String cookie;

	private static DaoMaster daoMaster;
	private static DaoSession daoSession;

	@Override
	public void onCreate() {
		// Set first: NetRequests and the Context-less helpers read it.
		instance = this;
		super.onCreate();
		// Screens call ImageLoader.getInstance() directly, so it is configured before any of them.
		initImageLoader(this);
	}

	public static AndroidApplication getInstance() {
		return instance;
	}

	public static String getCookie() {
		return cookie;
	}

	public static void setCookie(String cookie) {
		AndroidApplication.cookie = cookie;
	}

	/**
	 * Opened on first use and shared from then on.
	 */
	public static synchronized DaoSession getDaoSession(Context context) {
		if (daoSession == null) {
			DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME, null);
			daoMaster = new DaoMaster(helper.getWritableDatabase());
			daoSession = daoMaster.newSession();
		}
		return daoSession;
	}

	/**
	 * Returns the shared loader, configured on the first call with its disk cache in
	 * getAppCachePath.
	 */
	public ImageLoader initImageLoader(Context context) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited()) {
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
					.diskCache(new UnlimitedDiskCache(new File(getAppCachePath())))
					.build();
			imageLoader.init(config);
		}
		return imageLoader;
	}

	/**
	 * The image cache the settings screen measures and clears. It lies outside getCacheDir, which
	 * that screen counts on its own.
	 */
	public String getAppCachePath() {
		return new File(getFilesDir(), "imagecache").getAbsolutePath();
	}
}
