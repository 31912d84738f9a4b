/*
 * Carries medical insurance payment statistics for one med_treat_code as a two-level tree: the
 * outer object holds a list of PayStat rows, and each PayStat can hold its own list of
 * PayStatDetail rows. Every String getter passes its field through FormatUtils.formatString, while
 * setters store values unchanged, so a value read back need not match the value written. The list
 * getters return the stored reference itself, so a caller that adds to a returned list changes
 * this object.
 */
package com.valrevan.ebao123.std.pay.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDataDTO;

import java.util.ArrayList;
import java.util.List;

public class MedInsStatDTO extends BaseDataDTO {
	
	private static final long serialVersionUID = 1L;
	
	private String med_treat_code;
	
	/**
	 * Starting with an empty, mutable list means getColl_stat_list returns a list rather than null
	 * on a fresh object. A later setColl_stat_list(null) replaces it, after which the getter
	 * returns null.
	 */
	public MedInsStatDTO() {
		this.med_pay_info_list = new ArrayList<PayStat>();
	}
	
	private List<PayStat> med_pay_info_list;

	/**
	 * The accessor pair for med_pay_info_list is named coll_stat_list, so the property name
	 * callers see differs from the field name.
	 */
	public List<PayStat> getColl_stat_list() {
		return med_pay_info_list;
	}

	public void setColl_stat_list(List<PayStat> med_pay_info_list) {
		this.med_pay_info_list = med_pay_info_list;
	}

	public String getMed_treat_code() {
		return FormatUtils.formatString(med_treat_code);
	}

	public void setMed_treat_code(String med_treat_code) {
		this.med_treat_code = med_treat_code;
	}

	/**
	 * Unlike the outer list, med_pay_detail_list has no initializer and stays null until setDetail
	 * is called.
	 */
	public static class PayStat {
		
		private String pay_date;
		private String pay_state;
		private String personal_money;
		private String org_name;
		private String area_name;
		
		private String bill_state;
		private String personal_account_money;
		
		public String getPay_date() {
			return FormatUtils.formatString(pay_date);
		}

		public void setPay_date(String pay_date) {
			this.pay_date = pay_date;
		}

		public String getPay_state() {
			return FormatUtils.formatString(pay_state);
		}

		public void setPay_state(String pay_state) {
			this.pay_state = pay_state;
		}

		public String getPersonal_money() {
			return FormatUtils.formatString(personal_money);
		}

		public void setPersonal_money(String personal_money) {
			this.personal_money = personal_money;
		}

		public String getOrg_name() {
			return FormatUtils.formatString(org_name);
		}

		public void setOrg_name(String org_name) {
			this.org_name = org_name;
		}

		public String getArea_name() {
			return FormatUtils.formatString(area_name);
		}

		public void setArea_name(String area_name) {
			this.area_name = area_name;
		}

		public String getBill_state() {
			return FormatUtils.formatString(bill_state);
		}

		public void setBill_state(String bill_state) {
			this.bill_state = bill_state;
		}

		public String getPersonal_account_money() {
			return FormatUtils.formatString(personal_account_money);
		}

		public void setPersonal_account_money(String personal_account_money) {
			this.personal_account_money = personal_account_money;
		}
		
		/**
		 * With a list of two PayStatDetail set here, getDetail returns that same two-element list,
		 * not a copy.
		 */
		private List<PayStatDetail> med_pay_detail_list;

		public List<PayStatDetail> getDetail() {
			return med_pay_detail_list;
		}

		public void setDetail(List<PayStatDetail> med_pay_detail_list) {
			this.med_pay_detail_list = med_pay_detail_list;
		}
		
	}
	
	/**
	 * Per-insurance-type amounts are all kept as Strings, with no parsing or totalling here. The
	 * personal amount's accessors are named getPersonal_noney and setPersonal_noney.
	 */
	public static class PayStatDetail {
		private String insure_type_id;
		private String insure_type_name;
		private String basic_money;
		private String org_money;
		private String personal_noney;
		public String getInsure_type_id() {
			return FormatUtils.formatString(insure_type_id);
		}
		public void setInsure_type_id(String insure_type_id) {
			this.insure_type_id = insure_type_id;
		}
		public String getInsure_type_name() {
			return FormatUtils.formatString(insure_type_name);
		}
		public void setInsure_type_name(String insure_type_name) {
			this.insure_type_name = insure_type_name;
		}
		public String getBasic_money() {
			return FormatUtils.formatString(basic_money);
		}
		public void setBasic_money(String basic_money) {
			this.basic_money = basic_money;
		}
		public String getOrg_money() {
			return FormatUtils.formatString(org_money);
		}
		public void setOrg_money(String org_money) {
			this.org_money = org_money;
		}
		public String getPersonal_noney() {
			return FormatUtils.formatString(personal_noney);
		}
		public void setPersonal_noney(String personal_noney) {
			this.personal_noney = personal_noney;
		}
	}
}
