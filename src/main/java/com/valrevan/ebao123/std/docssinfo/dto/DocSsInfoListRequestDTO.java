/*
 * Holds a paged list request: the start position, the requested count and a type code. All three
 * are kept as strings, and each getter passes its value through FormatUtils.formatString.
 */
package com.valrevan.ebao123.std.docssinfo.dto;

import cn.leos.data.format.FormatUtils;

import java.io.Serializable;

public class DocSsInfoListRequestDTO implements Serializable{

	private static final long serialVersionUID = 8370972932846448966L;

	//起始位置
	private String start;
	//请求数量
	private String count;
	//类型编码
	private String type;
	
	public String getStart() {
		return FormatUtils.formatString(start);
	}
	public void setStart(String start) {
		this.start = start;
	}
	public String getCount() {
		return FormatUtils.formatString(count);
	}
	public void setCount(String count) {
		this.count = count;
	}
	public String getType() {
		return FormatUtils.formatString(type);
	}
	public void setType(String type) {
		this.type = type;
	}
}
