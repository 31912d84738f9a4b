package com.valrevan.ebao123.std.statistics.dto;

import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * Yearly cost statistics. No screen reads a member yet.
 */
public class YearStatDtlDTO extends BaseDTO {

	private static final long serialVersionUID = 2291575165639351426L;

	/**
	 * One row of the statistics.
	 */
	public static class DtlItem {
	}

}
