package com.valrevan.ebao123.common.dto.find.filter;

/**
 * Filter groups of the find screens (global config data9500).
 */
public class FindHosFilterInfoDTO {

	private HosFilterDataMap dataMap;

	public HosFilterDataMap getDataMap() {
		return dataMap;
	}

}
