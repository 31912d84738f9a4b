/*
 * Wraps a message and a list of ResumeBean entries, each holding four strings: id, aae043, acc20a
 * and acc20f. Every field starts null and changes only through its setter.
 */
package com.valrevan.ebao123.std.employment.dto;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.List;

public class ResultDTO extends BaseDTO {
    private String message;
    /**
     * getRet returns this same reference, so adding or removing entries through the returned list
     * changes the DTO itself.
     */
    private List<ResumeBean> ret;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ResumeBean> getRet() {
        return ret;
    }

    public void setRet(List<ResumeBean> ret) {
        this.ret = ret;
    }

    /**
     * acc20f also appears on RecruitJobInfobBean, but the two classes share no code, and nothing
     * here copies the value from one to the other.
     */
    public static class ResumeBean {
        private String id;
        private String aae043;
        private String acc20a;
        private String acc20f;

        public String getAcc20a() {
            return acc20a;
        }

        public void setAcc20a(String acc20a) {
            this.acc20a = acc20a;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAcc20f() {
            return acc20f;
        }

        public void setAcc20f(String acc20f) {
            this.acc20f = acc20f;
        }

        public String getAae043() {
            return aae043;
        }

        public void setAae043(String aae043) {
            this.aae043 = aae043;
        }
    }
}
