/*
 * Wraps one UserByCardDetailDTO record as ret, alongside the code and message fields inherited
 * from BaseCodeMessageDTO.
 */
package com.valrevan.ebao123.std.employment.dto;

import com.valrevan.ebao123.common.dto.BaseCodeMessageDTO;

public class UserByCardDTO extends BaseCodeMessageDTO{

	private UserByCardDetailDTO ret;

	/**
	 * Returns the field unchanged; because setRet discards its argument, ret is only filled by
	 * something that assigns the field directly.
	 */
	public UserByCardDetailDTO getRet() {
		return ret;
	}

	// Does not store the given value.
	public void setRet(UserByCardDetailDTO ret) {
	}

	
	
}
