package com.valrevan.ebao123.std.organization.dto;

import cn.leos.data.format.FormatUtils;

/**
 * Score of a hospital for one evaluation item; star_lvl_all is the overall score.
 */
public class TmEvEntSumDTO {

	private String disp_name;
	private String star_lvl;
	private String star_lvl_all;

	public String getDisp_name() {
		return FormatUtils.formatString(disp_name);
	}
	public String getStar_lvl() {
		return FormatUtils.formatString(star_lvl);
	}
	public String getStar_lvl_all() {
		return FormatUtils.formatString(star_lvl_all);
	}

}
