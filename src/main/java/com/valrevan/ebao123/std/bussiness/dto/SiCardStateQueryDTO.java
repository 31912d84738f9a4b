/*
 * Read-only holder of one card's current progress step, with the time, name and place attached to
 * it. With no setters, the fields are set only by reflection or deserialization, and each getter
 * formats its field through FormatUtils.formatString.
 */
package com.valrevan.ebao123.std.bussiness.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * Reply of the card progress query. currentState is the number of the current step.
 */
public class SiCardStateQueryDTO extends BaseDTO {

	private static final long serialVersionUID = 6977302042272321090L;

	private String siCardNo;
	/**
	 * Kept as text, so parse it before comparing steps as numbers.
	 */
	private String currentState;
	private String operTime;
	private String name;
	private String place;

	public String getSiCardNo() {
		return FormatUtils.formatString(siCardNo);
	}
	public String getCurrentState() {
		return FormatUtils.formatString(currentState);
	}
	public String getOperTime() {
		return FormatUtils.formatString(operTime);
	}
	public String getName() {
		return FormatUtils.formatString(name);
	}
	public String getPlace() {
		return FormatUtils.formatString(place);
	}

}
