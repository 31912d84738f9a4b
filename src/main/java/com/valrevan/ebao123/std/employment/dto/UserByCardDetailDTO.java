/*
 * Holds one person's record as String fields and pairs each field with a getter and setter.
 * Setters store values unchanged. Most getters pass the stored value through
 * FormatUtils.formatString, so formatting happens on every read and the raw value is kept. The
 * getters for id, acc20t and acc20t_n return the raw field instead. UserByCardDTO carries one
 * instance as its ret.
 */
package com.valrevan.ebao123.std.employment.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseCodeMessageDTO;

import java.io.Serializable;

/**
 * Serializable, so it can go through Java serialization, and it also extends BaseCodeMessageDTO,
 * so one instance carries both the inherited code/message fields and the record fields.
 */
public class UserByCardDetailDTO extends BaseCodeMessageDTO implements Serializable{
	/**
	 * Read back raw by getId, without the formatting most other fields get.
	 */
	private String id;
    private String aac003;
    private String aac002;
    private String aac004;
    private String aac005;
    private String aac011;
    private String aac006;
    private String aac009;
    private String aac017;
    private String aac033;
    private String aac010;
    private String jsdj;
    private String aac038;
    private String aac039;
    private String aae139;
    private String aae015;
    private String aae005;
    private String aae006;
    private String acc217;
    private String aac043;
    private String wc006;
    private String aac014;
    /**
     * Fields ending in _n sit beside a field with the same name and no suffix, except sxzy_n,
     * which has no such partner here.
     */
    private String aac014_n;
    
    /**
     * These suffixed fields each match an unsuffixed field declared above; aac006, aac010, aae139,
     * aae015, aae005, aae006, acc217 and wc006 have no suffixed partner.
     */
    private String aac004_n;
    private String aac005_n;
    private String aac011_n;
    private String aac009_n;
    private String aac017_n;
    private String aac033_n;
    private String jsdj_n;
    private String aac038_n;
    private String aac039_n;
    private String aac043_n;
    
    /**
     * Declared apart from the other fields, but getAwb009 formats it in the same way.
     */
    private String awb009;
    
    /**
     * Stands alone: no sxzy field exists in this class, so this is the only value under that stem.
     */
    private String sxzy_n;
	/**
	 * This pair is read back raw by its getters, unlike the fields declared above it, so a null
	 * stored here comes back as null.
	 */
	private String acc20t;
    private String acc20t_n;
	/**
	 * Each formatted getter hands the stored field to FormatUtils.formatString and returns the
	 * result, so two reads of one unchanged field go through the same call each time.
	 */
	public String getAac003() {
		return FormatUtils.formatString(aac003);
	}
	public void setAac003(String aac003) {
		this.aac003 = aac003;
	}
	public String getAac002() {
		return FormatUtils.formatString(aac002);
	}
	public void setAac002(String aac002) {
		this.aac002 = aac002;
	}
	public String getAac004() {
		return FormatUtils.formatString(aac004);
	}
	public void setAac004(String aac004) {
		this.aac004 = aac004;
	}
	public String getAac005() {
		return FormatUtils.formatString(aac005);
	}
	public void setAac005(String aac005) {
		this.aac005 = aac005;
	}
	public String getAac011() {
		return FormatUtils.formatString(aac011);
	}
	public void setAac011(String aac011) {
		this.aac011 = aac011;
	}
	public String getAac006() {
		return FormatUtils.formatString(aac006);
	}
	public void setAac006(String aac006) {
		this.aac006 = aac006;
	}
	public String getAac009() {
		return FormatUtils.formatString(aac009);
	}
	public void setAac009(String aac009) {
		this.aac009 = aac009;
	}
	public String getAac017() {
		return FormatUtils.formatString(aac017);
	}
	public void setAac017(String aac017) {
		this.aac017 = aac017;
	}
	public String getAac033() {
		return FormatUtils.formatString(aac033);
	}
	public void setAac033(String aac033) {
		this.aac033 = aac033;
	}
	public String getAac010() {
		return FormatUtils.formatString(aac010);
	}
	public void setAac010(String aac010) {
		this.aac010 = aac010;
	}
	public String getJsdj() {
		return FormatUtils.formatString(jsdj);
	}
	public void setJsdj(String jsdj) {
		this.jsdj = jsdj;
	}
	/**
	 * Sits between the unsuffixed getters rather than in the _n block lower down, but behaves the
	 * same as the other formatted getters.
	 */
	public String getJsdj_n() {
		return FormatUtils.formatString(jsdj_n);
	}
	public void setJsdj_n(String jsdj_n) {
		this.jsdj_n = jsdj_n;
	}
	public String getAac038() {
		return FormatUtils.formatString(aac038);
	}
	public void setAac038(String aac038) {
		this.aac038 = aac038;
	}
	public String getAac039() {
		return FormatUtils.formatString(aac039);
	}
	public void setAac039(String aac039) {
		this.aac039 = aac039;
	}
	public String getAae139() {
		return FormatUtils.formatString(aae139);
	}
	public void setAae139(String aae139) {
		this.aae139 = aae139;
	}
	public String getAae015() {
		return FormatUtils.formatString(aae015);
	}
	public void setAae015(String aae015) {
		this.aae015 = aae015;
	}
	public String getAae005() {
		return FormatUtils.formatString(aae005);
	}
	public void setAae005(String aae005) {
		this.aae005 = aae005;
	}
	public String getAae006() {
		return FormatUtils.formatString(aae006);
	}
	public void setAae006(String aae006) {
		this.aae006 = aae006;
	}
	public String getAwb009() {
		return FormatUtils.formatString(awb009);
	}
	public void setAwb009(String awb009) {
		this.awb009 = awb009;
	}
	public String getAcc217() {
		return FormatUtils.formatString(acc217);
	}
	public void setAcc217(String acc217) {
		this.acc217 = acc217;
	}
	public String getAac043() {
		return FormatUtils.formatString(aac043);
	}
	public void setAac043(String aac043) {
		this.aac043 = aac043;
	}
	public String getWc006() {
		return FormatUtils.formatString(wc006);
	}
	public void setWc006(String wc006) {
		this.wc006 = wc006;
	}
	public String getAac014() {
		return FormatUtils.formatString(aac014);
	}
	public void setAac014(String aac014) {
		this.aac014 = aac014;
	}
	/**
	 * The remaining _n getters follow the same pattern as the unsuffixed ones: store raw, format
	 * on read.
	 */
	public String getAac014_n() {
		return FormatUtils.formatString(aac014_n);
	}
	public void setAac014_n(String aac014_n) {
		this.aac014_n = aac014_n;
	}
	public String getSxzy_n() {
		return FormatUtils.formatString(sxzy_n);
	}
	public void setSxzy_n(String sxzy_n) {
		this.sxzy_n = sxzy_n;
	}
	public String getAac004_n() {
		return FormatUtils.formatString(aac004_n);
	}
	public void setAac004_n(String aac004_n) {
		this.aac004_n = aac004_n;
	}
	public String getAac005_n() {
		return FormatUtils.formatString(aac005_n);
	}
	public void setAac005_n(String aac005_n) {
		this.aac005_n = aac005_n;
	}
	public String getAac011_n() {
		return FormatUtils.formatString(aac011_n);
	}
	public void setAac011_n(String aac011_n) {
		this.aac011_n = aac011_n;
	}
	public String getAac009_n() {
		return FormatUtils.formatString(aac009_n);
	}
	public void setAac009_n(String aac009_n) {
		this.aac009_n = aac009_n;
	}
	public String getAac017_n() {
		return FormatUtils.formatString(aac017_n);
	}
	public void setAac017_n(String aac017_n) {
		this.aac017_n = aac017_n;
	}
	public String getAac033_n() {
		return FormatUtils.formatString(aac033_n);
	}
	public void setAac033_n(String aac033_n) {
		this.aac033_n = aac033_n;
	}
	public String getAac038_n() {
		return FormatUtils.formatString(aac038_n);
	}
	public void setAac038_n(String aac038_n) {
		this.aac038_n = aac038_n;
	}
	public String getAac039_n() {
		return FormatUtils.formatString(aac039_n);
	}
	public void setAac039_n(String aac039_n) {
		this.aac039_n = aac039_n;
	}
	public String getAac043_n() {
		return FormatUtils.formatString(aac043_n);
	}
	public void setAac043_n(String aac043_n) {
		this.aac043_n = aac043_n;
	}
	/**
	 * No FormatUtils call here, so what the setter stored is exactly what comes back.
	 */
	public String getAcc20t() {
		return acc20t;
	}
	public void setAcc20t(String acc20t) {
		this.acc20t = acc20t;
	}
	public String getAcc20t_n() {
		return acc20t_n;
	}
	public void setAcc20t_n(String acc20t_n) {
		this.acc20t_n = acc20t_n;
	}
	/**
	 * Returned raw like acc20t, so callers that compare or key on id see the value exactly as set.
	 */
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
}
