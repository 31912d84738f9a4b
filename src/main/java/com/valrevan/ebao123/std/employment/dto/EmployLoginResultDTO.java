package com.valrevan.ebao123.std.employment.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO3;

/**
 * Reply of the employment login. ret is the employment user id.
 */
public class EmployLoginResultDTO extends BaseDTO3 {

	private String ret;

	public String getRet() {
		return FormatUtils.formatString(ret);
	}

}
