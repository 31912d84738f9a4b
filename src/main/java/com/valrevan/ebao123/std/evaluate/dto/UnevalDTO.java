/*
 * Holds the treatments not yet evaluated as Uneval rows. The list getter returns the stored list
 * itself, and each row's getters format their field through FormatUtils.formatString.
 */
package com.valrevan.ebao123.std.evaluate.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.List;

/**
 * Reply of the treatments still to evaluate.
 */
public class UnevalDTO extends BaseDTO {

	private static final long serialVersionUID = 3088403333449669311L;

	private List<Uneval> unevallist;

	public List<Uneval> getUnevallist() {
		return unevallist;
	}

	/**
	 * One treatment to evaluate.
	 */
	public static class Uneval {

		/**
		 * There are no setters, so the four fields are set only by reflection or deserialization,
		 * and treat_date stays text for the caller to parse.
		 */
		private String treatment_id;
		private String hosp;
		private String treat_type;
		private String treat_date;

		public String getTreatment_id() {
			return FormatUtils.formatString(treatment_id);
		}
		public String getHosp() {
			return FormatUtils.formatString(hosp);
		}
		public String getTreat_type() {
			return FormatUtils.formatString(treat_type);
		}
		public String getTreat_date() {
			return FormatUtils.formatString(treat_date);
		}
	}

}
