package cn.valrevan.app.request;

import com.valrevan.ebao123.std.clmana.dto.ClmDtlDTO;
import com.valrevan.ebao123.std.clmana.dto.ClmListDTO;
import com.valrevan.ebao123.std.docssinfo.dto.DocSsInfoListDTO;
import com.valrevan.ebao123.std.evaluate.dto.MyEvalDTO;
import com.valrevan.ebao123.std.evaluate.dto.UnevalDTO;
import com.valrevan.ebao123.std.home.dto.TurnImgDTO;
import com.valrevan.ebao123.common.dto.BaseDTO;

import cn.valrevan.app.core.callback.ApiClientFactory;
import cn.valrevan.app.core.service.BaseService;
import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.network.NetRequests;

/**
 * News, carousel, statements and evaluations. The extra String arguments of each call come back
 * unchanged, in order, as the params of the result.
 */
public class CommonSiAbout extends BaseService {

	private static final String GET_TURNIMG = "get_turnimg";
	private static final String GET_DOC_SS_INFO_LIST = "get_doc_ss_info_list";
	private static final String STATEMENTS_LIST = "statements_list";
	private static final String GET_COST_DETAIL_LIST = "get_cost_detail_list";
	private static final String GET_MY_WOULD_EVA_LIST = "getMyWouldEvaList";
	private static final String GET_MY_HAVE_EVA_LIST = "getMyHaveEvaList";
	private static final String SUBMIT_EVALUATE = "submitEvaluate";

	private static CommonSiAbout instance;

	private CommonSiAbout() {
	}

	/**
	 * Creates the shared instance on first call and refills apiClient whenever it is null.
	 */
	public static CommonSiAbout getInstance() {
		if (instance == null) {
			instance = new CommonSiAbout();
		}
		if (instance.apiClient == null) {
			instance.apiClient = ApiClientFactory.getInstance();
		}
		return instance;
	}

	/**
	 * News and notices; mode "0" replaces the list, "1" appends. type is the type requested.
	 */
	public void getDocSsInfoList(ActionRequest request, String mode, String type) {
		NetRequests.post(GET_DOC_SS_INFO_LIST, request, this, DocSsInfoListDTO.class, mode, type);
	}

	/**
	 * Evaluations given; type "0" replaces the list, "1" appends.
	 */
	public void getMyHaveEvaList(ActionRequest request, String type) {
		NetRequests.post(GET_MY_HAVE_EVA_LIST, request, this, MyEvalDTO.class, type);
	}

	/**
	 * Treatments waiting for an evaluation; type "0" replaces the list, "1" appends.
	 */
	public void getMyWouldEvaList(ActionRequest request, String type) {
		NetRequests.post(GET_MY_WOULD_EVA_LIST, request, this, UnevalDTO.class, type);
	}

	/**
	 * Submits an evaluation built by RequestParamBuilder.buildEvaluateParams.
	 */
	public void submitEvaluate(ActionRequest request) {
		NetRequests.post(SUBMIT_EVALUATE, request, this, BaseDTO.class);
	}

	public void getTurnImg(ActionRequest request) {
		NetRequests.post(GET_TURNIMG, request, this, TurnImgDTO.class);
	}

	public void getCostDetailList(ActionRequest request) {
		NetRequests.post(GET_COST_DETAIL_LIST, request, this, ClmDtlDTO.class);
	}

	public void queryStatementList(ActionRequest request) {
		NetRequests.post(STATEMENTS_LIST, request, this, ClmListDTO.class);
	}
}
