package cn.valrevan.app.insurance;

import cn.valrevan.app.core.service.BaseService;
import cn.valrevan.app.net.request.Request2;

/**
 * 社保查询父类
 * @ClassName: InsuranceQueryBase 
 *
 */
public abstract class InsuranceQueryBase extends BaseService{
	
	/**
	 * Every method is void, so results never come back through these calls. Each subclass maps a
	 * query to one operation name and one response type.
	 */
	public abstract void queryUserBasicInfo(Request2 httpRequest);
	
	/**
	 * The implementation passes taskId where other queries pass a fixed operation name.
	 */
	public abstract void queryCheckMiId(String taskId,Request2 httpRequest);
	
	public abstract void queryUserBriefInfo(Request2 httpRequest);
	
	public abstract void querySiStateList(Request2 httpRequest);  
	
	public abstract void querySiStateListDetail(Request2 httpRequest);
	
	public abstract void queryMiStateList(Request2 httpRequest); 

	public abstract void queryMiStateListDetail(Request2 httpRequest);

	public abstract void queryGradeMiAccount(Request2 httpRequest);

	public abstract void querySingleMiAccount(Request2 httpRequest);

	public abstract void queryMiAccount(Request2 httpRequest);

	public abstract void queryMiBxList(Request2 httpRequest);

	public abstract void queryNoOp(Request2 httpRequest);

	public abstract void queryOldPensionList(Request2 httpRequest);

	public abstract void queryOldPensionTotal(Request2 httpRequest);

	public abstract void queryOldPensionDetail(Request2 httpRequest);

	public abstract void saveRegister(Request2 httpRequest);

    public abstract void findSiCard(Request2 request);

    public abstract void bindSiCard(Request2 request);
}
