package com.valrevan.ebao123.std.clmana.dto;

import cn.leos.data.format.FormatUtils;

import java.util.List;

/**
 * One payment line of a statement. dtl_list holds its sub-lines.
 */
public class ClmPayDTO {

	private String disp_name;
	private String money;
	private List<ClmPayDTO> dtl_list;

	public String getDisp_name() {
		return FormatUtils.formatString(disp_name);
	}
	public String getMoney() {
		return FormatUtils.formatString(money);
	}
	public List<ClmPayDTO> getDtl_list() {
		return dtl_list;
	}

}
