/*
 * Shows a date picker dialog whose starting day and range come from fields the nested Builder
 * writes straight into a new fragment. onCreateDialog moves the starting day into the min-max
 * range and gives the same limits to the picker. onDateSet turns the chosen day into a Date for
 * the listener, and onCancel reports a cancel. show uses the FragmentManager stored by the
 * Builder.
 */
package com.valrevan.ebao.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker dialog limited to a range, built with Builder:
 * new Builder(fm).setListener(l).setInitialDate(d).setMinDate(min).setMaxDate(max).build().show().
 * A null date means no limit (or today for the initial date).
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

	private static final String TAG = "DatePickerFragment";

	private FragmentManager manager;
	private DateSelectListener listener;
	private Date initialDate;
	private Date minDate;
	private Date maxDate;

	public DatePickerFragment() {
	}

	/**
	 * Shows the picker with the FragmentManager given to the Builder.
	 */
	public void show() {
		show(manager, TAG);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Date date = initialDate != null ? initialDate : new Date();
		// The initial day is moved into the allowed range.
		if (minDate != null && date.before(minDate)) {
			date = minDate;
		}
		if (maxDate != null && date.after(maxDate)) {
			date = maxDate;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Calendar.MONTH is zero-based like the dialog's month argument, so it is passed
		// unchanged.
		DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, c.get(Calendar.YEAR),
				c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		if (minDate != null) {
			dialog.getDatePicker().setMinDate(minDate.getTime());
		}
		if (maxDate != null) {
			dialog.getDatePicker().setMaxDate(maxDate.getTime());
		}
		return dialog;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		Calendar c = Calendar.getInstance();
		// clear drops the current time of day, so the Date is midnight of the picked day rather
		// than carrying the present hours and milliseconds.
		c.clear();
		c.set(year, monthOfYear, dayOfMonth);
		if (listener != null) {
			listener.onDateSelected(c.getTime());
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		if (listener != null) {
			listener.onCancelled();
		}
	}

	public static class Builder {
		private DatePickerFragment fragment;

		public Builder(FragmentManager manager) {
			// build returns this same instance, so every setter call changes the fragment that is
			// later shown.
			fragment = new DatePickerFragment();
			fragment.manager = manager;
		}

		public Builder setListener(DateSelectListener listener) {
			fragment.listener = listener;
			return this;
		}

		public Builder setInitialDate(Date initialDate) {
			fragment.initialDate = initialDate;
			return this;
		}

		public Builder setMinDate(Date minDate) {
			fragment.minDate = minDate;
			return this;
		}

		public Builder setMaxDate(Date maxDate) {
			fragment.maxDate = maxDate;
			return this;
		}

		public DatePickerFragment build() {
			return fragment;
		}
	}
}
