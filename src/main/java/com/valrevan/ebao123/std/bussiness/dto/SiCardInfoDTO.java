/*
 * Collects new card contact values on the client side. Each setter stores its argument as given,
 * and each getter returns it after FormatUtils.formatString, so reads go through the formatter
 * while writes do not.
 */
package com.valrevan.ebao123.std.bussiness.dto;

import cn.leos.data.format.FormatUtils;

import java.io.Serializable;

/**
 * New contact data of the social security card, sent with the update request.
 */
public class SiCardInfoDTO implements Serializable {

	/**
	 * Fixes the version of the serialized form; changing it makes streams written with the old
	 * value fail to deserialize.
	 */
	private static final long serialVersionUID = 8776224380516357848L;

	private String mobile;
	private String addr;
	private String email;
	private String postCode;

	public String getMobile() {
		return FormatUtils.formatString(mobile);
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getAddr() {
		return FormatUtils.formatString(addr);
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public String getEmail() {
		return FormatUtils.formatString(email);
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getPostCode() {
		return FormatUtils.formatString(postCode);
	}
	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

}
