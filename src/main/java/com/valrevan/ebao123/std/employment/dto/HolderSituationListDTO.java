/*
 * Wraps a list of HolderSituationDTO records in ret, next to the fields of BaseCodeMessageDTO;
 * setRet stores the given list by reference, and getRet returns that same list.
 */
package com.valrevan.ebao123.std.employment.dto;

import com.valrevan.ebao123.common.dto.BaseCodeMessageDTO;

import java.util.List;

public class HolderSituationListDTO extends BaseCodeMessageDTO {

    public List<HolderSituationDTO> getRet() {
        return ret;
    }

    public void setRet(List<HolderSituationDTO> ret) {
        this.ret = ret;
    }

    private List<HolderSituationDTO> ret;
}
