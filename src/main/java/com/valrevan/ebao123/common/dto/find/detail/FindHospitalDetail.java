package com.valrevan.ebao123.common.dto.find.detail;

import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.std.organization.dto.HospitalDTO;
import com.valrevan.ebao123.std.organization.dto.TmEvEntInfosCountDTO;
import com.valrevan.ebao123.std.organization.dto.TmEvEntSumDTO;
import com.valrevan.ebao123.std.organization.dto.TmEvStarColDTO;

import java.util.List;

/**
 * Reply of the hospital detail: the hospital and its evaluation summary, all under dataMap.
 */
public class FindHospitalDetail extends BaseDTO {

	private static final long serialVersionUID = -5889802840206166986L;

	private DataMap dataMap;

	public DataMap getDataMap() {
		return dataMap;
	}

	/**
	 * hospdetail is the hospital, evaluatescore the scores by item, evaluateinfos the latest evaluations.
	 */
	public static class DataMap {

		private HospitalDTO hospdetail;
		private List<TmEvEntSumDTO> evaluatescore;
		private TmEvEntInfosCountDTO evaluateinfoscount;
		private List<TmEvStarColDTO> evaluateinfos;

		public HospitalDTO getHospdetail() {
			return hospdetail;
		}
		public List<TmEvEntSumDTO> getEvaluatescore() {
			return evaluatescore;
		}
		public TmEvEntInfosCountDTO getEvaluateinfoscount() {
			return evaluateinfoscount;
		}
		public List<TmEvStarColDTO> getEvaluateinfos() {
			return evaluateinfos;
		}
	}

}
