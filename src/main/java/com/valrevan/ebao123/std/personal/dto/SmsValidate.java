package com.valrevan.ebao123.std.personal.dto;

import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * Reply of the SMS code check. Only the result code is used.
 */
public class SmsValidate extends BaseDTO {

	private static final long serialVersionUID = -2721177477275430407L;

}
