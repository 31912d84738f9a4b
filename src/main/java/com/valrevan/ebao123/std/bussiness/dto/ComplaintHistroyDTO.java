/*
 * Carries the complaint list as ComplainHistroy rows. The list getter hands back the stored list,
 * while each row's getters pass their field through FormatUtils.formatString.
 */
package com.valrevan.ebao123.std.bussiness.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.List;

/**
 * Reply of the complaint list.
 */
public class ComplaintHistroyDTO extends BaseDTO {

	private static final long serialVersionUID = -5371042219666368667L;

	private List<ComplainHistroy> complainHistroyList;

	/**
	 * Returns the held list itself, not a copy, so changes made by a caller alter this DTO's list.
	 */
	public List<ComplainHistroy> getComplainHistroyList() {
		return complainHistroyList;
	}

	/**
	 * One complaint. teamFlg "1" means a group complaint.
	 */
	public static class ComplainHistroy {

		private String bcId;
		private String recordNo;
		private String date;
		private String org;
		private String teamFlg;

		public String getBcId() {
			return FormatUtils.formatString(bcId);
		}
		public String getRecordNo() {
			return FormatUtils.formatString(recordNo);
		}
		public String getDate() {
			return FormatUtils.formatString(date);
		}
		public String getOrg() {
			return FormatUtils.formatString(org);
		}
		public String getTeamFlg() {
			return FormatUtils.formatString(teamFlg);
		}
	}

}
