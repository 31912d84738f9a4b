/*
 * Read-only holder of one evaluation: hospital id, user code, time, text and overall stars. With
 * no setters, it is set only by reflection or deserialization, and each getter formats its field
 * through FormatUtils.formatString.
 */
package com.valrevan.ebao123.std.organization.dto;

import cn.leos.data.format.FormatUtils;

/**
 * One evaluation of a hospital.
 */
public class TmEvStarColDTO {

	private String ent_id;
	private String user_code;
	private String ev_time;
	private String ev_content;
	private String star_lvl_all;

	public String getEnt_id() {
		return FormatUtils.formatString(ent_id);
	}
	public String getUser_code() {
		return FormatUtils.formatString(user_code);
	}
	public String getEv_time() {
		return FormatUtils.formatString(ev_time);
	}
	public String getEv_content() {
		return FormatUtils.formatString(ev_content);
	}
	public String getStar_lvl_all() {
		return FormatUtils.formatString(star_lvl_all);
	}

}
