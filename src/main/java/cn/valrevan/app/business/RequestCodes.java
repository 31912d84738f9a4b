package cn.valrevan.app.business;

/**
 * Client-side request names of the si-card and complaint requests. They are never sent; each reply
 * comes back under the name it was sent with, so every name here must differ from all other
 * request names.
 */
public class RequestCodes {

	public static final String COMPLAIN_LIST = "getComplainList";

	public static final String COMPLAIN_SUBMIT = "submitComplain";

	public static final String COMPLAIN_DETAIL = "getComplainDetail";

	/**
	 * Card progress by ID number (SiCardStateQueryDTO); not the same as SICARD_STATE.
	 */
	public static final String SI_CARD_STATE = "getSiCardProgress";

	/**
	 * Card state of an insurance number (SiCardStateDTO).
	 */
	public static final String SICARD_STATE = "getSiCardState";

	public static final String REPORT_LOSS = "reportLossSiCard";

	public static final String REQ_UPDATE_SI_CARD_INFO = "updateSiCardInfo";

	public static final String MI_CAT_LIST = "getMiCatList";

	public static final String MI_CAT_DETAIL = "getMiCatDetail";
}
