package com.valrevan.ebao123.std.pay.dto;

import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * Reply of the medical payment detail query. No screen reads a member yet.
 */
public class MedInsDetDTO extends BaseDTO {

	private static final long serialVersionUID = 3549672723179231931L;

}
