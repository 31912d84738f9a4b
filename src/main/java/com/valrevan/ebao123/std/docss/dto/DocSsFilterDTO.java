package com.valrevan.ebao123.std.docss.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.List;

/**
 * Labels of the knowledge filters, one list per filter.
 */
public class DocSsFilterDTO extends BaseDTO {

	private static final long serialVersionUID = 4854252993400448671L;

	private List<DocLabel> siTypeList;
	private List<DocLabel> pSiCatList;
	private List<DocLabel> medTypeList;
	private List<DocLabel> medRegnList;

	public List<DocLabel> getSiTypeList() {
		return siTypeList;
	}
	public void setSiTypeList(List<DocLabel> siTypeList) {
		this.siTypeList = siTypeList;
	}
	public List<DocLabel> getpSiCatList() {
		return pSiCatList;
	}
	public void setpSiCatList(List<DocLabel> pSiCatList) {
		this.pSiCatList = pSiCatList;
	}
	public List<DocLabel> getMedTypeList() {
		return medTypeList;
	}
	public void setMedTypeList(List<DocLabel> medTypeList) {
		this.medTypeList = medTypeList;
	}
	public List<DocLabel> getMedRegnList() {
		return medRegnList;
	}
	public void setMedRegnList(List<DocLabel> medRegnList) {
		this.medRegnList = medRegnList;
	}

	/**
	 * One label: its id and its text.
	 */
	public static class DocLabel {

		private String labelId;
		private String labelDesc;

		public String getLabelId() {
			return FormatUtils.formatString(labelId);
		}
		public void setLabelId(String labelId) {
			this.labelId = labelId;
		}
		public String getLabelDesc() {
			return FormatUtils.formatString(labelDesc);
		}
		public void setLabelDesc(String labelDesc) {
			this.labelDesc = labelDesc;
		}
	}

}
