/*
 * Holds a list of SiCardInfo entries, each describing one card record by p_mi_id, org_name,
 * area_name and user_name, plus an insured state given both as a code and as a name. Both the
 * outer class and the entry type extend BaseDTO, and all getters here return stored values as is,
 * with no FormatUtils call.
 */
package com.valrevan.ebao123.std.personal.dto;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.List;

public class SiCardListEntity extends BaseDTO{
    /**
     * Not initialized, so getSi_list returns null, not an empty list, until setSi_list is called.
     */
    private List<SiCardInfo> si_list;

    public List<SiCardInfo> getSi_list() {
        return si_list;
    }

    public void setSi_list(List<SiCardInfo> si_list) {
        this.si_list = si_list;
    }

    public static class SiCardInfo extends BaseDTO{

        private String p_mi_id;

        public String getP_mi_id() {
            return p_mi_id;
        }

        public void setP_mi_id(String p_mi_id) {
            this.p_mi_id = p_mi_id;
        }

        public String getOrg_name() {
            return org_name;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        /**
         * insured_state_code and insured_state_name are set independently; nothing here keeps the
         * name in step with the code.
         */
        public String getInsured_state_code() {
            return insured_state_code;
        }

        public void setInsured_state_code(String insured_state_code) {
            this.insured_state_code = insured_state_code;
        }

        public String getInsured_state_name() {
            return insured_state_name;
        }

        public void setInsured_state_name(String insured_state_name) {
            this.insured_state_name = insured_state_name;
        }

        private String org_name;
        private String area_name;
        private String user_name;
        private String insured_state_code;
        private String insured_state_name;
    }
}
