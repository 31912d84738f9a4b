package com.valrevan.ebao123.std.organization.dto;

import cn.leos.data.format.FormatUtils;

/**
 * Number of evaluations of a hospital, as text.
 */
public class TmEvEntInfosCountDTO {

	private String infoCount;

	public String getInfoCount() {
		return FormatUtils.formatString(infoCount);
	}

}
