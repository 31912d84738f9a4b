/*
 * Holds the user's written evaluations as MyEval rows. The list getter returns the stored list
 * itself. Each row is read-only: its fields are set only by reflection or deserialization, and
 * each getter formats its field through FormatUtils.formatString.
 */
package com.valrevan.ebao123.std.evaluate.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.List;

/**
 * Reply of the evaluations already written.
 */
public class MyEvalDTO extends BaseDTO {

	private static final long serialVersionUID = 3342181310061211180L;

	private List<MyEval> myeval;

	public List<MyEval> getMyeval() {
		return myeval;
	}

	/**
	 * One evaluation. check_state and edit_flag are "0" to "3"; grade is a number as text.
	 */
	public static class MyEval {

		/**
		 * All eleven fields are strings, including the dates and the codes check_state and
		 * edit_flag, so compare them as text, for example "0".equals(getEdit_flag()).
		 */
		private String treatment_id;
		private String eval_id;
		private String hosp_name;
		private String treat_type;
		private String treat_date;
		private String eval_date;
		/**
		 * Parse grade before using it as a number, for example with Double.parseDouble, which
		 * throws NumberFormatException on text that is not a number.
		 */
		private String grade;
		private String content;
		private String check_state;
		private String edit_flag;
		private String reject_reason;

		public String getTreatment_id() {
			return FormatUtils.formatString(treatment_id);
		}
		public String getEval_id() {
			return FormatUtils.formatString(eval_id);
		}
		public String getHosp_name() {
			return FormatUtils.formatString(hosp_name);
		}
		public String getTreat_type() {
			return FormatUtils.formatString(treat_type);
		}
		public String getTreat_date() {
			return FormatUtils.formatString(treat_date);
		}
		public String getEval_date() {
			return FormatUtils.formatString(eval_date);
		}
		public String getGrade() {
			return FormatUtils.formatString(grade);
		}
		public String getContent() {
			return FormatUtils.formatString(content);
		}
		public String getCheck_state() {
			return FormatUtils.formatString(check_state);
		}
		public String getEdit_flag() {
			return FormatUtils.formatString(edit_flag);
		}
		public String getReject_reason() {
			return FormatUtils.formatString(reject_reason);
		}
	}

}
