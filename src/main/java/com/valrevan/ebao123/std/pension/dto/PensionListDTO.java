/*
 * Month-by-month pension listing: the summary strings total_month_num, endow_state and
 * retired_falg, plus draw_month_list of Pension entries, each holding a month, its description and
 * the amount drawn. Setters keep values unchanged, while each string getter formats on read
 * through FormatUtils.formatString; the list getter hands back the list itself.
 */
package com.valrevan.ebao123.std.pension.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDataDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 按月加载养老金
 */

public class PensionListDTO extends BaseDataDTO {
    private static final long serialVersionUID = 1L;
    private String total_month_num;
    private String endow_state;
    private String retired_falg;

    public String getTotal_month_num() {
        return FormatUtils.formatString(total_month_num);
    }
    public void setTotal_month_num(String total_month_num) {
        this.total_month_num = total_month_num;
    }
    public String getEndow_state() {
        return FormatUtils.formatString(endow_state);
    }
    public void setEndow_state(String endow_state) {
        this.endow_state = endow_state;
    }
    public String getRetired_falg() {
        return FormatUtils.formatString(retired_falg);
    }
    public void setRetired_falg(String retired_falg) {
        this.retired_falg = retired_falg;
    }
    /**
     * No formatting here: the live list is returned, so callers that add Pension entries modify
     * this DTO directly.
     */
    public List<Pension> getDraw_month_list() {
        return draw_month_list;
    }
    public void setDraw_month_list(List<Pension> draw_month_list) {
        this.draw_month_list = draw_month_list;
    }

    /**
     * Declared after its accessors but initialized at construction to an empty list, so
     * getDraw_month_list returns non-null unless a caller sets null.
     */
    private List<Pension> draw_month_list = new ArrayList<>();

    /**
     * draw_month and draw_month_desc are kept as separate strings, and nothing here ties the
     * description to the month, so whoever fills the list must keep them consistent.
     */
    public static class Pension{
        private String draw_month;
        private String draw_month_desc;
        private String draw_money;

        public String getDraw_month() {
            return FormatUtils.formatString(draw_month);
        }

        public void setDraw_month(String draw_month) {
            this.draw_month = draw_month;
        }

        public String getDraw_month_desc() {
            return FormatUtils.formatString(draw_month_desc);
        }

        public void setDraw_month_desc(String draw_month_desc) {
            this.draw_month_desc = draw_month_desc;
        }

        public String getDraw_money() {
            return FormatUtils.formatString(draw_money);
        }

        public void setDraw_money(String draw_money) {
            this.draw_money = draw_money;
        }
    }

}
