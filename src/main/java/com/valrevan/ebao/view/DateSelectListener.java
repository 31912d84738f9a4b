package com.valrevan.ebao.view;

import java.util.Date;

/**
 * Result of DatePickerFragment.
 */
public interface DateSelectListener {

	/**
	 * The picked day, at midnight local time.
	 */
	void onDateSelected(Date date);

	/**
	 * The picker was closed without a pick.
	 */
	void onCancelled();
}
