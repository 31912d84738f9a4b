package com.valrevan.ebao123.std.medacc.dto;

import com.valrevan.ebao123.common.dto.BaseDataDTO;

/**
 * Reply of the single medical account query. No screen reads a member yet.
 */
public class SingleAccInfoDTO extends BaseDataDTO {

	private static final long serialVersionUID = -7364241553304791013L;

}
