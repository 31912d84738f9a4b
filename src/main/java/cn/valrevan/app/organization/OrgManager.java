/*
 * Sends finder, hospital and drug catalogue requests under a client-side name the caller chooses,
 * and picks the reply DTO from that name. BaseService parses each reply and delivers it through
 * the shared ApiClientFactory registry. getInstance must be called first because it fills
 * apiClient. The name passed to request is both the requestName that listeners receive and the key
 * that selects the reply type.
 */
package cn.valrevan.app.organization;

import com.valrevan.ebao123.common.dto.find.AgencyBaseListDTO;
import com.valrevan.ebao123.common.dto.find.DrugstoreBaseListDTO;
import com.valrevan.ebao123.common.dto.find.HospitalBaseListDTO;
import com.valrevan.ebao123.common.dto.find.detail.FindHospitalDetail;
import com.valrevan.ebao123.std.micat.dto.MiCatDetailDTO;
import com.valrevan.ebao123.std.micat.dto.MiCatListDTO;
import com.valrevan.ebao123.std.organization.dto.TmEvStarColListDTO;

import cn.valrevan.app.business.RequestCodes;
import cn.valrevan.app.core.callback.ApiClientFactory;
import cn.valrevan.app.core.service.BaseService;
import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.network.NetRequests;
import cn.valrevan.app.org.OrgConst;

/**
 * Finder lists, hospital details and evaluations, and the drug catalogue. Each request is sent
 * under the name the caller gives; the reply is parsed into the DTO that belongs to that name.
 */
public class OrgManager extends BaseService {

	private static OrgManager instance;

	private OrgManager() {
	}

	public static OrgManager getInstance() {
		if (instance == null) {
			instance = new OrgManager();
		}
		if (instance.apiClient == null) {
			instance.apiClient = ApiClientFactory.getInstance();
		}
		return instance;
	}

	/**
	 * Example: request(r, OrgConst.ACT_GET_PHARMACYLIST_BY_Filter) posts r, parses the reply as
	 * DrugstoreBaseListDTO and delivers it under getPharmacyListByFilter.
	 */
	public void request(ActionRequest request, String code) {
		NetRequests.post(code, request, this, replyClass(code));
	}

	/**
	 * The names are matched in order with equals on the constant, so a null code reaches the last
	 * branch.
	 */
	private Class<?> replyClass(String code) {
		if (RequestCodes.MI_CAT_LIST.equals(code)) {
			return MiCatListDTO.class;
		} else if (RequestCodes.MI_CAT_DETAIL.equals(code)) {
			return MiCatDetailDTO.class;
		} else if (OrgConst.ACT_GET_ORGLIST_BY_FILTER.equals(code)) {
			return AgencyBaseListDTO.class;
		} else if (OrgConst.ACT_GET_CONSULTATIONLIST_BY_FILTER.equals(code)) {
			return HospitalBaseListDTO.class;
		} else if (OrgConst.ACT_GET_PHARMACYLIST_BY_Filter.equals(code)) {
			return DrugstoreBaseListDTO.class;
		} else if (OrgRequestCodes.HOSPITAL_DETAIL.equals(code)) {
			return FindHospitalDetail.class;
		} else if (OrgRequestCodes.HOSPITAL_EVALUATE_LIST.equals(code)) {
			return TmEvStarColListDTO.class;
		} else {
			// Any other name gets no class, so BaseService delivers the raw response text instead
			// of a DTO.
			return null;
		}
	}
}
