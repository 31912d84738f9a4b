/*
 * Year-by-year endowment record: an onjob_flag string and year_info_list, whose
 * SIEndowYearInfoDetail rows each carry interest_year, total_storage and total_month_num. String
 * getters format through FormatUtils.formatString on read, while setters store values unchanged.
 */
package com.valrevan.ebao123.std.pension.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDataDTO;

import java.util.List;

public class SIEndowYearInfoDTO extends BaseDataDTO {
    // 在职状态
    private String onjob_flag;

    public String getOnjob_flag() {
        return FormatUtils.formatString(onjob_flag);
    }

    public void setOnjob_flag(String onjob_flag) {
        this.onjob_flag = onjob_flag;
    }

    /**
     * Returns the list object itself, so changes made by the caller show up in this DTO.
     */
    public List<SIEndowYearInfoDetail> getYear_info_list() {
        return year_info_list;
    }

    public void setYear_info_list(List<SIEndowYearInfoDetail> year_info_list) {
        this.year_info_list = year_info_list;
    }

    /**
     * Unlike the list fields in PensionListDTO and PensionDetDTO, this one has no initializer, so
     * getYear_info_list returns null until setYear_info_list is called; check for null before
     * iterating.
     */
    private List<SIEndowYearInfoDetail> year_info_list;

    public static class SIEndowYearInfoDetail{
        private String interest_year;
        private String total_storage;
        private String total_month_num;

        public String getInterest_year() {
            return FormatUtils.formatString(interest_year);
        }

        public void setInterest_year(String interest_year) {
            this.interest_year = interest_year;
        }

        public String getTotal_storage() {
            return FormatUtils.formatString(total_storage);
        }

        public void setTotal_storage(String total_storage) {
            this.total_storage = total_storage;
        }

        public String getTotal_month_num() {
            return FormatUtils.formatString(total_month_num);
        }

        public void setTotal_month_num(String total_month_num) {
            this.total_month_num = total_month_num;
        }
    }
}
