package com.valrevan.ebao123.common.dto.find;

import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.std.organization.dto.HospitalDTO;

import java.util.List;

/**
 * Reply of the hospital list: one page of designated hospitals.
 */
public class HospitalBaseListDTO extends BaseDTO {

	private static final long serialVersionUID = -2360459811950417368L;

	private List<HospitalDTO> list;

	public List<HospitalDTO> getList() {
		return list;
	}

}
