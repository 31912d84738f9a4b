/*
 * Read-only holder of one card's owner, number, lock and unlock dates and state. It has no
 * setters, so the fields are set only by reflection or deserialization, and each getter passes its
 * field through FormatUtils.formatString.
 */
package com.valrevan.ebao123.std.bussiness.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

/**
 * Reply of the card state query used by the loss report.
 * state is "1", "2", "3" or "-1".
 */
public class SiCardStateDTO extends BaseDTO {

	private static final long serialVersionUID = 4373457329883530044L;

	private String name;
	private String idNo;
	private String siCardNo;
	private String lockDate;
	private String unlockDate;
	/**
	 * state is text, so compare it as a string, for example "-1".equals(getState()), not as a
	 * number.
	 */
	private String state;

	public String getName() {
		return FormatUtils.formatString(name);
	}
	public String getIdNo() {
		return FormatUtils.formatString(idNo);
	}
	public String getSiCardNo() {
		return FormatUtils.formatString(siCardNo);
	}
	public String getLockDate() {
		return FormatUtils.formatString(lockDate);
	}
	public String getUnlockDate() {
		return FormatUtils.formatString(unlockDate);
	}
	public String getState() {
		return FormatUtils.formatString(state);
	}

}
