/*
 * A plain holder of string fields for one record. Every setter returns the same instance, so a
 * record can be filled in one expression, for example new
 * ChainedRecord().setTitle(t).setStatus(s).setDate(d).
 */
package com.valrevan.ebao.b.dto;

/**
 * 参合证明记录实体类
 */

public class ChainedRecord {

    private String title;//证明标题
    private String category;//证明种类
    private String code;//证明代码请求码
    private String status;//证明状态
    private String date;//证明日期
    private String address;//证明地址
    private String remark;//证明备注

    public String getTitle() {
        return title;
    }

    /**
     * The setter returns this rather than void, which is what makes chaining possible. The getters
     * and setters below all follow the same pattern.
     */
    public ChainedRecord setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public ChainedRecord setCategory(String category) {
        this.category = category;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public ChainedRecord setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getDate() {
        return date;
    }

    public ChainedRecord setDate(String date) {
        this.date = date;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public ChainedRecord setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public ChainedRecord setRemark(String remark) {
        this.remark = remark;
        return this;
    }
}
