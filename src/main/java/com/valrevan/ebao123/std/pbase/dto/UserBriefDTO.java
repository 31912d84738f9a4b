package com.valrevan.ebao123.std.pbase.dto;

import com.valrevan.ebao123.common.dto.BaseDataDTO;

/**
 * Reply of the brief user info query. No screen reads a member yet.
 */
public class UserBriefDTO extends BaseDataDTO {

	private static final long serialVersionUID = 3097157476433722332L;

}
