/*
 * Holds social insurance payment statistics for one med_treat_code as a flat list of PayStat rows.
 * Each row gives organization, area, pay_date and five separate state strings, one for each
 * insurance kind named by its fields. String getters format through FormatUtils.formatString, and
 * setters store raw input.
 */
package com.valrevan.ebao123.std.pay.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDataDTO;

import java.util.ArrayList;
import java.util.List;

public class SocInsStatDTO extends BaseDataDTO {
	
	private static final long serialVersionUID = 1L;
	
	private String med_treat_code;
	
	/**
	 * The list starts empty, so getPay_info_list is non-null on a new object until
	 * setPay_info_list(null) is called.
	 */
	public SocInsStatDTO() {
		this.pay_info_list = new ArrayList<PayStat>();
	}
	
	private List<PayStat> pay_info_list;

	public String getMed_treat_code() {
		return FormatUtils.formatString(med_treat_code);
	}

	public void setMed_treat_code(String med_treat_code) {
		this.med_treat_code = med_treat_code;
	}

	/**
	 * Returns the stored list, so rows appended through it are visible in this DTO.
	 */
	public List<PayStat> getPay_info_list() {
		return pay_info_list;
	}

	public void setPay_info_list(List<PayStat> pay_info_list) {
		this.pay_info_list = pay_info_list;
	}


	/**
	 * This shares its simple name with MedInsStatDTO.PayStat but is a different type with
	 * different fields. A file using both must write at least one with its outer class, as in
	 * SocInsStatDTO.PayStat.
	 */
	public static class PayStat {
		
		private String org_name;
		private String area_name;
		private String pay_date;
		/**
		 * The five state fields are independent strings with no nested amounts, unlike the
		 * per-type PayStatDetail rows in MedInsStatDTO.
		 */
		private String endowment_state;
		private String medical_state;
		private String maternity_state;
		private String injury_state;
		private String unemployment_state;
		
		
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
		public String getPay_date() {
			return FormatUtils.formatString(pay_date);
		}
		public void setPay_date(String pay_date) {
			this.pay_date = pay_date;
		}
		public String getEndowment_state() {
			return FormatUtils.formatString(endowment_state);
		}
		public void setEndowment_state(String endowment_state) {
			this.endowment_state = endowment_state;
		}
		public String getMedical_state() {
			return FormatUtils.formatString(medical_state);
		}
		public void setMedical_state(String medical_state) {
			this.medical_state = medical_state;
		}
		public String getMaternity_state() {
			return FormatUtils.formatString(maternity_state);
		}
		public void setMaternity_state(String maternity_state) {
			this.maternity_state = maternity_state;
		}
		public String getInjury_state() {
			return FormatUtils.formatString(injury_state);
		}
		public void setInjury_state(String injury_state) {
			this.injury_state = injury_state;
		}
		public String getUnemployment_state() {
			return FormatUtils.formatString(unemployment_state);
		}
		public void setUnemployment_state(String unemployment_state) {
			this.unemployment_state = unemployment_state;
		}
		
	}
}
