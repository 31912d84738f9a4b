/*
 * Holds the server addresses and Volley settings used across the network package. BASE_URL can be
 * overridden by the ebao.server.url system property, which is read once when the class
 * initializes. Every portal path below is concatenated onto BASE_URL at that time, so changing the
 * property later has no effect. The remaining entries are fixed external pages not derived from
 * BASE_URL.
 */
package cn.valrevan.app.network;

/**
 * 网络请求配置类
 *
 */
public class UrlConfig {
	public static final String BASE_URL = System.getProperty("ebao.server.url", "https://service.example:9443/portal");
	public static final String PORT_URL = BASE_URL + "/port.htm";
	/**
	 * Feeds CookieStringRequest's retry policy as the first attempt's timeout, in milliseconds.
	 */
	public static final int TIMEOUT_MS = 30000;
	public static final String VOLLEY_ERROR_KEY = "volleyError";
	public static final String NO_NETWORK_KEY = "volley_not_net";



	/*
	 *  文档详情接口
	 */
	public static final String DOCS_DETAIL_URL = BASE_URL + "/docss/detail.htm";// 操作文档详细
	public static final String CLAIM_DOC_DETAIL_URL = BASE_URL + "/clmana/docdetail.htm";
	public static final String DOCS_INFO_DETAIL_URL = BASE_URL + "/docssinfo/detail.htm"; // 文件查看



	/*
	 *  自助报名接口地址
	 */
	public static final String PORT_ACTION_13400_URL=BASE_URL+"/port.htm?action=13400";   //自助报名


	/*
	 *  图片接口
	 */
	public static final String IMAGE_URL = BASE_URL + "/common/image/{image_id}.htm";// 图片接口

	public static final String THUMB_IMAGE_URL= BASE_URL + "/common/thumbimage/{image_id}.htm"; // 缩略图

	/*
	 *  加载更多
	 * */
	public static final String NEWS_MORE_URL = "http://exams.example/News/NewsMore.aspx?parent=6b4642a9-f0ca-46dd-b1b6-0f533745d3d4";

	/*
	* 考试信息
	* */
	public static final String EXAM_INFO_302_URL = "http://exams.example/News/ExamInfo.aspx?examcode=302";
	public static final String EXAM_INFO_301_URL = "http://exams.example/News/ExamInfo.aspx?examcode=301";

	public static final String ARCHIVES_REGISTRATION_URL = "http://www.archives.example/foregroundSystem/index/search_archivesRegistration.jsp";
	public static final String HS_DYNAMICS_URL = "http://service.example/mobile/html/convenient/hsdynamics1.html";
	public static final String LORE_QTERM_URL = "http://service.example/mobile/html/convenient/loreQTerm.html";
	public static final String LORE_RULE_LIST_URL = "http://service.example/mobile/html/convenient/loreRuleList.html";
}
