/*
 * Wraps a list of TrainDTO entries as ret, next to the inherited code and message fields.
 */
package com.valrevan.ebao123.std.employment.dto;

import com.valrevan.ebao123.common.dto.BaseCodeMessageDTO;

import java.util.List;

public class UserTrainListDTO extends BaseCodeMessageDTO{
	private List<TrainDTO> ret;

	/**
	 * Returns the field as held; since setRet discards its argument, this stays null unless the
	 * field is assigned directly.
	 */
	public List<TrainDTO> getRet() {
		return ret;
	}

	// Does not store the given value.
	public void setRet(List<TrainDTO> ret) {
	}
}
