/*
 * Carries the evaluations as a list of TmEvStarColDTO; getList returns the stored list itself, not
 * a copy.
 */
package com.valrevan.ebao123.std.organization.dto;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.List;

/**
 * Reply of the hospital evaluation list.
 */
public class TmEvStarColListDTO extends BaseDTO {

	private static final long serialVersionUID = 6391890621777132165L;

	private List<TmEvStarColDTO> list;

	public List<TmEvStarColDTO> getList() {
		return list;
	}

}
