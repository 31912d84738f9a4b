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
	public void setUnevallist(List<Uneval> unevallist) {
		this.unevallist = unevallist;
	}

	/**
	 * One treatment to evaluate.
	 */
	public static class Uneval {

		private String treatment_id;
		private String hosp;
		private String treat_type;
		private String treat_date;

		public String getTreatment_id() {
			return FormatUtils.formatString(treatment_id);
		}
		public void setTreatment_id(String treatment_id) {
			this.treatment_id = treatment_id;
		}
		public String getHosp() {
			return FormatUtils.formatString(hosp);
		}
		public void setHosp(String hosp) {
			this.hosp = hosp;
		}
		public String getTreat_type() {
			return FormatUtils.formatString(treat_type);
		}
		public void setTreat_type(String treat_type) {
			this.treat_type = treat_type;
		}
		public String getTreat_date() {
			return FormatUtils.formatString(treat_date);
		}
		public void setTreat_date(String treat_date) {
			this.treat_date = treat_date;
		}
	}

}
