/*
 * Describes one dictionary entry as a tree node: its id, display name and display order strings,
 * plus a list of child entries of the same type.
 */
package com.valrevan.ebao123.common.dto;

import cn.leos.data.format.FormatUtils;

import java.util.List;

public class DictRecordDTO {
	private String id;
	private String dispName;
	private String dispOrder;
	/**
	 * Nested entries form the tree, and the getter returns this list reference as stored, without
	 * passing it through the formatter that the string getters use.
	 */
	private List<DictRecordDTO> groupList;

	
	public String getId() {
		return FormatUtils.formatString(id);
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDispName() {
		return FormatUtils.formatString(dispName);
	}
	public void setDispName(String dispName) {
		this.dispName = dispName;
	}
	public String getDispOrder() {
		return FormatUtils.formatString(dispOrder);
	}
	public void setDispOrder(String dispOrder) {
		this.dispOrder = dispOrder;
	}
	public List<DictRecordDTO> getGroupList() {
		return groupList;
	}
	public void setGroupList(List<DictRecordDTO> groupList) {
		this.groupList = groupList;
	}
}
