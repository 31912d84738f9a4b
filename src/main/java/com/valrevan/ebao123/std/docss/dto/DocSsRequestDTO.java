/*
 * Write-only request holder: callers fill it through the setters, and nothing in the class reads
 * the fields back.
 */
package com.valrevan.ebao123.std.docss.dto;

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

	public void setTitle(String title) {
		this.title = title;
	}
	public void setMicId(String micId) {
		this.micId = micId;
	}
	/**
	 * Stores the caller's array itself, so later changes to that array show up in this request.
	 */
	public void setDocLableId(String[] docLableId) {
		this.docLableId = docLableId;
	}
	public void setStart(String start) {
		this.start = start;
	}
	public void setCount(String count) {
		this.count = count;
	}

}
