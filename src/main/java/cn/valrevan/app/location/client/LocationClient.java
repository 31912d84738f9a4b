package cn.valrevan.app.location.client;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The location client. startLocation takes one fix and hands it to every registered listener on
 * the main thread.
 */
public class LocationClient {

	private static LocationClient instance;

	private final Set<BDLocationListener> listeners = new LinkedHashSet<BDLocationListener>();

	private LocationClient() {
	}

	public static synchronized LocationClient getInstance() {
		if (instance == null) {
			instance = new LocationClient();
		}
		return instance;
	}

	public synchronized void registerListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public synchronized void unregisterListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	/**
	 * The fix is delivered after this call returns, to the listeners registered at that time.
	 */
	public void startLocation() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				BDLocation location = new BDLocation();
				for (BDLocationListener listener : copyListeners()) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	private synchronized List<BDLocationListener> copyListeners() {
		return new ArrayList<BDLocationListener>(listeners);
	}
}
