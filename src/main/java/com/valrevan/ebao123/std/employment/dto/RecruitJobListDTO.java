/*
 * Carries a list response for job postings: a message string and ret, a list of RecruitJobBean
 * summaries. Each summary holds nine string fields with accessors. Like the single-posting DTO,
 * this class only stores what it is given, so an empty or null list is returned exactly as it was
 * set.
 */
package com.valrevan.ebao123.std.employment.dto;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.List;

public class RecruitJobListDTO extends BaseDTO {
    private String message;
    /**
     * Unlike message, this field has package-private access, so classes in the same package can
     * read or replace the list without going through getRet or setRet.
     */
    List<RecruitJobBean> ret;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<RecruitJobBean> getRet() {
        return ret;
    }

    /**
     * Stores the given list reference itself, so the caller and this DTO share one list, and
     * changes by either side are visible to the other.
     */
    public void setRet(List<RecruitJobBean> ret) {
        this.ret = ret;
    }

    /**
     * Keeps aab004 as a flat string on each entry instead of nesting a company object the way the
     * single-posting bean does.
     */
    public static class RecruitJobBean {
        private String id;
        private String aac011;
        private String aac012;
        private String acb21a;
        private String acc217;
        private String fbrq;
        private String acb214_n;
        private String aae006;
        private String aab004;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAac011() {
            return aac011;
        }

        public void setAac011(String aac011) {
            this.aac011 = aac011;
        }

        public String getAac012() {
            return aac012;
        }

        public void setAac012(String aac012) {
            this.aac012 = aac012;
        }

        public String getAcb21a() {
            return acb21a;
        }

        public void setAcb21a(String acb21a) {
            this.acb21a = acb21a;
        }

        public String getAcc217() {
            return acc217;
        }

        public void setAcc217(String acc217) {
            this.acc217 = acc217;
        }

        public String getFbrq() {
            return fbrq;
        }

        public void setFbrq(String fbrq) {
            this.fbrq = fbrq;
        }

        public String getAcb214_n() {
            return acb214_n;
        }

        public void setAcb214_n(String acb214_n) {
            this.acb214_n = acb214_n;
        }

        public String getAae006() {
            return aae006;
        }

        public void setAae006(String aae006) {
            this.aae006 = aae006;
        }

        public String getAab004() {
            return aab004;
        }

        public void setAab004(String aab004) {
            this.aab004 = aab004;
        }
    }
}
