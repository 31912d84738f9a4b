/*
 * Holds one archive record for a person as eight String fields, with plain getters and setters and
 * no logic.
 */
package com.valrevan.ebao123.std.employment.dto;

import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * Extends BaseDTO; no field here is required, so any of them may be null when read.
 */
public class UnemployedArchiveDTO extends BaseDTO {

	/**
	 * Kept as a String, so leading zeros and letters survive unchanged, and nothing checks its
	 * format or length.
	 */
	private String idNo;// 证件号码
	private String userName;// 姓名
	private String fileNo;// 档案编号
	private String fileStat;// 档案状态
	/**
	 * archivTime and calloutTime are held as text, so no format is enforced and nothing checks
	 * their order.
	 */
	private String archivTime;// 归档时间
	private String acceptUnit;// 接受单位
	private String calloutTime;// 调出日期
	private String agency;//委托机构

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getFileNo() {
		return fileNo;
	}

	public void setFileNo(String fileNo) {
		this.fileNo = fileNo;
	}

	public String getFileStat() {
		return fileStat;
	}

	public void setFileStat(String fileStat) {
		this.fileStat = fileStat;
	}

	public String getArchivTime() {
		return archivTime;
	}

	public void setArchivTime(String archivTime) {
		this.archivTime = archivTime;
	}

	public String getAcceptUnit() {
		return acceptUnit;
	}

	public void setAcceptUnit(String acceptUnit) {
		this.acceptUnit = acceptUnit;
	}

	public String getCalloutTime() {
		return calloutTime;
	}

	public void setCalloutTime(String calloutTime) {
		this.calloutTime = calloutTime;
	}

	public String getAgency() {
		return agency;
	}

	public void setAgency(String agency) {
		this.agency = agency;
	}

}
