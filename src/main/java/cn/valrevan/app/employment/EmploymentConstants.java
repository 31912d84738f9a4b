/*
 * Holds the action names that EmploymentApi posts through NetRequests, and the two page prefixes
 * its URL builders append to. Action names are sent exactly as written, so each one must match the
 * backend's name, including its case. Both prefixes start from the ebao.employment.url system
 * property, or a built-in default when that property is unset. They are static finals, so they are
 * computed once when the class is initialized, and setting the property after that has no effect.
 */
package cn.valrevan.app.employment;

public class EmploymentConstants {

    /**
     * No method in EmploymentApi names these four delete actions, so callers pass them to
     * requestAction or requestActionByName, which read the reply as BaseCodeMessageDTO.
     */
    public static final String DELETE_EDUCATIONAL = "deleteEducational";

    public static final String DELETE_WORK_EXPERIENCE = "deleteWorkExperience";

    public static final String DELETE_CERTIFICATE = "deleteCertificate";

    public static final String DELETE_TRAIN = "deleteTrain";

    public static final String SEND_SMS = "sendSms";

    public static final String QUERY_GZXX_LIST = "queryGzxxList";


    public static final String SEND_RESUME = "sendResume";

    /**
     * Unlike the four delete actions above, this one has its own method, requestDeleteResume.
     */
    public static final String DELETE_RESUME = "deleteResume";
    
    /**
     * The constant name differs from its value: what gets sent is getHSDynamic.
     */
    public static final String HS_DYNAMIC = "getHSDynamic";

    /**
     * 培训招聘信息列表
     */
    public static final String TRAIN_LIST = "getTrainList";

    /**
     * 培训招聘信息详情
     */
    public static final String TRAIN_DETAIL = "getTrainDetail";

    /**
     * 求职简历列表
     */
    public static final String RESUME_LIST = "getResumeList";

    /**
     * 求职简历详情
     */
    public static final String RESUME_DETAIL = "getResumeDetail";


    /**
     * 招聘筛选条件列表
     */
    public static final String RECRUIT_FILTER_LIST = "getRecruitFilterList";

    /**
     * 获取失业档案信息
     */
    public static final String UNEMPLOYED_ARCHIVE = "findUnemployedArchive";

    /**
     * 招聘岗位列表
     */
    public static final String RECRUIT_JOB = "getRecruitJob";
    /**
     * 招聘岗位信息
     */
    public static final String RECRUIT_JOB_INFO = "getRecruitJobInfo";
    /**
     * 招聘企业信息
     */
    public static final String RECRUIT_COMPANY_INFO = "getRecruitCompanyInfo";


    /**
     * 获取用户信息接口
     */
    public static final String USER_BY_CARD = "userByCard";
    /**
     * 培训信息
     */
    public static final String TRAIN_INFO = "getTrainInfo";

    /**
     * 业务信息
     */
    public static final String BUSI_INFO = "getBusiInfo";

    /**
     * 网页内容前缀
     */
    public static final String DETAIL_URL_PREFIX = System.getProperty("ebao.employment.url", "http://10.10.10.184:9002/ebaoha") + "/port.htm?action=17304&id=";

    /**
     * 网页内容前缀
     */
    public static final String TYPED_URL_PREFIX = System.getProperty("ebao.employment.url", "http://10.10.10.184:9002/ebaoha") + "/port.htm?action=17202&";

    /**
     * 更新简历
     */
    public static final String UPDATE_RESUME = "updateResume";

    /**
     * 字典
     */
    public static final String DICTIONARY_LIST = "queryDictionaryList";

    /**
     *  登陆
     */
    public static final String LOGIN = "loginEmploy";
    /**
     *  更新用户参数
     */
    public static final String UPDATE_USER_PARAMS = "updateUserParams";

    /**
     * These four values use a lowercase "my" after "get", unlike the other get actions. The four
     * requestMy methods in EmploymentApi send them exactly as written.
     */
    public static final String MY_EDUCATIONAL = "getmyEducational";
    public static final String MY_WORK_EXPERIENCE = "getmyWorkExperience";
    public static final String MY_CERTIFICATE = "getmyCertificate";
    public static final String MY_TRAIN = "getmyTrain";
    /**
     * The update actions have no dedicated method in EmploymentApi. Post them through
     * requestAction, which parses the reply as BaseCodeMessageDTO.
     */
    public static final String UPDATE_EDUCATIONAL = "updateEducational";

    public static final String UPDATE_WORK_EXPERIENCE = "updateWorkExperience";

    public static final String UPDATE_CERTIFICATE = "updateCertificate";

    public static final String UPDATE_TRAIN = "updateTrain";
}
