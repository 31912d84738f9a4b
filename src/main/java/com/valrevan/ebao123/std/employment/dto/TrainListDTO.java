/*
 * Returns a list of training classes as short summary beans; the list starts empty rather than
 * null, so a reader can iterate it right away.
 */
package com.valrevan.ebao123.std.employment.dto;

import com.valrevan.ebao123.common.dto.BaseDTO;

import java.util.ArrayList;
import java.util.List;

public class TrainListDTO extends BaseDTO {
	/**
	 * Package-private, so code in this package can read or replace it without the accessors. A
	 * fresh instance gives getTrainlist().size() == 0; after getTrainlist().add(bean) it gives 1,
	 * because the getter hands out this same list.
	 */
	List<TrainListBean> trainlist = new ArrayList<TrainListDTO.TrainListBean>();

	public List<TrainListBean> getTrainlist() {
		return trainlist;
	}

	/**
	 * Stores the given list as it is, so passing null drops the empty default and later
	 * getTrainlist() calls return null.
	 */
	public void setTrainlist(List<TrainListBean> trainlist) {
		this.trainlist = trainlist;
	}

	/**
	 * id, trainInstName and trainClassName share their names with TrainDetailDTO fields, while
	 * openTime has no field of that name there, so any mapping between the two must pair it by
	 * hand.
	 */
	public static class TrainListBean {
		private String id;//编号
		private String trainInstName;//培训机构
		private String trainClassName;//培训班名称
		private String openTime;//开班时间

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getTrainInstName() {
			return trainInstName;
		}

		public void setTrainInstName(String trainInstName) {
			this.trainInstName = trainInstName;
		}

		public String getTrainClassName() {
			return trainClassName;
		}

		public void setTrainClassName(String trainClassName) {
			this.trainClassName = trainClassName;
		}

		public String getOpenTime() {
			return openTime;
		}

		public void setOpenTime(String openTime) {
			this.openTime = openTime;
		}

	}

}
