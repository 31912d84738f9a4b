package com.valrevan.ebao.store;

import com.valrevan.ebao123.common.dto.global.GlobalConfDTO;

/**
 * The global configuration LaunchActivity receives. It stays null until a "0" reply arrives.
 */
public class GlobalConfStore {

	private static GlobalConfDTO sGlobalConf;

	public static GlobalConfDTO getGlobalConf() {
		return sGlobalConf;
	}

	public static void setGlobalConf(GlobalConfDTO globalConf) {
		sGlobalConf = globalConf;
	}
}
