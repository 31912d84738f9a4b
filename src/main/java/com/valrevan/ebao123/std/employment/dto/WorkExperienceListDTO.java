/*
 * Wraps a list of WorkExperienceDTO entries as ret, together with the code and message fields
 * inherited from BaseCodeMessageDTO.
 */
package com.valrevan.ebao123.std.employment.dto;

import com.valrevan.ebao123.common.dto.BaseCodeMessageDTO;

import java.util.List;

public class WorkExperienceListDTO extends BaseCodeMessageDTO{

	private List<WorkExperienceDTO> ret;

	/**
	 * Returns the field itself; setRet does not write it, so only direct field assignment fills
	 * it.
	 */
	public List<WorkExperienceDTO> getRet() {
		return ret;
	}

	// Does not store the given value.
	public void setRet(List<WorkExperienceDTO> ret) {
	}
	
	
}
