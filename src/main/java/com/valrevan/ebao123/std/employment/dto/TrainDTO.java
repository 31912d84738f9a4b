/*
 * Holds one training entry as nine Serializable String fields, with a getter and setter for each
 * and no logic.
 */
package com.valrevan.ebao123.std.employment.dto;

import java.io.Serializable;

/**
 * Its fields match ResumeDetailBean.TrainExperience one for one, yet the two types share nothing,
 * so values move between them only by copying each field. It declares no serialVersionUID, so the
 * id Java derives changes whenever fields change.
 */
public class TrainDTO implements Serializable {
	private String aae030;
	private String aae031;
	private String ahb401;
	private String aae006;
	private String acc0i1;
	private String acc0i2;
	private String acc0i3;
	private String acc200;
	/**
	 * Null until set; as a String it keeps leading zeros or letters exactly as given.
	 */
	private String id; 
	
	public String getAcc200() {
		return acc200;
	}

	public void setAcc200(String acc200) {
		this.acc200 = acc200;
	}

	public String getAae030() {
		return aae030;
	}

	public void setAae030(String aae030) {
		this.aae030 = aae030;
	}

	public String getAae031() {
		return aae031;
	}

	public void setAae031(String aae031) {
		this.aae031 = aae031;
	}

	public String getAhb401() {
		return ahb401;
	}

	public void setAhb401(String ahb401) {
		this.ahb401 = ahb401;
	}

	public String getAae006() {
		return aae006;
	}

	public void setAae006(String aae006) {
		this.aae006 = aae006;
	}

	public String getAcc0i1() {
		return acc0i1;
	}

	public void setAcc0i1(String acc0i1) {
		this.acc0i1 = acc0i1;
	}

	public String getAcc0i2() {
		return acc0i2;
	}

	public void setAcc0i2(String acc0i2) {
		this.acc0i2 = acc0i2;
	}

	public String getAcc0i3() {
		return acc0i3;
	}

	public void setAcc0i3(String acc0i3) {
		this.acc0i3 = acc0i3;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
