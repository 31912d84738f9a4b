/*
 * Carries three string flags for a person, med_type, onjob_flag and retired_flag, on top of
 * whatever BaseDataDTO holds.
 */
package com.valrevan.ebao123.std.pension.dto;

import com.valrevan.ebao123.common.dto.BaseDataDTO;

/**
 * 根据密文获取个人编号相关信息
 */
public class CheckMiIdDTO extends BaseDataDTO {
    private String med_type;
    private String onjob_flag;
    private String retired_flag;

    /**
     * Unlike the getters in the other pension DTOs, these return the stored value as is, without
     * passing it through FormatUtils.formatString, so a null that was set comes back as null.
     */
    public String getRetired_flag() {
        return retired_flag;
    }

    public void setRetired_flag(String retired_flag) {
        this.retired_flag = retired_flag;
    }

    public String getOnjob_flag() {
        return onjob_flag;
    }

    public void setOnjob_flag(String onjob_flag) {
        this.onjob_flag = onjob_flag;
    }

    public String getMed_type() {
        return med_type;
    }

    public void setMed_type(String med_type) {
        this.med_type = med_type;
    }
}
