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
	private String is_selfpay;
	private String distance;
	private String longitude;
	private String latitude;

	public String getDrugstore_name() {
		return FormatUtils.formatString(drugstore_name);
	}
	public void setDrugstore_name(String drugstore_name) {
		this.drugstore_name = drugstore_name;
	}
	public String getAddr() {
		return FormatUtils.formatString(addr);
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}
	public String getPhone1() {
		return FormatUtils.formatString(phone1);
	}
	public void setPhone1(String phone1) {
		this.phone1 = phone1;
	}
	public String getIs_selfpay() {
		return FormatUtils.formatString(is_selfpay);
	}
	public void setIs_selfpay(String is_selfpay) {
		this.is_selfpay = is_selfpay;
	}
	public String getDistance() {
		return FormatUtils.formatString(distance);
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public String getLongitude() {
		return FormatUtils.formatString(longitude);
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getLatitude() {
		return FormatUtils.formatString(latitude);
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

}
