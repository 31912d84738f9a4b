/*
 * Holds one MICAT_INFO row in memory: a Long id and thirteen string fields. MicatInfoDao creates
 * it through the all-fields constructor or fills it through the no-arg constructor and setters.
 * The constructor's parameter order matches the table's column order, and the getter and setter
 * names keep the field names, underscores included, so they line up with the names registered in
 * MicatInfoDao.Properties.
 */
package cn.valrevan.app.sql.greendao;

// Written in the form greenDAO 2 generates entities and DAOs.
/**
 * Entity mapped to table "MICAT_INFO".
 */
public class MicatInfo {

    /**
     * Null until the row is inserted; MicatInfoDao then sets it to the generated row id.
     */
    private Long id;
    private String miCatTypeId;
    private String docId;
    private String miItemName;
    private String specDesc;
    private String miItemCode;
    private String miItemLvlId;
    private String miItemLvlValue;
    private String manufName;
    /**
     * These five fields, like every non-id field here, are plain strings, so any numeric use of a
     * ratio has to parse it first.
     */
    private String self_ratio_base;
    private String self_ratio_mater;
    private String self_ratio_city;
    private String self_ratio_lx;
    private String self_ratio_inj;

    /**
     * Leaves every field null; MicatInfoDao's in-place readEntity can then fill it from a cursor.
     */
    public MicatInfo() {
    }

    /**
     * Fourteen parameters in column order, ordinals 0 to 13; all but id are String, so swapping
     * two of them still compiles but stores values in the wrong fields.
     */
    public MicatInfo(Long id, String miCatTypeId, String docId, String miItemName, String specDesc, String miItemCode, String miItemLvlId, String miItemLvlValue, String manufName, String self_ratio_base, String self_ratio_mater, String self_ratio_city, String self_ratio_lx, String self_ratio_inj) {
        this.id = id;
        this.miCatTypeId = miCatTypeId;
        this.docId = docId;
        this.miItemName = miItemName;
        this.specDesc = specDesc;
        this.miItemCode = miItemCode;
        this.miItemLvlId = miItemLvlId;
        this.miItemLvlValue = miItemLvlValue;
        this.manufName = manufName;
        this.self_ratio_base = self_ratio_base;
        this.self_ratio_mater = self_ratio_mater;
        this.self_ratio_city = self_ratio_city;
        this.self_ratio_lx = self_ratio_lx;
        this.self_ratio_inj = self_ratio_inj;
    }

    public Long getId() {
        return id;
    }

    /**
     * Called by MicatInfoDao after an insert with the new row id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getMiCatTypeId() {
        return miCatTypeId;
    }

    public void setMiCatTypeId(String miCatTypeId) {
        this.miCatTypeId = miCatTypeId;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getMiItemName() {
        return miItemName;
    }

    public void setMiItemName(String miItemName) {
        this.miItemName = miItemName;
    }

    public String getSpecDesc() {
        return specDesc;
    }

    public void setSpecDesc(String specDesc) {
        this.specDesc = specDesc;
    }

    public String getMiItemCode() {
        return miItemCode;
    }

    public void setMiItemCode(String miItemCode) {
        this.miItemCode = miItemCode;
    }

    public String getMiItemLvlId() {
        return miItemLvlId;
    }

    public void setMiItemLvlId(String miItemLvlId) {
        this.miItemLvlId = miItemLvlId;
    }

    public String getMiItemLvlValue() {
        return miItemLvlValue;
    }

    public void setMiItemLvlValue(String miItemLvlValue) {
        this.miItemLvlValue = miItemLvlValue;
    }

    public String getManufName() {
        return manufName;
    }

    public void setManufName(String manufName) {
        this.manufName = manufName;
    }

    /**
     * Names keep the field's underscores, e.g. getSelf_ratio_base, and MicatInfoDao calls these
     * exact names.
     */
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

}
