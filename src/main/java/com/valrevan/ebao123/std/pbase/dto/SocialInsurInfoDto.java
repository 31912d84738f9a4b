/*
 * Holds one insured person's profile: identity and contact fields; code and name pairs for sex,
 * area, nation, user state, medical treatment and insured state; a first hospital and three remote
 * hospitals; per-insurance state strings with year counts and dates; and a list of OtherInjure
 * entries. Every String getter returns its field through FormatUtils.formatString, while every
 * setter stores the argument as given. Nothing is computed or checked here: ages, years and dates
 * are plain strings, and code fields are not kept in step with their name fields.
 */
package com.valrevan.ebao123.std.pbase.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDataDTO;

import java.util.List;

/**
 * With no constructor, a new instance has other_injure set to null, unlike the pay DTOs, whose
 * lists start empty.
 */
public class SocialInsurInfoDto extends BaseDataDTO {
	/**
	 * p_mi_id and org_id are identifiers stored as strings. Nothing ties org_id to org_name, so
	 * setting one leaves the other as it was.
	 */
	private String p_mi_id;
	private String org_id;
	private String org_name;
	/**
	 * The three number fields, id_no, si_no and citizen_no, are each set on their own, and none is
	 * derived from another.
	 */
	private String id_no;
	private String si_no;
	private String citizen_no;
	private String user_name;
	/**
	 * Each code field below has a matching name field, and the two are set independently. After
	 * setSex_code alone, getSex_name still returns FormatUtils.formatString of whatever name was
	 * set earlier.
	 */
	private String sex_code;
	private String sex_name;
	private String area_code;
	private String area_name;
	private String nation_code;
	private String nation_name;
	/**
	 * birth_date and age are separate strings, and age is not computed from birth_date. A caller
	 * must set both to keep them consistent.
	 */
	private String birth_date;
	private String age;
	private String user_state_code;
	private String user_state_name;
	/**
	 * med_treat_code has the same field name as in the pay DTOs, where it sits on the whole
	 * statistics or detail object.
	 */
	private String med_treat_code;
	private String med_treat_name;
	private String insured_state_code;
	private String insured_state_name;
	/**
	 * retire_date, like every other date in this class, is a String with no format check when it
	 * is set.
	 */
	private String retire_date;
	private String phone;
	private String address;
	private String postcode;
	private String email;
	/**
	 * There is one first hospital and exactly three remote hospital slots, numbered 1 to 3 as
	 * separate id and name fields rather than a list. A fourth slot would need new fields and
	 * accessors.
	 */
	private String first_hos_id;
	private String first_hos_name;
	private String remote_hos_id1;
	private String remote_hos_name1;
	private String remote_hos_id2;
	private String remote_hos_name2;
	private String remote_hos_id3;
	private String remote_hos_name3;
	
	/**
	 * med_total_year is a String count, held apart from the endowment year fields below.
	 */
	private String med_total_year;
	private String endowment_state;//养老
	private String unemployment_state;//失业
	/**
	 * medical_state sits with the other four per-insurance state strings. The same five names
	 * appear on SocInsStatDTO.PayStat, where they belong to each payment row.
	 */
	private String medical_state;
	private String injury_state;//工伤
	private String maternity_state;//生育
	private String special_medical;
	/**
	 * The total and successive endowment years are two independent strings, and nothing compares
	 * one with the other.
	 */
	private String endowment_total_year;//已供养年限
	private String endowment_successive_year;//连续供纳年限
	
	/**
	 * The dates for maternity, injury and unemployment sit beside the matching state fields but
	 * are set separately from them.
	 */
	private String maternity_date;
	private String injury_date;
	private String unemployment_date;
	
	/**
	 * This stays null until setOther_injure is called, after which the getter returns that same
	 * list reference.
	 */
	private List<OtherInjure> other_injure;
	
	/**
	 * This getter, like each later String getter, returns FormatUtils.formatString of the field. A
	 * value read back can therefore differ from what the setter received, if formatString changes
	 * it.
	 */
	public String getP_mi_id() {
		return FormatUtils.formatString(p_mi_id);
	}
	public void setP_mi_id(String p_mi_id) {
		this.p_mi_id = p_mi_id;
	}
	public String getOrg_id() {
		return FormatUtils.formatString(org_id);
	}
	public void setOrg_id(String org_id) {
		this.org_id = org_id;
	}
	public String getOrg_name() {
		return FormatUtils.formatString(org_name);
	}
	public void setOrg_name(String org_name) {
		this.org_name = org_name;
	}
	public String getId_no() {
		return FormatUtils.formatString(id_no);
	}
	public void setId_no(String id_no) {
		this.id_no = id_no;
	}
	public String getSi_no() {
		return FormatUtils.formatString(si_no);
	}
	public void setSi_no(String si_no) {
		this.si_no = si_no;
	}
	public String getCitizen_no() {
		return FormatUtils.formatString(citizen_no);
	}
	public void setCitizen_no(String citizen_no) {
		this.citizen_no = citizen_no;
	}
	public String getUser_name() {
		return FormatUtils.formatString(user_name);
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getSex_code() {
		return FormatUtils.formatString(sex_code);
	}
	public void setSex_code(String sex_code) {
		this.sex_code = sex_code;
	}
	public String getSex_name() {
		return FormatUtils.formatString(sex_name);
	}
	public void setSex_name(String sex_name) {
		this.sex_name = sex_name;
	}
	public String getArea_code() {
		return FormatUtils.formatString(area_code);
	}
	public void setArea_code(String area_code) {
		this.area_code = area_code;
	}
	public String getArea_name() {
		return FormatUtils.formatString(area_name);
	}
	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}
	public String getNation_code() {
		return FormatUtils.formatString(nation_code);
	}
	public void setNation_code(String nation_code) {
		this.nation_code = nation_code;
	}
	public String getNation_name() {
		return FormatUtils.formatString(nation_name);
	}
	public void setNation_name(String nation_name) {
		this.nation_name = nation_name;
	}
	public String getBirth_date() {
		return FormatUtils.formatString(birth_date);
	}
	public void setBirth_date(String birth_date) {
		this.birth_date = birth_date;
	}
	public String getAge() {
		return FormatUtils.formatString(age);
	}
	public void setAge(String age) {
		this.age = age;
	}
	public String getUser_state_code() {
		return FormatUtils.formatString(user_state_code);
	}
	public void setUser_state_code(String user_state_code) {
		this.user_state_code = user_state_code;
	}
	public String getUser_state_name() {
		return FormatUtils.formatString(user_state_name);
	}
	public void setUser_state_name(String user_state_name) {
		this.user_state_name = user_state_name;
	}
	public String getMed_treat_code() {
		return FormatUtils.formatString(med_treat_code);
	}
	public void setMed_treat_code(String med_treat_code) {
		this.med_treat_code = med_treat_code;
	}
	public String getMed_treat_name() {
		return FormatUtils.formatString(med_treat_name);
	}
	public void setMed_treat_name(String med_treat_name) {
		this.med_treat_name = med_treat_name;
	}
	public String getInsured_state_code() {
		return FormatUtils.formatString(insured_state_code);
	}
	public void setInsured_state_code(String insured_state_code) {
		this.insured_state_code = insured_state_code;
	}
	public String getInsured_state_name() {
		return FormatUtils.formatString(insured_state_name);
	}
	public void setInsured_state_name(String insured_state_name) {
		this.insured_state_name = insured_state_name;
	}
	public String getRetire_date() {
		return FormatUtils.formatString(retire_date);
	}
	public void setRetire_date(String retire_date) {
		this.retire_date = retire_date;
	}
	public String getPhone() {
		return FormatUtils.formatString(phone);
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getAddress() {
		return FormatUtils.formatString(address);
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPostcode() {
		return FormatUtils.formatString(postcode);
	}
	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}
	public String getEmail() {
		return FormatUtils.formatString(email);
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getFirst_hos_id() {
		return FormatUtils.formatString(first_hos_id);
	}
	public void setFirst_hos_id(String first_hos_id) {
		this.first_hos_id = first_hos_id;
	}
	public String getFirst_hos_name() {
		return FormatUtils.formatString(first_hos_name);
	}
	public void setFirst_hos_name(String first_hos_name) {
		this.first_hos_name = first_hos_name;
	}
	public String getRemote_hos_id1() {
		return FormatUtils.formatString(remote_hos_id1);
	}
	public void setRemote_hos_id1(String remote_hos_id1) {
		this.remote_hos_id1 = remote_hos_id1;
	}
	public String getRemote_hos_name1() {
		return FormatUtils.formatString(remote_hos_name1);
	}
	public void setRemote_hos_name1(String remote_hos_name1) {
		this.remote_hos_name1 = remote_hos_name1;
	}
	public String getRemote_hos_id2() {
		return FormatUtils.formatString(remote_hos_id2);
	}
	public void setRemote_hos_id2(String remote_hos_id2) {
		this.remote_hos_id2 = remote_hos_id2;
	}
	public String getRemote_hos_name2() {
		return FormatUtils.formatString(remote_hos_name2);
	}
	public void setRemote_hos_name2(String remote_hos_name2) {
		this.remote_hos_name2 = remote_hos_name2;
	}
	public String getRemote_hos_id3() {
		return FormatUtils.formatString(remote_hos_id3);
	}
	public void setRemote_hos_id3(String remote_hos_id3) {
		this.remote_hos_id3 = remote_hos_id3;
	}
	public String getRemote_hos_name3() {
		return FormatUtils.formatString(remote_hos_name3);
	}
	public void setRemote_hos_name3(String remote_hos_name3) {
		this.remote_hos_name3 = remote_hos_name3;
	}
	public String getMed_total_year() {
		return FormatUtils.formatString(med_total_year);
	}
	public void setMed_total_year(String med_total_year) {
		this.med_total_year = med_total_year;
	}
	public String getEndowment_state() {
		return FormatUtils.formatString(endowment_state);
	}
	public void setEndowment_state(String endowment_state) {
		this.endowment_state = endowment_state;
	}
	public String getUnemployment_state() {
		return FormatUtils.formatString(unemployment_state);
	}
	public void setUnemployment_state(String unemployment_state) {
		this.unemployment_state = unemployment_state;
	}
	public String getMedical_state() {
		return FormatUtils.formatString(medical_state);
	}
	public void setMedical_state(String medical_state) {
		this.medical_state = medical_state;
	}
	public String getInjury_state() {
		return FormatUtils.formatString(injury_state);
	}
	public void setInjury_state(String injury_state) {
		this.injury_state = injury_state;
	}
	public String getMaternity_state() {
		return FormatUtils.formatString(maternity_state);
	}
	public void setMaternity_state(String maternity_state) {
		this.maternity_state = maternity_state;
	}
	public String getSpecial_medical() {
		return FormatUtils.formatString(special_medical);
	}
	public void setSpecial_medical(String special_medical) {
		this.special_medical = special_medical;
	}
	public String getEndowment_total_year() {
		return FormatUtils.formatString(endowment_total_year);
	}
	public void setEndowment_total_year(String endowment_total_year) {
		this.endowment_total_year = endowment_total_year;
	}
	public String getEndowment_successive_year() {
		return FormatUtils.formatString(endowment_successive_year);
	}
	public void setEndowment_successive_year(String endowment_successive_year) {
		this.endowment_successive_year = endowment_successive_year;
	}
	public String getMaternity_date() {
		return FormatUtils.formatString(maternity_date);
	}
	public void setMaternity_date(String maternity_date) {
		this.maternity_date = maternity_date;
	}
	public String getInjury_date() {
		return FormatUtils.formatString(injury_date);
	}
	public void setInjury_date(String injury_date) {
		this.injury_date = injury_date;
	}
	public String getUnemployment_date() {
		return FormatUtils.formatString(unemployment_date);
	}
	public void setUnemployment_date(String unemployment_date) {
		this.unemployment_date = unemployment_date;
	}
	/**
	 * Unlike the String getters, this returns the raw list without formatting. Its OtherInjure
	 * entries format their own fields when read.
	 */
	public List<OtherInjure> getOther_injure() {
		return other_injure;
	}
	public void setOther_injure(List<OtherInjure> other_injure) {
		this.other_injure = other_injure;
	}
	
	/**
	 * Each entry carries its own injury state and organization name, separate from the top-level
	 * injury_state and org_name, which this list neither feeds nor reads.
	 */
	public static class OtherInjure {
		
		private String injury_state;
		private String org_name;
		
		public String getOrg_name() {
			return FormatUtils.formatString(org_name);
		}
		public void setOrg_name(String org_name) {
			this.org_name = org_name;
		}
		/**
		 * As a static nested class, an entry has no link to any SocialInsurInfoDto, so this
		 * returns only the entry's own injury_state.
		 */
		public String getInjury_state() {
			return FormatUtils.formatString(injury_state);
		}
		public void setInjury_state(String injury_state) {
			this.injury_state = injury_state;
		}
	}

}
