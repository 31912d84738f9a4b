/*
 * Holds three lists of filter options for recruitment queries: hiring enterprises, publish dates
 * and valid ranges. Each entry is a RecruitFilter that pairs a condition code with its name. The
 * class only stores and returns values through its accessors and does not check or derive
 * anything.
 */
package com.valrevan.ebao123.std.employment.dto;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.io.Serializable;
import java.util.List;

public class RecruitFilterListDTO extends BaseDTO {
    /**
     * 招聘企业信息
     */
    private List<RecruitFilter> zpqyList;
    /**
     * 发布日期
     */
    private List<RecruitFilter> fbrqList;

    /**
     * 有效范围
     */
    private List<RecruitFilter> yxfwList;

    public List<RecruitFilter> getZpqyList() {
        return zpqyList;
    }

    /**
     * Each setter keeps the caller's list reference rather than a copy, so later changes to that
     * list show up through the matching getter. Each list stays null until its setter is called.
     */
    public void setZpqyList(List<RecruitFilter> zpqyList) {
        this.zpqyList = zpqyList;
    }

    public List<RecruitFilter> getFbrqList() {
        return fbrqList;
    }

    public void setFbrqList(List<RecruitFilter> fbrqList) {
        this.fbrqList = fbrqList;
    }

    public List<RecruitFilter> getYxfwList() {
        return yxfwList;
    }

    public void setYxfwList(List<RecruitFilter> yxfwList) {
        this.yxfwList = yxfwList;
    }

    /**
     * Within this file, only this nested type declares Serializable. Its two strings are null
     * until they are set.
     */
    public static class RecruitFilter implements Serializable {
        /**
         *条件编码
         */
        private String orig_code;
        /**
         * 条件名称
         */
        private String orig_name;

        public String getOrig_code() {
            return orig_code;
        }

        public void setOrig_code(String orig_code) {
            this.orig_code = orig_code;
        }

        public String getOrig_name() {
            return orig_name;
        }

        public void setOrig_name(String orig_name) {
            this.orig_name = orig_name;
        }
    }
}
