/*
 * Holds claim fee totals as strings plus a list of MedBx claim entries. Each entry holds its own
 * fee and date strings. Outer and nested getters both format on read through
 * FormatUtils.formatString. Nothing here computes the outer totals from the list; each total is
 * only what its setter stored.
 */
package com.valrevan.ebao123.std.medbx.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDataDTO;

import java.util.List;

/**
 * Extends BaseDataDTO, the same base as AccInfoDTO.
 */
public class MedBxListDTO extends BaseDataDTO {
	private String total_fee;
	private String personal_fee;
	private String fund_fee;
	
	public String getTotal_fee() {
		return FormatUtils.formatString(total_fee);
	}
	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}
	public String getPersonal_fee() {
		return FormatUtils.formatString(personal_fee);
	}
	public void setPersonal_fee(String personal_fee) {
		this.personal_fee = personal_fee;
	}
	public String getFund_fee() {
		return FormatUtils.formatString(fund_fee);
	}
	public void setFund_fee(String fund_fee) {
		this.fund_fee = fund_fee;
	}
	/**
	 * The list getter applies no formatting and returns the stored reference itself, so changes
	 * made through it reach this DTO.
	 */
	public List<MedBx> getMed_claim_list() {
		return med_claim_list;
	}
	public void setMed_claim_list(List<MedBx> med_claim_list) {
		this.med_claim_list = med_claim_list;
	}
	/**
	 * A fixed version id, used when instances go through Java serialization; changing it stops
	 * previously serialized forms from matching this class.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Declared after the accessors that use it, which Java allows; its initial value is still null
	 * until the setter runs.
	 */
	private List<MedBx> med_claim_list;
	/**
	 * Static nested class that does not extend BaseDataDTO; its string getters also format on read.
	 */
	public static class MedBx{
		/**
		 * These fee fields share names with the outer class's fields but belong to each claim, so
		 * the outer totals and the per-claim values are set and read independently.
		 */
		private String claim_type_name;
		private String hosp_name;
		private String fund_fee;
		private String personal_fee;
		private String total_fee;
		private String claim_date;
		public String getClaim_type_name() {
			return FormatUtils.formatString(claim_type_name);
		}
		public void setClaim_type_name(String claim_type_name) {
			this.claim_type_name = claim_type_name;
		}
		public String getHosp_name() {
			return FormatUtils.formatString(hosp_name);
		}
		public void setHosp_name(String hosp_name) {
			this.hosp_name = hosp_name;
		}
		public String getFund_fee() {
			return FormatUtils.formatString(fund_fee);
		}
		public void setFund_fee(String fund_fee) {
			this.fund_fee = fund_fee;
		}
		public String getPersonal_fee() {
			return FormatUtils.formatString(personal_fee);
		}
		public void setPersonal_fee(String personal_fee) {
			this.personal_fee = personal_fee;
		}
		public String getTotal_fee() {
			return FormatUtils.formatString(total_fee);
		}
		public void setTotal_fee(String total_fee) {
			this.total_fee = total_fee;
		}
		public String getClaim_date() {
			return FormatUtils.formatString(claim_date);
		}
		public void setClaim_date(String claim_date) {
			this.claim_date = claim_date;
		}
	}
}
