/*
 * Holds one DB_MICAT_DETAIL row as eighteen String fields, each with a getter and a setter.
 * DbMicatDetailDao fills it from a cursor through the eighteen-argument constructor, whose
 * parameter order is the column order. It reads the fields back one by one when binding a
 * statement. docId is the primary key, so it identifies the row for loads, updates and deletes,
 * while the other seventeen fields are stored as text exactly as given.
 */
package cn.valrevan.app.sql.greendao;

// Written in the form greenDAO 2 generates entities and DAOs.
/**
 * Entity mapped to table "DB_MICAT_DETAIL".
 */
public class DbMicatDetail {

    /**
     * Must be set before insert: the table's key is this text value rather than a number the
     * database assigns, and the DAO never fills it in after the insert.
     */
    private String docId;
    private String miItemName;
    private String prodName;
    private String enName;
    private String miItemLvlValue;
    private String drugTypeId;
    private String specDesc;
    private String drugForm;
    private String miItemCode;
    private String manufName;
    private String miItemLvlId;
    /**
     * selfRatio and the self_ratio_ fields are Strings; no number parsing or range check happens
     * here, so text that is not a number is stored and returned unchanged.
     */
    private String selfRatio;
    private String self_ratio_base;
    private String self_ratio_mater;
    private String self_ratio_city;
    private String self_ratio_lx;
    private String self_ratio_inj;
    private String pay_scope_limit;

    /**
     * Lets a caller create an empty instance and fill it through setters; every field starts as
     * null, which the DAO writes as NULL.
     */
    public DbMicatDetail() {
    }

    /**
     * The arguments are positional and all of type String, so swapping two of them still compiles
     * but stores each value in the other's column; this order matches ordinals 0 to 17 in
     * DbMicatDetailDao.Properties.
     */
    public DbMicatDetail(String docId, String miItemName, String prodName, String enName, String miItemLvlValue, String drugTypeId, String specDesc, String drugForm, String miItemCode, String manufName, String miItemLvlId, String selfRatio, String self_ratio_base, String self_ratio_mater, String self_ratio_city, String self_ratio_lx, String self_ratio_inj, String pay_scope_limit) {
        this.docId = docId;
        this.miItemName = miItemName;
        this.prodName = prodName;
        this.enName = enName;
        this.miItemLvlValue = miItemLvlValue;
        this.drugTypeId = drugTypeId;
        this.specDesc = specDesc;
        this.drugForm = drugForm;
        this.miItemCode = miItemCode;
        this.manufName = manufName;
        this.miItemLvlId = miItemLvlId;
        this.selfRatio = selfRatio;
        this.self_ratio_base = self_ratio_base;
        this.self_ratio_mater = self_ratio_mater;
        this.self_ratio_city = self_ratio_city;
        this.self_ratio_lx = self_ratio_lx;
        this.self_ratio_inj = self_ratio_inj;
        this.pay_scope_limit = pay_scope_limit;
    }

    public String getDocId() {
        return docId;
    }

    /**
     * Changing docId on an entity that is already loaded changes which row a later update or
     * delete targets, because the DAO takes the key from this field.
     */
    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getMiItemName() {
        return miItemName;
    }

    public void setMiItemName(String miItemName) {
        this.miItemName = miItemName;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getMiItemLvlValue() {
        return miItemLvlValue;
    }

    public void setMiItemLvlValue(String miItemLvlValue) {
        this.miItemLvlValue = miItemLvlValue;
    }

    public String getDrugTypeId() {
        return drugTypeId;
    }

    public void setDrugTypeId(String drugTypeId) {
        this.drugTypeId = drugTypeId;
    }

    public String getSpecDesc() {
        return specDesc;
    }

    public void setSpecDesc(String specDesc) {
        this.specDesc = specDesc;
    }

    public String getDrugForm() {
        return drugForm;
    }

    public void setDrugForm(String drugForm) {
        this.drugForm = drugForm;
    }

    public String getMiItemCode() {
        return miItemCode;
    }

    public void setMiItemCode(String miItemCode) {
        this.miItemCode = miItemCode;
    }

    public String getManufName() {
        return manufName;
    }

    public void setManufName(String manufName) {
        this.manufName = manufName;
    }

    public String getMiItemLvlId() {
        return miItemLvlId;
    }

    public void setMiItemLvlId(String miItemLvlId) {
        this.miItemLvlId = miItemLvlId;
    }

    public String getSelfRatio() {
        return selfRatio;
    }

    public void setSelfRatio(String selfRatio) {
        this.selfRatio = selfRatio;
    }

    public String getSelf_ratio_base() {
        return self_ratio_base;
    }

    public void setSelf_ratio_base(String self_ratio_base) {
        this.self_ratio_base = self_ratio_base;
    }

    public String getSelf_ratio_mater() {
        return self_ratio_mater;
    }

    public void setSelf_ratio_mater(String self_ratio_mater) {
        this.self_ratio_mater = self_ratio_mater;
    }

    public String getSelf_ratio_city() {
        return self_ratio_city;
    }

    public void setSelf_ratio_city(String self_ratio_city) {
        this.self_ratio_city = self_ratio_city;
    }

    public String getSelf_ratio_lx() {
        return self_ratio_lx;
    }

    public void setSelf_ratio_lx(String self_ratio_lx) {
        this.self_ratio_lx = self_ratio_lx;
    }

    public String getSelf_ratio_inj() {
        return self_ratio_inj;
    }

    public void setSelf_ratio_inj(String self_ratio_inj) {
        this.self_ratio_inj = self_ratio_inj;
    }

    public String getPay_scope_limit() {
        return pay_scope_limit;
    }

    /**
     * pay_scope_limit is the last column (ordinal 17, bind index 18); a new field can follow it
     * only if the DAO's create, bind and read code is extended in the same order.
     */
    public void setPay_scope_limit(String pay_scope_limit) {
        this.pay_scope_limit = pay_scope_limit;
    }

}
