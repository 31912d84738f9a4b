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
	public void setDisp_name(String disp_name) {
		this.disp_name = disp_name;
	}
	public String getMoney() {
		return FormatUtils.formatString(money);
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public List<ClmPayDTO> getDtl_list() {
		return dtl_list;
	}
	public void setDtl_list(List<ClmPayDTO> dtl_list) {
		this.dtl_list = dtl_list;
	}

}
