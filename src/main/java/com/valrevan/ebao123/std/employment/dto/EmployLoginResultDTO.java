package com.valrevan.ebao123.std.employment.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseCodeMessageDTO;

/**
 * Reply of the employment login. ret is the employment user id.
 */
public class EmployLoginResultDTO extends BaseCodeMessageDTO {

	private String ret;

	public String getRet() {
		return FormatUtils.formatString(ret);
	}

}
