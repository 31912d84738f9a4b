/*
 * Implements each InsuranceQueryBase query as a single NetRequests.post call. Each call passes an
 * operation name from InsuranceOperationNames, the caller's ActionRequest, this service and a DTO
 * class specific to that query. Callers get the shared object through getInstance, which also
 * makes sure the inherited apiClient is set from ApiClientFactory before the object is returned.
 * No request content is built here; callers supply ActionRequest objects, such as those from
 * InsuranceRequestBuilder.
 */
package cn.valrevan.app.insurance;

import com.valrevan.ebao.model.InsuranceEntity;
import com.valrevan.ebao123.common.dto.BaseDataDTO;
import com.valrevan.ebao123.std.medacc.dto.AccInfoDTO;
import com.valrevan.ebao123.std.medacc.dto.GradeAccInfoDTO;
import com.valrevan.ebao123.std.medacc.dto.SingleAccInfoDTO;
import com.valrevan.ebao123.std.medbx.dto.MedBxListDTO;
import com.valrevan.ebao123.std.pay.dto.MedInsDetDTO;
import com.valrevan.ebao123.std.pay.dto.MedInsStatDTO;
import com.valrevan.ebao123.std.pay.dto.SocInsDetDTO;
import com.valrevan.ebao123.std.pay.dto.SocInsStatDTO;
import com.valrevan.ebao123.std.pbase.dto.SocialInsurInfoDto;
import com.valrevan.ebao123.std.pbase.dto.UserBriefDTO;
import com.valrevan.ebao123.std.pension.dto.CheckMiIdDTO;
import com.valrevan.ebao123.std.pension.dto.PensionDetDTO;
import com.valrevan.ebao123.std.pension.dto.PensionListDTO;
import com.valrevan.ebao123.std.pension.dto.SIEndowYearInfoDTO;
import com.valrevan.ebao123.std.personal.dto.SiCardListEntity;

import cn.valrevan.app.core.callback.ApiClientFactory;
import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.network.NetRequests;

/**
 * 社保查询具体实现
 * @ClassName: InsuranceQueryService
 *
 */
public class InsuranceQueryService extends InsuranceQueryBase {
	
	/**
	 * Created on the first getInstance call and returned by every later call.
	 */
	private static InsuranceQueryService theInstance = null;

	/**
	 * Private, so instances can be obtained only through getInstance.
	 */
	private InsuranceQueryService() {
	}
	
	public static InsuranceQueryService getInstance(){
		if(theInstance == null){
			theInstance = new InsuranceQueryService();
		}
		// This runs on every call, not just at creation. If apiClient is null later, it is filled
		// again before the instance is returned.
		if(theInstance.apiClient == null ){
			theInstance.apiClient = ApiClientFactory.getInstance();
		}
		return theInstance;
	}

	@Override
	public void queryUserBasicInfo(ActionRequest httpRequest) {
		// Every query below has this shape; only the operation name and the DTO class vary.
		// Changing either one changes what is requested or which class is handed to
		// NetRequests.post.
		NetRequests.post(InsuranceOperationNames.USER_BASIC_INFO, httpRequest, this, SocialInsurInfoDto.class);
	}
	
	@Override
	public void queryUserBriefInfo(ActionRequest httpRequest) {
		NetRequests.post(InsuranceOperationNames.USER_BRIEF_INFO, httpRequest, this, UserBriefDTO.class);
	}
	
	@Override
	public void querySiStateList(ActionRequest httpRequest) {
		NetRequests.post(InsuranceOperationNames.SI_STATE_LIST, httpRequest, this, SocInsStatDTO.class); 
	}
	
	@Override
	public void querySiStateListDetail(ActionRequest httpRequest) {
	 NetRequests.post(InsuranceOperationNames.SI_STATE_LIST_DETAIL, httpRequest, this, SocInsDetDTO.class); 
	}
	
	@Override
	public void queryMiStateList(ActionRequest httpRequest) {
		NetRequests.post(InsuranceOperationNames.MI_STATE_LIST, httpRequest, this, MedInsStatDTO.class); 
	}
	
	@Override
	public void queryMiStateListDetail(ActionRequest httpRequest) {
		NetRequests.post(InsuranceOperationNames.MI_STATE_LIST_DETAIL, httpRequest, this, MedInsDetDTO.class);
	}

	@Override
	public void queryGradeMiAccount(ActionRequest httpRequest) {
		NetRequests.post(InsuranceOperationNames.GRADE_MI_ACCOUNT, httpRequest, this, GradeAccInfoDTO.class);
	}

	@Override
	public void querySingleMiAccount(ActionRequest httpRequest) {
		NetRequests.post(InsuranceOperationNames.SINGLE_MI_ACCOUNT, httpRequest, this, SingleAccInfoDTO.class);
	}

	@Override
	public void queryMiAccount(ActionRequest httpRequest) {
		NetRequests.post(InsuranceOperationNames.MI_ACCOUNT, httpRequest, this, AccInfoDTO.class);
	}

	@Override
	public void queryMiBxList(ActionRequest httpRequest) {
		NetRequests.post(InsuranceOperationNames.MI_BX_LIST, httpRequest, this, MedBxListDTO.class);
	}

	/**
	 * The body is empty: the request argument is ignored and no network call is made.
	 */
	@Override
	public void queryNoOp(ActionRequest httpRequest) {
		
	}

	@Override
	public void queryOldPensionList(ActionRequest httpRequest) {
		NetRequests.post(InsuranceOperationNames.OLD_PENSION_LIST, httpRequest, this, PensionListDTO.class);
	}

	@Override
	public void queryOldPensionTotal(ActionRequest httpRequest) {
		NetRequests.post(InsuranceOperationNames.OLD_PENSION_TOTAL, httpRequest, this, SIEndowYearInfoDTO.class);
	}

	@Override
	public void queryOldPensionDetail(ActionRequest httpRequest) {
		NetRequests.post(InsuranceOperationNames.OLD_PENSION_DETAIL, httpRequest, this, PensionDetDTO.class);
	}

	@Override
	public void saveRegister(ActionRequest httpRequest) {
		NetRequests.post(InsuranceOperationNames.SAVE_REGISTER, httpRequest, this, InsuranceEntity.class);
	}

	@Override
    public void findSiCard(ActionRequest request) {
        NetRequests.post(InsuranceOperationNames.FIND_SI_CARD, request, this, SiCardListEntity.class);
    }

	@Override
    public void bindSiCard(ActionRequest request) {
        // bindSiCard pairs with BaseDataDTO from the common package rather than a query-specific
        // DTO.
        NetRequests.post(InsuranceOperationNames.BIND_SI_CARD, request, this, BaseDataDTO.class);
    }

    @Override
    public void queryCheckMiId(String taskId,ActionRequest httpRequest) {
        // taskId goes straight to NetRequests.post as the operation name, with no check here for
        // null or for membership in InsuranceOperationNames.
        NetRequests.post(taskId,httpRequest, this, CheckMiIdDTO.class);
    }
	
}
