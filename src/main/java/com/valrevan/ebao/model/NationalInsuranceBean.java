/*
 * Holds the insurance registration form as twenty-seven string fields, each with a plain getter
 * and setter. Nothing is validated, defaulted or derived. Every value, including one such as
 * work_flag, is stored exactly as the caller passes it, null included.
 */
package com.valrevan.ebao.model;

/**
 * Registration data sent by InsuranceRequestBuilder.buildRegisterRequest.
 * Getters return the raw value, so a field never set drops its key from the request.
 */
public class NationalInsuranceBean {

	/**
	 * p_name and p_cert_no are kept as free strings with no length or format rule, so any check
	 * has to happen before the setter is called.
	 */
	private String p_name;
	private String p_cert_no;
	/**
	 * The address comes in four parts, from prov through city and town to the free-text p_addr.
	 * The parts are independent, so changing the province leaves an old city and town in place
	 * unless those are set too.
	 */
	private String p_addr_prov;
	private String p_addr_city;
	private String p_addr_town;
	private String p_addr;
	/**
	 * This group has the same four-part shape as the p_addr_ group but is stored separately, so
	 * copying one address into the other takes all four setters.
	 */
	private String hukou_addr_prov;
	private String hukou_addr_city;
	private String hukou_addr_town;
	private String hukou_addr;
	/**
	 * Paired with hukou_type_id1; the two are separate fields, and setting one leaves the other as
	 * it was.
	 */
	private String hukou_type_id;
	private String hukou_type_id1;
	private String phone;
	/**
	 * This is a string, not a boolean. p_corp and nowork_reason are stored whatever its value is,
	 * so nothing here clears one of them when the other applies.
	 */
	private String work_flag;
	private String p_corp;
	private String nowork_reason;
	private String si_card_no;
	/**
	 * Five insurance kinds follow in the order endow, med, unemp, emp, mater. Each is a field plus
	 * a twin ending in 1, and like hukou_type_id1 each twin is independent of its partner.
	 */
	private String insur_endow_type;
	private String insur_endow_type1;
	private String insur_med_type;
	private String insur_med_type1;
	private String insur_unemp_type;
	private String insur_unemp_type1;
	private String insur_emp_type;
	private String insur_emp_type1;
	private String insur_mater_type;
	private String insur_mater_type1;

	/**
	 * Every accessor below is a direct read or write of its field, with no conversion.
	 */
	public String getP_name() {
		return p_name;
	}
	public void setP_name(String p_name) {
		this.p_name = p_name;
	}
	public String getP_cert_no() {
		return p_cert_no;
	}
	public void setP_cert_no(String p_cert_no) {
		this.p_cert_no = p_cert_no;
	}
	public String getP_addr_prov() {
		return p_addr_prov;
	}
	public void setP_addr_prov(String p_addr_prov) {
		this.p_addr_prov = p_addr_prov;
	}
	public String getP_addr_city() {
		return p_addr_city;
	}
	public void setP_addr_city(String p_addr_city) {
		this.p_addr_city = p_addr_city;
	}
	public String getP_addr_town() {
		return p_addr_town;
	}
	public void setP_addr_town(String p_addr_town) {
		this.p_addr_town = p_addr_town;
	}
	public String getP_addr() {
		return p_addr;
	}
	public void setP_addr(String p_addr) {
		this.p_addr = p_addr;
	}
	public String getHukou_addr_prov() {
		return hukou_addr_prov;
	}
	public void setHukou_addr_prov(String hukou_addr_prov) {
		this.hukou_addr_prov = hukou_addr_prov;
	}
	public String getHukou_addr_city() {
		return hukou_addr_city;
	}
	public void setHukou_addr_city(String hukou_addr_city) {
		this.hukou_addr_city = hukou_addr_city;
	}
	public String getHukou_addr_town() {
		return hukou_addr_town;
	}
	public void setHukou_addr_town(String hukou_addr_town) {
		this.hukou_addr_town = hukou_addr_town;
	}
	public String getHukou_addr() {
		return hukou_addr;
	}
	public void setHukou_addr(String hukou_addr) {
		this.hukou_addr = hukou_addr;
	}
	public String getHukou_type_id() {
		return hukou_type_id;
	}
	public void setHukou_type_id(String hukou_type_id) {
		this.hukou_type_id = hukou_type_id;
	}
	public String getHukou_type_id1() {
		return hukou_type_id1;
	}
	public void setHukou_type_id1(String hukou_type_id1) {
		this.hukou_type_id1 = hukou_type_id1;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getWork_flag() {
		return work_flag;
	}
	public void setWork_flag(String work_flag) {
		this.work_flag = work_flag;
	}
	public String getP_corp() {
		return p_corp;
	}
	public void setP_corp(String p_corp) {
		this.p_corp = p_corp;
	}
	public String getNowork_reason() {
		return nowork_reason;
	}
	public void setNowork_reason(String nowork_reason) {
		this.nowork_reason = nowork_reason;
	}
	public String getSi_card_no() {
		return si_card_no;
	}
	public void setSi_card_no(String si_card_no) {
		this.si_card_no = si_card_no;
	}
	public String getInsur_endow_type() {
		return insur_endow_type;
	}
	public void setInsur_endow_type(String insur_endow_type) {
		this.insur_endow_type = insur_endow_type;
	}
	public String getInsur_endow_type1() {
		return insur_endow_type1;
	}
	public void setInsur_endow_type1(String insur_endow_type1) {
		this.insur_endow_type1 = insur_endow_type1;
	}
	public String getInsur_med_type() {
		return insur_med_type;
	}
	public void setInsur_med_type(String insur_med_type) {
		this.insur_med_type = insur_med_type;
	}
	public String getInsur_med_type1() {
		return insur_med_type1;
	}
	public void setInsur_med_type1(String insur_med_type1) {
		this.insur_med_type1 = insur_med_type1;
	}
	public String getInsur_unemp_type() {
		return insur_unemp_type;
	}
	public void setInsur_unemp_type(String insur_unemp_type) {
		this.insur_unemp_type = insur_unemp_type;
	}
	public String getInsur_unemp_type1() {
		return insur_unemp_type1;
	}
	public void setInsur_unemp_type1(String insur_unemp_type1) {
		this.insur_unemp_type1 = insur_unemp_type1;
	}
	public String getInsur_emp_type() {
		return insur_emp_type;
	}
	public void setInsur_emp_type(String insur_emp_type) {
		this.insur_emp_type = insur_emp_type;
	}
	public String getInsur_emp_type1() {
		return insur_emp_type1;
	}
	public void setInsur_emp_type1(String insur_emp_type1) {
		this.insur_emp_type1 = insur_emp_type1;
	}
	public String getInsur_mater_type() {
		return insur_mater_type;
	}
	public void setInsur_mater_type(String insur_mater_type) {
		this.insur_mater_type = insur_mater_type;
	}
	public String getInsur_mater_type1() {
		return insur_mater_type1;
	}
	public void setInsur_mater_type1(String insur_mater_type1) {
		this.insur_mater_type1 = insur_mater_type1;
	}

}
