package com.valrevan.ebao123.std.medacc.dto;

import com.valrevan.ebao123.common.dto.BaseDTO2;

/**
 * Reply of the graded medical account query. No screen reads a member yet.
 */
public class GradeAccInfoDTO extends BaseDTO2 {

	private static final long serialVersionUID = -2464530353587176020L;

}
