package com.valrevan.ebao.util;

/**
 * Page sizes and flags shared by the screens.
 */
public class AppConstants {

	/**
	 * Rows asked for per page in the lists.
	 */
	public static final int PAGE_SIZE = 20;

	/**
	 * Rows per page in the CommonSearchActivity screens; NewPolicyLawQueryActivity asks for 40.
	 */
	public static final int PAGE_SIZE_SEARCH = 40;

	/**
	 * ProblemActivity sends this as its page size, so it equals PAGE_SIZE_SEARCH.
	 */
	public static final int AREA_CODE = PAGE_SIZE_SEARCH;

	/**
	 * true: reporting a card lost asks for an SMS code after the password. false: the report is
	 * sent right after the password.
	 */
	public static boolean needNextStep = true;
}
