/*
 * Read-only record of one complaint's filed data and handling progress. With no setters, the
 * private fields are set only by reflection or deserialization, and every getter hands out its
 * field after FormatUtils.formatString.
 */
package com.valrevan.ebao123.std.bussiness.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * Reply of the complaint detail: what was filed, and how far it has been handled.
 * teamFlg "1" means a group complaint.
 */
public class ComplaintDetailDTO extends BaseDTO {

	private static final long serialVersionUID = 7316201584273950613L;

	/**
	 * All eight fields are strings, so date and the state code arrive as text and must be parsed
	 * or compared as text by the caller.
	 */
	private String recordNo;
	private String date;
	private String org;
	private String teamFlg;
	private String phone;
	private String content;
	private String state;
	private String reply;

	public String getRecordNo() {
		return FormatUtils.formatString(recordNo);
	}
	public String getDate() {
		return FormatUtils.formatString(date);
	}
	public String getOrg() {
		return FormatUtils.formatString(org);
	}
	public String getTeamFlg() {
		return FormatUtils.formatString(teamFlg);
	}
	public String getPhone() {
		return FormatUtils.formatString(phone);
	}
	public String getContent() {
		return FormatUtils.formatString(content);
	}
	public String getState() {
		return FormatUtils.formatString(state);
	}
	public String getReply() {
		return FormatUtils.formatString(reply);
	}

}
