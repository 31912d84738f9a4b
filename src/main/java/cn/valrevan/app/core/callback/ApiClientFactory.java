package cn.valrevan.app.core.callback;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The one process-wide registry of listeners. Every start and every result of every service goes
 * to all registered listeners; each listener picks the request names it handles.
 */
public class ApiClientFactory {

	private static ApiClientFactory instance;

	/**
	 * A listener is held once, however often it registers.
	 */
	private final Set<CallBackListener> listeners = new LinkedHashSet<CallBackListener>();

	private ApiClientFactory() {
	}

	public static synchronized ApiClientFactory getInstance() {
		if (instance == null) {
			instance = new ApiClientFactory();
		}
		return instance;
	}

	public synchronized void register(CallBackListener listener) {
		listeners.add(listener);
	}

	public synchronized void unregister(CallBackListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Tells every registered listener that a request is about to be sent.
	 */
	public void prepare(String requestName, String... params) {
		for (CallBackListener listener : copyListeners()) {
			listener.onStartCallBack(requestName, params);
		}
	}

	/**
	 * Hands a result to every registered listener. Called on the main thread, where Volley
	 * delivers replies.
	 */
	public void deliver(String requestName, String resultCode, Object resultData, String... params) {
		for (CallBackListener listener : copyListeners()) {
			listener.onFinishCallBack(requestName, resultCode, resultData, params);
		}
	}

	/**
	 * Listeners may register or unregister while being called, so calls go over a copy.
	 */
	private synchronized List<CallBackListener> copyListeners() {
		return new ArrayList<CallBackListener>(listeners);
	}
}
