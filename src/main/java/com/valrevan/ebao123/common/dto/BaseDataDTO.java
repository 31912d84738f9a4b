package com.valrevan.ebao123.common.dto;

import cn.leos.data.format.FormatUtils;

import java.io.Serializable;

/**
 * <br><br><b>功能：</b>Dto基类, for replies that carry a data value
 * <br>data is a plain string: "1" marks a valid person number in the CheckMiId replies, and with
 * login code 25008 it holds the number of tries left.
 */
public class BaseDataDTO implements Serializable {

	private static final long serialVersionUID = -3305166440683521908L;

	private String data;

	public String getData() {
		return FormatUtils.formatString(data);
	}

}
