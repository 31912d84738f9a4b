package com.valrevan.ebao123.std.medacc.dto;

import com.valrevan.ebao123.common.dto.BaseDTO2;

/**
 * Reply of the single medical account query. No screen reads a member yet.
 */
public class SingleAccInfoDTO extends BaseDTO2 {

	private static final long serialVersionUID = -7364241553304791013L;

}
