/*
 * Holds two article lists of the same shape, training and business, both made of CommEmployBean.
 * The list getters return the stored lists, and each bean getter formats its field through
 * FormatUtils.formatString.
 */
package com.valrevan.ebao123.std.employment.dto;

import cn.leos.data.format.FormatUtils;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.List;

/**
 * Reply of the train info and business info lists.
 */
public class CommEmployDTO extends BaseDTO {

	private static final long serialVersionUID = -6080342704900296660L;

	private List<CommEmployBean> trainInfolist;
	private List<CommEmployBean> busiInfolist;

	public List<CommEmployBean> getTrainInfolist() {
		return trainInfolist;
	}
	public List<CommEmployBean> getBusiInfolist() {
		return busiInfolist;
	}

	/**
	 * One article: id, title and update time.
	 */
	public static class CommEmployBean {

		private String id;
		private String title;
		/**
		 * updTime is text, so ordering rows by time needs parsing, or a format that sorts
		 * correctly as a string.
		 */
		private String updTime;

		public String getId() {
			return FormatUtils.formatString(id);
		}
		public String getTitle() {
			return FormatUtils.formatString(title);
		}
		public String getUpdTime() {
			return FormatUtils.formatString(updTime);
		}
	}

}
