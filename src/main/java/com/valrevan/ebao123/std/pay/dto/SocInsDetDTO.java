/*
 * Describes one payment date's detail: an object holding med_treat_code, pay_date and a list of
 * CollDetail rows, each row carrying amounts together with organization and area names. String
 * getters pass through FormatUtils.formatString and setters store raw values. The list getter
 * returns the stored list itself.
 */
package com.valrevan.ebao123.std.pay.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail for one pay_date under a med_treat_code, with one CollDetail row per insurance type. This
 * class extends BaseDTO, while the stat DTOs extend BaseDataDTO.
 */
public class SocInsDetDTO extends BaseDTO {
	
	private static final long serialVersionUID = 1L;
	
	private String med_treat_code;
	
	/**
	 * Fresh objects start with an empty list, so callers can add CollDetail rows through
	 * getColl_detail_list without calling the setter. Passing null to setColl_detail_list undoes
	 * this, and the getter then returns null.
	 */
	public SocInsDetDTO() {
		this.pay_detail_list = new ArrayList<CollDetail>();
	}
	
	private String pay_date;
	private List<CollDetail> pay_detail_list;

	public String getPay_date() {
		return FormatUtils.formatString(pay_date);
	}

	public void setPay_date(String pay_date) {
		this.pay_date = pay_date;
	}

	public String getMed_treat_code() {
		return FormatUtils.formatString(med_treat_code);
	}

	public void setMed_treat_code(String med_treat_code) {
		this.med_treat_code = med_treat_code;
	}

	/**
	 * The field pay_detail_list is exposed as the coll_detail_list property. The returned list is
	 * the live one, so changes to it show up in this object.
	 */
	public List<CollDetail> getColl_detail_list() {
		return pay_detail_list;
	}

	public void setColl_detail_list(List<CollDetail> pay_detail_list) {
		this.pay_detail_list = pay_detail_list;
	}

	/**
	 * Unlike MedInsStatDTO.PayStatDetail, this row has personal_money plus org_name and area_name.
	 * Organization and area are therefore held per row here rather than per payment.
	 */
	public static class CollDetail {
		
		private String insure_type_id;
		private String insure_type_name;
		private String basic_money;
		private String org_money;
		private String personal_money;
		private String org_name;
		private String area_name;
		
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
		
	}
	
}
