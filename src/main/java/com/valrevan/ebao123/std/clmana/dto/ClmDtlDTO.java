package com.valrevan.ebao123.std.clmana.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.List;

/**
 * Reply of the cost detail list of one statement.
 */
public class ClmDtlDTO extends BaseDTO {

	private static final long serialVersionUID = 2315386116688238894L;

	private List<ClmDetail> list;

	public List<ClmDetail> getList() {
		return list;
	}

	/**
	 * One cost item. doc_id is set when the item is in the drug catalogue.
	 */
	public static class ClmDetail {

		private String doc_id;
		private String item_name;
		private String copay_type;
		private String cnt;
		private String sum_money;

		public String getDoc_id() {
			return FormatUtils.formatString(doc_id);
		}
		public String getItem_name() {
			return FormatUtils.formatString(item_name);
		}
		public String getCopay_type() {
			return FormatUtils.formatString(copay_type);
		}
		public String getCnt() {
			return FormatUtils.formatString(cnt);
		}
		public String getSum_money() {
			return FormatUtils.formatString(sum_money);
		}
	}

}
