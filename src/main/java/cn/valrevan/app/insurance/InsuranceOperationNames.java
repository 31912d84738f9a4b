/*
 * Holds the operation names that InsuranceQueryService passes as the first argument to
 * NetRequests.post, one per query. Each is a public static final String compile-time constant, so
 * Java inlines its value into the classes that use it, and those classes must be recompiled when a
 * value changes.
 */
package cn.valrevan.app.insurance;

/**
 * 社保查询操作名称
 * @ClassName: InsuranceOperationNames 
 *
 */
public class InsuranceOperationNames {
    
    /**
     * The ...CheckMiId names have no fixed caller in InsuranceQueryService. queryCheckMiId posts
     * under whatever task id it is given, always with CheckMiIdDTO.
     */
    public final static String MEDICAL_SUBMIT_CHECK_MI_ID = "MedicalSubmitCheckMiId"; //医疗报销

    public final static String MI_PAYMENT_CHECK_MI_ID = "MIPaymentCheckMiId"; //医保缴费
    
    public final static String MEDICAL_ACCOUNT_CHECK_MI_ID = "MedicalAccountCheckMiId"; //医保账户
    
    /**
     * The string value is what gets sent, so editing a value changes the operation requested,
     * while renaming the constant itself does not.
     */
    public final static String USER_BASIC_INFO = "getUserBasicInfo";  
	     
	public final static String USER_BRIEF_INFO = "getUserBriefInfo";
	
	public final static String USER_DETAIL_INFO = "getUserDetailInfo";
	
	public final static String JOIN_INSURANCE_INFO = "getJoinInsuranceInfo";
	
	public final static String EMPLOYMENT_INFO = "getEmploymentInfo";

	public final static String SI_STATE_LIST = "getSiStateList";  

	public final static String SI_STATE_LIST_DETAIL = "getSiStateListDetail";
	  
	public final static String MI_STATE_LIST = "getMiStateList";  
 
	public final static String MI_STATE_LIST_DETAIL = "getMiStateListDetail";

	public final static String GRADE_MI_ACCOUNT = "getGradeMiAccount";

	public final static String SINGLE_MI_ACCOUNT = "getSingleMiAccount";

	public final static String MI_ACCOUNT = "getMiAccount";

    public final static String MI_ACCOUNT_CHANGE_LIST = "getMiAccountChangeList";

	public final static String MI_BX_LIST = "getMiBXList";

	public final static String MI_BX_DETAIL = "getMiBXDetail";

	public final static String OLD_PENSION_LIST = "getOldPensionList"; 

	public final static String OLD_PENSION_DETAIL = "getOldPensionDetail";

	public final static String OLD_PENSION_TOTAL = "getOldPensionTotal"; 
	
	public final static String SAVE_REGISTER = "saveRegister";
    
    /**
     * Unlike the get-prefixed names, these two begin with ebao_. findSiCard and bindSiCard post
     * them exactly as written.
     */
    public final static String FIND_SI_CARD = "ebao_findSiCard";
    
    public final static String BIND_SI_CARD = "ebao_bindSiCard";

    /* 登录之前的医保号验证 **/
    public final static String LOGIN_CHECK_MI_ID = "LoginCheckMiId";

    /* 老年人优待服务---信息确认 **/
    public final static String OLD_PENSION_CHECK_MI_ID =
        "OldPensionCheckMiId";
    /* 老年人优待服务---领取验证 **/
    public final static String OLD_PENSION_GET_CHECK_MI_ID =
        "OldPensionGetCheckMiId";

    /**基本信息查询 **/
    public final static String BASIC_INFO_CHECK_MI_ID =
        "BasicInfoCheckMiId";

    /**个人缴费记录查询**/
    public final static String SI_PAYMENT_CHECK_MI_ID =
        "SIPaymentCheckMiId";
}
