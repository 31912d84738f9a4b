/*
 * Read-only holder of one pharmacy's name, address, phone, self-pay flag, distance and position.
 * It has no setters, so the fields are set only by reflection or deserialization, and each getter
 * formats its field through FormatUtils.formatString.
 */
package com.valrevan.ebao123.std.organization.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * Pharmacy listing entry. is_selfpay is "true" or "false"; distance and coordinates are text.
 */
public class DrugstoreDTO extends BaseDTO {

	private static final long serialVersionUID = -2673955030542640855L;

	private String drugstore_name;
	private String addr;
	private String phone1;
	/**
	 * Boolean.parseBoolean(getIs_selfpay()) is true only for "true", ignoring case; any other
	 * text, including an empty one, reads as false.
	 */
	private String is_selfpay;
	private String distance;
	private String longitude;
	private String latitude;

	public String getDrugstore_name() {
		return FormatUtils.formatString(drugstore_name);
	}
	public String getAddr() {
		return FormatUtils.formatString(addr);
	}
	public String getPhone1() {
		return FormatUtils.formatString(phone1);
	}
	public String getIs_selfpay() {
		return FormatUtils.formatString(is_selfpay);
	}
	public String getDistance() {
		return FormatUtils.formatString(distance);
	}
	public String getLongitude() {
		return FormatUtils.formatString(longitude);
	}
	public String getLatitude() {
		return FormatUtils.formatString(latitude);
	}

}
