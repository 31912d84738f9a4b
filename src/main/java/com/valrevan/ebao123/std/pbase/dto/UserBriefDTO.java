package com.valrevan.ebao123.std.pbase.dto;

import com.valrevan.ebao123.common.dto.BaseDTO2;

/**
 * Reply of the brief user info query. No screen reads a member yet.
 */
public class UserBriefDTO extends BaseDTO2 {

	private static final long serialVersionUID = 3097157476433722332L;

}
