package com.valrevan.ebao.store;

import android.os.Handler;
import android.os.Looper;

import com.valrevan.ebao123.std.personal.dto.UserDTO;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tells the listeners about user changes, on the main thread. Listeners are held weakly, since
 * screens add themselves and never remove themselves; a finished screen simply drops out.
 */
public class UserStateNotifier {

	private static UserStateNotifier instance;

	private final List<WeakReference<UserStateListener>> listeners = new ArrayList<WeakReference<UserStateListener>>();

	private UserStateNotifier() {
	}

	public static synchronized UserStateNotifier getInstance() {
		if (instance == null) {
			instance = new UserStateNotifier();
		}
		return instance;
	}

	/**
	 * A listener already added is not added again.
	 */
	public synchronized void addListener(UserStateListener listener) {
		if (!copyListeners().contains(listener)) {
			listeners.add(new WeakReference<UserStateListener>(listener));
		}
	}

	public synchronized void clearListeners() {
		listeners.clear();
	}

	/**
	 * Called after each write of the stored messages.
	 */
	public void notifyMessageChanged() {
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				for (UserStateListener listener : copyListeners()) {
					listener.onMessageDTOChanged();
				}
			}
		});
	}

	/**
	 * Called by UserSession when the user is set (action 1) or cleared.
	 */
	void notifyLoginStateChanged(final int action, final UserDTO user) {
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				for (UserStateListener listener : copyListeners()) {
					listener.onLoginStateChanged(action, user);
				}
			}
		});
	}

	/**
	 * Called by UserSession when the personal info is set or cleared.
	 */
	void notifyMyInfoChanged(final MyInfoDTO myInfoDTO) {
		runOnMainThread(new Runnable() {
			@Override
			public void run() {
				for (UserStateListener listener : copyListeners()) {
					listener.onMyInfoDTOChanged(myInfoDTO);
				}
			}
		});
	}

	/**
	 * Runs at once on the main thread, and is posted there from any other thread.
	 */
	private void runOnMainThread(Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			new Handler(Looper.getMainLooper()).post(runnable);
		}
	}

	/**
	 * The live listeners; references to collected ones are dropped on the way. Listeners are
	 * called over this copy, so they may add listeners while being called.
	 */
	private synchronized List<UserStateListener> copyListeners() {
		List<UserStateListener> copy = new ArrayList<UserStateListener>();
		Iterator<WeakReference<UserStateListener>> iterator = listeners.iterator();
		while (iterator.hasNext()) {
			UserStateListener listener = iterator.next().get();
			if (listener == null) {
				iterator.remove();
			} else {
				copy.add(listener);
			}
		}
		return copy;
	}
}
