package com.valrevan.ebao123.common.dto.find.filter;

import com.valrevan.ebao123.common.dto.SettingConditionDTO;

import java.util.List;

/**
 * Filter settings of the find screens (global config data9400).
 */
public class FindSettingDTO {

	private List<SettingConditionDTO> list;

	public List<SettingConditionDTO> getList() {
		return list;
	}

}
