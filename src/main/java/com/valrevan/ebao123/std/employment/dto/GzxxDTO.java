package com.valrevan.ebao123.std.employment.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.List;

/**
 * Work type tree, cached with its date like DictionaryDTO.
 * gzDate "1" means the cached list is still current.
 */
public class GzxxDTO extends BaseDTO {

	private static final long serialVersionUID = -4709513008326707825L;

	private String gzDate;
	private List<GzxxBean> gzList;

	public String getGzDate() {
		return gzDate;
	}
	public List<GzxxBean> getGzList() {
		return gzList;
	}

	/**
	 * One work type. parentid "0" marks a top level entry; haschild is "Y" or "N".
	 */
	public static class GzxxBean {

		private String id;
		private String lable;
		private String parentid;
		private String haschild;

		public String getId() {
			return FormatUtils.formatString(id);
		}
		public String getLable() {
			return FormatUtils.formatString(lable);
		}
		public String getParentid() {
			return FormatUtils.formatString(parentid);
		}
		public String getHaschild() {
			return FormatUtils.formatString(haschild);
		}
	}

}
