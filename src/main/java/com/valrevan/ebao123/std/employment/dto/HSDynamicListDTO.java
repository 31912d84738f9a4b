/*
 * Holds a list of HSDynamic entries, each a title and url pair whose getters format the field
 * through FormatUtils.formatString. The list getter returns the stored list itself, not a copy, so
 * changes made by a caller alter this DTO's list.
 */
package com.valrevan.ebao123.std.employment.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.List;

/**
 * Reply of the arbitration announcements.
 */
public class HSDynamicListDTO extends BaseDTO {

	private static final long serialVersionUID = -3567295546401033581L;

	private List<HSDynamic> news_list;

	public List<HSDynamic> getNews_list() {
		return news_list;
	}

	/**
	 * One announcement: title and page url.
	 */
	public static class HSDynamic {

		private String title;
		private String url;

		public String getTitle() {
			return FormatUtils.formatString(title);
		}
		public String getUrl() {
			return FormatUtils.formatString(url);
		}
	}

}
