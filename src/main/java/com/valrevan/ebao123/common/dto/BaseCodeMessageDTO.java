/*
 * Carries a reply's code and message; each getter passes the stored value through
 * FormatUtils.formatString, and only message starts as an empty string.
 */
package com.valrevan.ebao123.common.dto;

import cn.leos.data.format.FormatUtils;

/**
 * <br><br><b>功能：</b>Dto基类
 */
public class BaseCodeMessageDTO{

	/*返回消息*/
	private String message = "";
	
	/*返回码*/
	private String code;

	public String getMessage() {
		return FormatUtils.formatString(message);
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCode() {
		return FormatUtils.formatString(code);
	}

	public void setCode(String code) {
		this.code = code;
	}
	
}
