package com.valrevan.ebao123.common.dto;

import cn.leos.data.format.FormatUtils;

import java.util.List;

/**
 * One filter group of the global config: its id, its name and its records.
 */
public class DictRecordGroupDTO {

	private String groupId;
	private String groupName;
	private List<DictRecordDTO> groupList;

	public String getGroupId() {
		return FormatUtils.formatString(groupId);
	}
	public String getGroupName() {
		return FormatUtils.formatString(groupName);
	}
	public List<DictRecordDTO> getGroupList() {
		return groupList;
	}

}
