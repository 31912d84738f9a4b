package com.valrevan.ebao123.std.docss.dto;

import cn.leos.data.format.FormatUtils;

import java.io.Serializable;

/**
 * Knowledge search request, sent as JSON.
 */
public class DocSsRequestDTO implements Serializable {

	private static final long serialVersionUID = -8839908201298618957L;

	private String title;
	private String micId;
	private String[] docLableId;
	private String start;
	private String count;

	public String getTitle() {
		return FormatUtils.formatString(title);
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getMicId() {
		return FormatUtils.formatString(micId);
	}
	public void setMicId(String micId) {
		this.micId = micId;
	}
	public String[] getDocLableId() {
		return docLableId;
	}
	public void setDocLableId(String[] docLableId) {
		this.docLableId = docLableId;
	}
	public String getStart() {
		return FormatUtils.formatString(start);
	}
	public void setStart(String start) {
		this.start = start;
	}
	public String getCount() {
		return FormatUtils.formatString(count);
	}
	public void setCount(String count) {
		this.count = count;
	}

}
