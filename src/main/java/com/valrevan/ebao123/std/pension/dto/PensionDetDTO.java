/*
 * Holds one pension payout breakdown: a total amount string plus a list of PensionDet rows, each
 * pairing an amount with a draw_type. Setters store strings unchanged, and the string getters
 * apply FormatUtils.formatString on each read, so the raw value is what the object keeps.
 */
package com.valrevan.ebao123.std.pension.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 养老金发放明细
 */
public class PensionDetDTO extends BaseDTO{
    private static final long serialVersionUID = 1L;
    private String total_draw_money;
    /**
     * Starts as an empty list, so a DTO that never gets setDraw_detail_list still returns a
     * non-null list; the setter can replace it with null.
     */
    private List<PensionDet> draw_detail_list = new ArrayList<>();

    public String getTotal_draw_money() {
        return FormatUtils.formatString(total_draw_money);
    }

    public void setTotal_draw_money(String total_draw_money) {
        this.total_draw_money = total_draw_money;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this DTO.
     */
    public List<PensionDet> getDraw_detail_list() {
        return draw_detail_list;
    }

    public void setDraw_detail_list(List<PensionDet> draw_detail_list) {
        this.draw_detail_list = draw_detail_list;
    }

    public static class PensionDet{
        private String draw_money;
        private String draw_type;

        public String getDraw_type() {
            return FormatUtils.formatString(draw_type);
        }

        public void setDraw_type(String draw_type) {
            this.draw_type = draw_type;
        }

        public String getDraw_money() {
            return FormatUtils.formatString(draw_money);
        }

        public void setDraw_money(String draw_money) {
            this.draw_money = draw_money;
        }
    }

}
