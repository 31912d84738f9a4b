/*
 * Holds one work experience as coded strings, two of which have a matching _n name field. Nine
 * fields have setters that store the value as given. aab019_n, aab022_n, aab056 and id have no
 * setter, so they are set only by reflection or deserialization. Every getter passes its field
 * through FormatUtils.formatString.
 */
package com.valrevan.ebao123.std.employment.dto;

import cn.leos.data.format.FormatUtils;

import java.io.Serializable;

/**
 * One work experience of the profile. The _n fields hold the names of the codes.
 */
public class WorkExperienceDTO implements Serializable {

	private static final long serialVersionUID = -6939202588847744245L;

	private String aab004;
	private String aab019;
	/**
	 * Not tied to aab019: setAab019 leaves this name unchanged, so after that call the name may
	 * still belong to the old code.
	 */
	private String aab019_n;
	private String aab022;
	private String aab022_n;
	private String aab056;
	private String aae030;
	private String aae031;
	private String acc0b1;
	private String acc0b2;
	private String acc0b3;
	private String acc200;
	/**
	 * id has no setter, so an object built with new and filled through the setters keeps id at the
	 * String default, null.
	 */
	private String id;

	public String getAab004() {
		return FormatUtils.formatString(aab004);
	}
	public void setAab004(String aab004) {
		this.aab004 = aab004;
	}
	public String getAab019() {
		return FormatUtils.formatString(aab019);
	}
	public void setAab019(String aab019) {
		this.aab019 = aab019;
	}
	public String getAab019_n() {
		return FormatUtils.formatString(aab019_n);
	}
	public String getAab022() {
		return FormatUtils.formatString(aab022);
	}
	public void setAab022(String aab022) {
		this.aab022 = aab022;
	}
	public String getAab022_n() {
		return FormatUtils.formatString(aab022_n);
	}
	public String getAab056() {
		return FormatUtils.formatString(aab056);
	}
	public String getAae030() {
		return FormatUtils.formatString(aae030);
	}
	public void setAae030(String aae030) {
		this.aae030 = aae030;
	}
	public String getAae031() {
		return FormatUtils.formatString(aae031);
	}
	public void setAae031(String aae031) {
		this.aae031 = aae031;
	}
	public String getAcc0b1() {
		return FormatUtils.formatString(acc0b1);
	}
	public void setAcc0b1(String acc0b1) {
		this.acc0b1 = acc0b1;
	}
	public String getAcc0b2() {
		return FormatUtils.formatString(acc0b2);
	}
	public void setAcc0b2(String acc0b2) {
		this.acc0b2 = acc0b2;
	}
	public String getAcc0b3() {
		return FormatUtils.formatString(acc0b3);
	}
	public void setAcc0b3(String acc0b3) {
		this.acc0b3 = acc0b3;
	}
	public String getAcc200() {
		return FormatUtils.formatString(acc200);
	}
	public void setAcc200(String acc200) {
		this.acc200 = acc200;
	}
	public String getId() {
		return FormatUtils.formatString(id);
	}

}
