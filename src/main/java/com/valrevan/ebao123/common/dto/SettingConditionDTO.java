package com.valrevan.ebao123.common.dto;

import cn.leos.data.format.FormatUtils;

/**
 * One filter setting of the global config. valid_flag "1" turns the filter on.
 */
public class SettingConditionDTO {

	private String fid;
	private String valid_flag;

	public String getFid() {
		return FormatUtils.formatString(fid);
	}
	public String getValid_flag() {
		return FormatUtils.formatString(valid_flag);
	}

}
