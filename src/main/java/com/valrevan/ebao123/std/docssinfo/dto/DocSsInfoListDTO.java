package com.valrevan.ebao123.std.docssinfo.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.List;

/**
 * Reply of the information list: one page of news items.
 */
public class DocSsInfoListDTO extends BaseDTO {

	private static final long serialVersionUID = -1823408216513329713L;

	private List<SsInfo> ssInfoList;

	public List<SsInfo> getSsInfoList() {
		return ssInfoList;
	}

	/**
	 * One news item. Two items are equal when title, url and date are equal, so a page that
	 * overlaps the rows already shown can be cut with removeAll.
	 */
	public static class SsInfo {

		private String title;
		private String url;
		private String content;
		private String type;
		private String date;

		public String getTitle() {
			return FormatUtils.formatString(title);
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getUrl() {
			return FormatUtils.formatString(url);
		}
		public void setUrl(String url) {
			this.url = url;
		}
		public String getContent() {
			return FormatUtils.formatString(content);
		}
		public void setContent(String content) {
			this.content = content;
		}
		public String getType() {
			return FormatUtils.formatString(type);
		}
		public void setType(String type) {
			this.type = type;
		}
		public String getDate() {
			return FormatUtils.formatString(date);
		}
		public void setDate(String date) {
			this.date = date;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (!(o instanceof SsInfo)) {
				return false;
			}
			SsInfo other = (SsInfo) o;
			// Compared through the getters, so null and "" count as the same value.
			return getTitle().equals(other.getTitle()) && getUrl().equals(other.getUrl())
					&& getDate().equals(other.getDate());
		}

		@Override
		public int hashCode() {
			int result = getTitle().hashCode();
			result = 31 * result + getUrl().hashCode();
			result = 31 * result + getDate().hashCode();
			return result;
		}
	}

}
