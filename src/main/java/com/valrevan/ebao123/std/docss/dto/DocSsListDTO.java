/*
 * Wraps a list of document records, each with id, time, type, title and url strings, in a DTO that
 * extends BaseDTO.
 */
package com.valrevan.ebao123.std.docss.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.List;

public class DocSsListDTO extends BaseDTO {

	private static final long serialVersionUID = 7538926580783724112L;

	/**
	 * Under the JavaBeans naming rules the accessors expose this field as the property "doclist",
	 * not "knbase_list", so renaming either side changes what bean-based mappers see.
	 */
	private List<Doc> knbase_list;
	
	
	public List<Doc> getDoclist() {
		return knbase_list;
	}
	public void setDoclist(List<Doc> knbase_list) {
		this.knbase_list = knbase_list;
	}

	
	/**
	 * The id, time, type and title getters pass their values through FormatUtils.formatString.
	 */
	public static class Doc {
		private String id;
		private String time;
		private String type;
		private String title;
		private String url;
		
		public String getId() {
			return FormatUtils.formatString(id);
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getTime() {
			return FormatUtils.formatString(time);
		}
		public void setTime(String time) {
			this.time = time;
		}
		public String getType() {
			return FormatUtils.formatString(type);
		}
		public void setType(String type) {
			this.type = type;
		}
		public String getTitle() {
			return FormatUtils.formatString(title);
		}
		public void setTitle(String title) {
			this.title = title;
		}
		/**
		 * Unlike the other getters in Doc, url is returned as stored, with no formatting call.
		 */
		public String getUrl() {
			return url;
		}
		public void setUrl(String url) {
			this.url = url;
		}
		
	}
	
}
