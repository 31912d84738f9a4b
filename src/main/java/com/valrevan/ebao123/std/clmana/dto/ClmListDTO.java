/*
 * Carries the statement rows of one reply as a list of ClmDTO. The list getter hands back the
 * stored list, and each row's getters pass their field through FormatUtils.formatString.
 */
package com.valrevan.ebao123.std.clmana.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.List;

/**
 * Reply of the statement list.
 */
public class ClmListDTO extends BaseDTO {

	private static final long serialVersionUID = -3950384432319009485L;

	private List<ClmDTO> list;

	public List<ClmDTO> getList() {
		return list;
	}

	/**
	 * One statement: its id, date, hospital (ent) and treatment type.
	 */
	public static class ClmDTO {

		/**
		 * The field names use underscores, so the getters match them letter for letter: getClm_id,
		 * getClm_date and so on.
		 */
		private String clm_id;
		private String clm_date;
		private String ent;
		private String med_type;

		public String getClm_id() {
			return FormatUtils.formatString(clm_id);
		}
		public String getClm_date() {
			return FormatUtils.formatString(clm_date);
		}
		public String getEnt() {
			return FormatUtils.formatString(ent);
		}
		public String getMed_type() {
			return FormatUtils.formatString(med_type);
		}
	}

}
