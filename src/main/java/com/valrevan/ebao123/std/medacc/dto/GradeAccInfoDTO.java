package com.valrevan.ebao123.std.medacc.dto;

import com.valrevan.ebao123.common.dto.BaseDataDTO;

/**
 * Reply of the graded medical account query. No screen reads a member yet.
 */
public class GradeAccInfoDTO extends BaseDataDTO {

	private static final long serialVersionUID = -2464530353587176020L;

}
