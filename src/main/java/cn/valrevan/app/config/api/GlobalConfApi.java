/*
 * Sends the global configuration request under the client-side name getGlobalConf and parses the
 * reply into GlobalConfDTO. BaseService then delivers it to every listener registered with
 * ApiClientFactory.
 */
package cn.valrevan.app.config.api;

import com.valrevan.ebao123.common.dto.global.GlobalConfDTO;

import cn.valrevan.app.core.callback.ApiClientFactory;
import cn.valrevan.app.core.service.BaseService;
import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.network.NetRequests;

/**
 * Fetches the global configuration (the finder and knowledge filters) at start.
 */
public class GlobalConfApi extends BaseService {

	private static final String GET_GLOBAL_CONF = "getGlobalConf";

	private static GlobalConfApi instance;

	private GlobalConfApi() {
	}

	public static GlobalConfApi getInstance() {
		if (instance == null) {
			instance = new GlobalConfApi();
		}
		// apiClient is filled here because handleResponse and setCallBackListener use it directly.
		if (instance.apiClient == null) {
			instance.apiClient = ApiClientFactory.getInstance();
		}
		return instance;
	}

	/**
	 * Listeners recognise the reply by getGlobalConf, not by the request's own code.
	 */
	public void requestGlobalConf(ActionRequest request) {
		NetRequests.post(GET_GLOBAL_CONF, request, this, GlobalConfDTO.class);
	}
}
