package com.valrevan.ebao123.common.dto.find.filter;

import com.valrevan.ebao123.common.dto.DictRecordGroupDTO;

/**
 * Filter groups by key: REGN is the area, HOSP01 to HOSP03 are the hospital filters.
 * The accessors keep the upper-case keys, so the JSON keys equal the field names.
 */
public class HosFilterDataMap {

	private DictRecordGroupDTO REGN;
	private DictRecordGroupDTO HOSP01;
	private DictRecordGroupDTO HOSP02;
	private DictRecordGroupDTO HOSP03;

	public DictRecordGroupDTO getREGN() {
		return REGN;
	}
	public DictRecordGroupDTO getHOSP01() {
		return HOSP01;
	}
	public DictRecordGroupDTO getHOSP02() {
		return HOSP02;
	}
	public DictRecordGroupDTO getHOSP03() {
		return HOSP03;
	}

}
