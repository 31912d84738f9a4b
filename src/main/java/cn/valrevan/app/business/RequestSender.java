package cn.valrevan.app.business;

import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.std.bussiness.dto.ComplaintDetailDTO;
import com.valrevan.ebao123.std.bussiness.dto.ComplaintHistroyDTO;
import com.valrevan.ebao123.std.bussiness.dto.SiCardStateDTO;
import com.valrevan.ebao123.std.bussiness.dto.SiCardStateQueryDTO;

import cn.valrevan.app.core.callback.ApiClientFactory;
import cn.valrevan.app.core.service.BaseService;
import cn.valrevan.app.net.request.RequestParams;
import cn.valrevan.app.network.NetRequests;

/**
 * Sends the si-card and complaint requests under a RequestCodes name; the reply is parsed into the
 * DTO that belongs to that name.
 */
public class RequestSender extends BaseService {

	private static RequestSender instance;

	private RequestSender() {
	}

	/**
	 * Creates the shared instance on first call and refills apiClient whenever it is null.
	 */
	public static RequestSender getInstance() {
		if (instance == null) {
			instance = new RequestSender();
		}
		if (instance.apiClient == null) {
			instance.apiClient = ApiClientFactory.getInstance();
		}
		return instance;
	}

	public void send(RequestParams request, String requestCode) {
		NetRequests.post(requestCode, request, this, replyClass(requestCode));
	}

	/**
	 * The loss report, the card info change and the complaint submit answer with the code only.
	 */
	private Class<?> replyClass(String requestCode) {
		if (RequestCodes.COMPLAIN_LIST.equals(requestCode)) {
			return ComplaintHistroyDTO.class;
		} else if (RequestCodes.COMPLAIN_DETAIL.equals(requestCode)) {
			return ComplaintDetailDTO.class;
		} else if (RequestCodes.SI_CARD_STATE.equals(requestCode)) {
			return SiCardStateQueryDTO.class;
		} else if (RequestCodes.SICARD_STATE.equals(requestCode)) {
			return SiCardStateDTO.class;
		} else {
			return BaseDTO.class;
		}
	}
}
