/*
 * Carries the response for one job posting: a message string and one RecruitJobInfobBean in ret,
 * which in turn holds a CompanyInfo in cb20. Every level is a mutable holder with getters and
 * setters and no logic. Reading a company field therefore means calling getRet() and then
 * getCb20(), and either call may return null if its setter was never called.
 */
package com.valrevan.ebao123.std.employment.dto;

import com.valrevan.ebao123.common.dto.BaseDTO;

public class RecruitJobInfoDTO extends BaseDTO {
    /**
     * message and ret are set independently and nothing here keeps them consistent, so whether ret
     * is null cannot be inferred from message.
     */
    private String message;
    private RecruitJobInfobBean ret;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public RecruitJobInfobBean getRet() {
        return ret;
    }

    public void setRet(RecruitJobInfobBean ret) {
        this.ret = ret;
    }

    /**
     * All posting values are kept as raw strings without any parsing. Pairs such as aac011 and
     * aac011_n are separate fields that are set independently, and nothing here ties one to the
     * other.
     */
    public static class RecruitJobInfobBean {
        private String id;
        private String aac011;
        private String acc20f;
        private String acb21a;
        private String acb224;
        private String bcb202;
        private String acb21r;
        private String gzdd;
        private String aac011_n;
        private String acc214;
        private String acb214_n;
        private String acc217;
        /**
         * This is the only field of the posting bean that is not a string. It holds a reference to
         * a CompanyInfo, not a copy, so changes made through the object returned by getCb20()
         * alter this bean's company data.
         */
        private CompanyInfo cb20;

        public CompanyInfo getCb20() {
            return cb20;
        }

        public void setCb20(CompanyInfo cb20) {
            this.cb20 = cb20;
        }

        public String getGzdd() {
            return gzdd;
        }

        public void setGzdd(String gzdd) {
            this.gzdd = gzdd;
        }

        public String getAac011_n() {
            return aac011_n;
        }

        public void setAac011_n(String aac011_n) {
            this.aac011_n = aac011_n;
        }

        public String getAcc214() {
            return acc214;
        }

        public void setAcc214(String acc214) {
            this.acc214 = acc214;
        }

        public String getAcb214_n() {
            return acb214_n;
        }

        public void setAcb214_n(String acb214_n) {
            this.acb214_n = acb214_n;
        }

        public String getAcc217() {
            return acc217;
        }

        public void setAcc217(String acc217) {
            this.acc217 = acc217;
        }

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

        public String getAcc20f() {
            return acc20f;
        }

        public void setAcc20f(String acc20f) {
            this.acc20f = acc20f;
        }

        public String getAcb21a() {
            return acb21a;
        }

        public void setAcb21a(String acb21a) {
            this.acb21a = acb21a;
        }

        public String getAcb224() {
            return acb224;
        }

        public void setAcb224(String acb224) {
            this.acb224 = acb224;
        }

        public String getBcb202() {
            return bcb202;
        }

        public void setBcb202(String bcb202) {
            this.bcb202 = bcb202;
        }

        public String getAcb21r() {
            return acb21r;
        }

        public void setAcb21r(String acb21r) {
            this.acb21r = acb21r;
        }

        /**
         * Holds three strings with plain accessors. Its id is separate from the outer bean's id,
         * and nothing here links or compares the two.
         */
        public static class CompanyInfo {
            private String id;
            private String aab004;
            private String awb00b;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAab004() {
                return aab004;
            }

            public void setAab004(String aab004) {
                this.aab004 = aab004;
            }

            public String getAwb00b() {
                return awb00b;
            }

            public void setAwb00b(String awb00b) {
                this.awb00b = awb00b;
            }
        }
    }
}
