package cn.valrevan.app.charge.order;

/**
 * Cancels the open charge orders; HomeActivity calls clear on exit.
 */
public class CancelChargeOrder {

	private static CancelChargeOrder instance;

	private CancelChargeOrder() {
	}

	public static synchronized CancelChargeOrder getInstance() {
		if (instance == null) {
			instance = new CancelChargeOrder();
		}
		return instance;
	}

	/**
	 * No screen of this app places a charge order, so there is nothing to cancel.
	 */
	public void clear() {
	}
}
