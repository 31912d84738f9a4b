package cn.valrevan.app.config.api;

import cn.valrevan.app.net.request.ActionRequest;

/**
 * Builds the global configuration request. The code below is the one the server answers.
 */
public class GlobalConfRequestBuilder {

	private static final String CODE_GLOBAL_CONF = "9000";

	/**
	 * Carries only the code and no body.
	 */
	public static ActionRequest buildGlobalConfRequest() {
		return new ActionRequest(CODE_GLOBAL_CONF);
	}
}
