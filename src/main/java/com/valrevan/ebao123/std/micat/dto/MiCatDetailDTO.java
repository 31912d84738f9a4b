/*
 * Carries one medical-insurance catalogue entry's details as strings. Setters store values
 * unchanged, and nearly every getter passes its field through FormatUtils.formatString, so callers
 * read the formatted form while the raw value stays in the object. The fields share no logic and
 * can be set in any order. getDocId is the one getter that returns its field as stored.
 */
package com.valrevan.ebao123.std.micat.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

public class MiCatDetailDTO extends BaseDTO {

    /**
     * Fixed serialization version id that Java serialization compares when reading an instance
     * back; keep it unless older serialized forms should be rejected.
     */
    private static final long serialVersionUID = -8888372315424795420L;
    
    private String miItemName; //收费项目名称

    private String specDesc; //规格

    private String prodName; //药品名称

    private String manufName; //生产厂家

    private String miItemLvlId; //目录类别ID

    private String docId; //通用名id

    private String miItemCode; //  目录治疗编码

    private String enName; //通用名称

    /**
     * Accessor names keep the underscores, as in getPay_scope_limit, so renaming the field without
     * the accessors, or the other way round, changes the JavaBeans property name.
     */
    private String pay_scope_limit; //支付范围

    private String drugTypeId; //药品类型id

    private String drugTypeValue; //药品类型名称

    private String drugForm; //剂型

    private String miItemLvlValue; //目录类别名称

    /**
     * selfRatio is a single string kept apart from the five self_ratio_* values below; no code
     * here relates them to each other.
     */
    private String selfRatio;//自付比

    /**
     * The five per-category ratios are held as strings with no numeric parsing or range check
     * here, so "10" and "10%" are both stored exactly as given.
     */
    private String self_ratio_base;//比例 %
    private String self_ratio_mater;//材料自付 %
    private String self_ratio_city;//城居医疗自付 %
    private String self_ratio_lx;//离休人员医疗自付 %
    private String self_ratio_inj;//工伤人员医疗自付 %

    /**
     * Formatting happens on read, not on write: a value passed to setMiItemName is kept as passed,
     * and each call to this getter formats it again.
     */
    public String getMiItemName() {
        return FormatUtils.formatString(miItemName);
    }

    public void setMiItemName(String miItemName) {
        this.miItemName = miItemName;
    }

    public String getProdName() {
        return FormatUtils.formatString(prodName);
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getEnName() {
        return FormatUtils.formatString(enName);
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getDrugTypeValue() {
        return FormatUtils.formatString(drugTypeValue);
    }

    public void setDrugTypeValue(String drugTypeValue) {
        this.drugTypeValue = drugTypeValue;
    }

    public String getSpecDesc() {
        return FormatUtils.formatString(specDesc);
    }

    public void setSpecDesc(String specDesc) {
        this.specDesc = specDesc;
    }

    public String getDrugForm() {
        return FormatUtils.formatString(drugForm);
    }

    public void setDrugForm(String drugForm) {
        this.drugForm = drugForm;
    }

    public String getMiItemCode() {
        return FormatUtils.formatString(miItemCode);
    }

    public void setMiItemCode(String miItemCode) {
        this.miItemCode = miItemCode;
    }

    public String getManufName() {
        return FormatUtils.formatString(manufName);
    }

    public void setManufName(String manufName) {
        this.manufName = manufName;
    }

    public String getMiItemLvlId() {
        return FormatUtils.formatString(miItemLvlId);
    }

    public void setMiItemLvlId(String miItemLvlId) {
        this.miItemLvlId = miItemLvlId;
    }

    public String getDrugTypeId() {
        return FormatUtils.formatString(drugTypeId);
    }

    public void setDrugTypeId(String drugTypeId) {
        this.drugTypeId = drugTypeId;
    }

    public String getMiItemLvlValue() {
        return FormatUtils.formatString(miItemLvlValue);
    }

    public void setMiItemLvlValue(String miItemLvlValue) {
        this.miItemLvlValue = miItemLvlValue;
    }

    public String getSelfRatio() {
        return FormatUtils.formatString(selfRatio);
    }

    public void setSelfRatio(String selfRatio) {
        this.selfRatio = selfRatio;
    }

	public String getSelf_ratio_base() {
		return FormatUtils.formatString(self_ratio_base);
	}

	public void setSelf_ratio_base(String self_ratio_base) {
		this.self_ratio_base = self_ratio_base;
	}

	public String getSelf_ratio_mater() {
		return FormatUtils.formatString(self_ratio_mater);
	}

	public void setSelf_ratio_mater(String self_ratio_mater) {
		this.self_ratio_mater = self_ratio_mater;
	}

	public String getSelf_ratio_city() {
		return FormatUtils.formatString(self_ratio_city);
	}

	public void setSelf_ratio_city(String self_ratio_city) {
		this.self_ratio_city = self_ratio_city;
	}

	public String getSelf_ratio_lx() {
		return FormatUtils.formatString(self_ratio_lx);
	}

	public void setSelf_ratio_lx(String self_ratio_lx) {
		this.self_ratio_lx = self_ratio_lx;
	}

	public String getSelf_ratio_inj() {
		return FormatUtils.formatString(self_ratio_inj);
	}

	public void setSelf_ratio_inj(String self_ratio_inj) {
		this.self_ratio_inj = self_ratio_inj;
	}

    /**
     * Unlike the other getters, this returns docId exactly as stored, so a null set here comes
     * back as null with no formatting step.
     */
    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getPay_scope_limit() {
        return FormatUtils.formatString(pay_scope_limit);
    }

    public void setPay_scope_limit(String pay_scope_limit) {
        this.pay_scope_limit = pay_scope_limit;
    }
}
