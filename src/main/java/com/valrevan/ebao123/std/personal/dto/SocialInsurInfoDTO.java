/*
 * Read-only holder of the card's current contact data and state, set only by reflection or
 * deserialization, with each getter formatting its field through FormatUtils.formatString.
 */
package com.valrevan.ebao123.std.personal.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * Contact data of the social security card. state "1" means a change is pending.
 */
public class SocialInsurInfoDTO extends BaseDTO {

	private static final long serialVersionUID = -3689513501249057805L;

	private String phone;
	private String email;
	/**
	 * The names differ from SiCardInfoDTO: address and postcode here, addr and postCode there, so
	 * copying between the two needs mapping by hand.
	 */
	private String address;
	private String postcode;
	private String state;

	public String getPhone() {
		return FormatUtils.formatString(phone);
	}
	public String getEmail() {
		return FormatUtils.formatString(email);
	}
	public String getAddress() {
		return FormatUtils.formatString(address);
	}
	public String getPostcode() {
		return FormatUtils.formatString(postcode);
	}
	public String getState() {
		return FormatUtils.formatString(state);
	}

}
