/*
 * Wraps a list of catalogue rows for list responses, and the outer DTO holds only the list
 * reference. Each MiCat row carries a smaller set of the catalogue fields: ids, names, spec, code,
 * level, manufacturer and the self-pay ratios. MiCat setters store raw strings, and all of its
 * getters, getDocId included, return the value through FormatUtils.formatString.
 */
package com.valrevan.ebao123.std.micat.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.List;

public class MiCatListDTO extends BaseDTO {
	/**
	 * Version id for Java serialization of the wrapper; keep it stable unless older serialized
	 * forms are to be refused.
	 */
	private static final long serialVersionUID = 9093872791826449680L;
	/**
	 * Starts null, so a wrapper whose list was never set yields null from getMiCatList rather than
	 * an empty list, and callers must check before iterating.
	 */
	private List<MiCat> miCatList = null;

	/**
	 * Returns the stored reference itself, so changes a caller makes to the returned list show up
	 * in this DTO.
	 */
	public List<MiCat> getMiCatList() {
		return miCatList;
	}

	public void setMiCatList(List<MiCat> miCatList) {
		this.miCatList = miCatList;
	}
	
	/**
	 * Static nested row type, so instances are built without an enclosing MiCatListDTO; it
	 * declares no Serializable interface or version id of its own.
	 */
	public static class MiCat{
		private String docId; //通用名id
		private String miItemName; //收费项目名称
		private String specDesc; //规格
		private String miItemCode; //  目录治疗编码 
        private String miItemLvlId; //目录类别ID
        private String miItemLvlValue; //目录类别名称
        private String manufName; //生产厂家
        private String self_ratio_base;//比例 %
        private String self_ratio_mater;//材料自付 %
        private String self_ratio_city;//城居医疗自付 %
        private String self_ratio_lx;//离休人员医疗自付 %
        private String self_ratio_inj;//工伤人员医疗自付 %
		/**
		 * Here docId is formatted on read, whereas MiCatDetailDTO.getDocId returns its docId
		 * unformatted.
		 */
		public String getDocId() {
			return FormatUtils.formatString(docId);
		}
		public void setDocId(String docId) {
			this.docId = docId;
		}
		public String getMiItemName() {
			return FormatUtils.formatString(miItemName);
		}
		public void setMiItemName(String miItemName) {
			this.miItemName = miItemName;
		}
		public String getSpecDesc() {
			return FormatUtils.formatString(specDesc);
		}
		public void setSpecDesc(String specDesc) {
			this.specDesc = specDesc;
		}
		public String getMiItemCode() {
			return FormatUtils.formatString(miItemCode);
		}
		public void setMiItemCode(String miItemCode) {
			this.miItemCode = miItemCode;
		}
		public String getMiItemLvlId() {
			return FormatUtils.formatString(miItemLvlId);
		}
		public void setMiItemLvlId(String miItemLvlId) {
			this.miItemLvlId = miItemLvlId;
		}
		public String getMiItemLvlValue() {
			return FormatUtils.formatString(miItemLvlValue);
		}
		public void setMiItemLvlValue(String miItemLvlValue) {
			this.miItemLvlValue = miItemLvlValue;
		}
		public String getManufName() {
			return FormatUtils.formatString(manufName);
		}
		public void setManufName(String manufName) {
			this.manufName = manufName;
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
        
	}


}
