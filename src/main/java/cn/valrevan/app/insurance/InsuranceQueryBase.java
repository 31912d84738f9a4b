/*
 * Declares the insurance queries that InsuranceQueryService implements on top of BaseService.
 * Every method returns void, so no result comes back through a return value; the implementation
 * instead hands itself to NetRequests.post along with the request.
 */
package cn.valrevan.app.insurance;

import cn.valrevan.app.core.service.BaseService;
import cn.valrevan.app.net.request.ActionRequest;

/**
 * 社保查询父类
 * @ClassName: InsuranceQueryBase 
 *
 */
public abstract class InsuranceQueryBase extends BaseService{
	
	public abstract void queryUserBasicInfo(ActionRequest httpRequest);
	
	/**
	 * This is the only query whose operation name comes from the caller. Its taskId is used in
	 * place of a fixed constant.
	 */
	public abstract void queryCheckMiId(String taskId,ActionRequest httpRequest);
	
	public abstract void queryUserBriefInfo(ActionRequest httpRequest);
	
	public abstract void querySiStateList(ActionRequest httpRequest);  
	
	public abstract void querySiStateListDetail(ActionRequest httpRequest);
	
	public abstract void queryMiStateList(ActionRequest httpRequest); 

	public abstract void queryMiStateListDetail(ActionRequest httpRequest);

	public abstract void queryGradeMiAccount(ActionRequest httpRequest);

	public abstract void querySingleMiAccount(ActionRequest httpRequest);

	public abstract void queryMiAccount(ActionRequest httpRequest);

	public abstract void queryMiBxList(ActionRequest httpRequest);

	/**
	 * The implementation has an empty body, so calling this posts nothing.
	 */
	public abstract void queryNoOp(ActionRequest httpRequest);

	public abstract void queryOldPensionList(ActionRequest httpRequest);

	public abstract void queryOldPensionTotal(ActionRequest httpRequest);

	public abstract void queryOldPensionDetail(ActionRequest httpRequest);

	public abstract void saveRegister(ActionRequest httpRequest);

    public abstract void findSiCard(ActionRequest request);

    public abstract void bindSiCard(ActionRequest request);
}
