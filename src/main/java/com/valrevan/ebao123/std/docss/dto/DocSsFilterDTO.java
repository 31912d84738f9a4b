/*
 * Holds four label lists, one per filter, each made of DocLabel id and text pairs. The list
 * getters return the stored lists themselves, while each DocLabel getter formats its field through
 * FormatUtils.formatString.
 */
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
	/**
	 * The getter keeps the field's lower-case p, so it is getpSiCatList rather than getPSiCatList.
	 */
	public List<DocLabel> getpSiCatList() {
		return pSiCatList;
	}
	public List<DocLabel> getMedTypeList() {
		return medTypeList;
	}
	public List<DocLabel> getMedRegnList() {
		return medRegnList;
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
		public String getLabelDesc() {
			return FormatUtils.formatString(labelDesc);
		}
	}

}
