/*
 * A mutable holder that pairs a code string with a label and a remark. Its setters return void, so
 * unlike the chained record they cannot be strung together.
 */
package com.valrevan.ebao.b.dto;

/**
 * 参合证明请求码与结果码实体类
 */

public class CodeEntry {

    private String code;
    private String label;
    private String remark;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
