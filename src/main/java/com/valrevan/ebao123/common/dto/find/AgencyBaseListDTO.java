package com.valrevan.ebao123.common.dto.find;

import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.std.organization.dto.HandleDTO;

import java.util.List;

/**
 * Reply of the agency list: one page of agencies.
 */
public class AgencyBaseListDTO extends BaseDTO {

	private static final long serialVersionUID = 5767744254776289861L;

	private List<HandleDTO> list;

	public List<HandleDTO> getList() {
		return list;
	}

}
