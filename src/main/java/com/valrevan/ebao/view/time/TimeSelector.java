package com.valrevan.ebao.view.time;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao.util.ToastUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker dialog with year, month and day wheels, limited to [startDate, endDate]. show()
 * opens it on a date; "确定" writes the picked date into the given TextView and reports it to
 * the TimeCallback.
 */
public class TimeSelector {

	public interface TimeCallback {
		void onTimeSelected(String time);
	}

	/**
	 * Format of the result. YMD is "yyyy-MM-dd", a day without a time of day.
	 */
	public enum TimeFormat {
		YMD("yyyy-MM-dd");

		private final String pattern;

		TimeFormat(String pattern) {
			this.pattern = pattern;
		}
	}

	private Context mContext;
	private TimeCallback mCallback;
	private Calendar mStart = Calendar.getInstance();
	private Calendar mEnd = Calendar.getInstance();
	private TimeFormat mTimeFormat = TimeFormat.YMD;
	private boolean isCyclic = true;

	private Dialog mDialog;
	private NumberPicker mYearPicker, mMonthPicker, mDayPicker;
	private TextView mTarget;

	/**
	 * @param startDate first day that can be picked, "yyyy-MM-dd"
	 * @param endDate   last day that can be picked, "yyyy-MM-dd"
	 */
	public TimeSelector(Context context, TimeCallback callback, String startDate, String endDate) {
		mContext = context;
		mCallback = callback;
		mStart.setTime(DateUtil.parseDate(startDate));
		mEnd.setTime(DateUtil.parseDate(endDate));
		initDialog();
	}

	private void initDialog() {
		mDialog = new Dialog(mContext, R.style.lock_user_dialog);
		mDialog.setCanceledOnTouchOutside(true);
		mDialog.setContentView(R.layout.dialog_time_selector);
		mYearPicker = (NumberPicker) mDialog.findViewById(R.id.time_year);
		mMonthPicker = (NumberPicker) mDialog.findViewById(R.id.time_month);
		mDayPicker = (NumberPicker) mDialog.findViewById(R.id.time_day);
		// Typing into the wheels is off; they are only turned.
		mYearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		mMonthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		mDayPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		NumberPicker.OnValueChangeListener rangeListener = new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				updateRanges();
			}
		};
		mYearPicker.setOnValueChangedListener(rangeListener);
		mMonthPicker.setOnValueChangedListener(rangeListener);
		mDialog.findViewById(R.id.time_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
		mDialog.findViewById(R.id.time_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar c = Calendar.getInstance();
				c.clear();
				c.set(mYearPicker.getValue(), mMonthPicker.getValue() - 1, mDayPicker.getValue());
				String time = DateUtil.format(c.getTime(), mTimeFormat.pattern);
				mTarget.setText(time);
				mDialog.dismiss();
				if (mCallback != null) {
					mCallback.onTimeSelected(time);
				}
			}
		});
	}

	/**
	 * false stops the wheels from wrapping from their last value to their first.
	 */
	public void setCyclic(boolean cyclic) {
		isCyclic = cyclic;
	}

	/**
	 * YMD, the only format, has no time of day, so there is no time column to show or hide.
	 */
	public void setShowTime(boolean showTime) {
	}

	public void setTimeFormat(TimeFormat timeFormat) {
		mTimeFormat = timeFormat;
	}

	/**
	 * Opens the wheels on initialTime, moved into the allowed range; text that is not a date
	 * opens them on today.
	 *
	 * @param target receives the picked date
	 */
	public void show(TextView target, String initialTime) {
		mTarget = target;
		Date date = DateUtil.parseDate(initialTime);
		Calendar c = Calendar.getInstance();
		if (date != null) {
			c.setTime(date);
		}
		if (c.before(mStart)) {
			c.setTime(mStart.getTime());
		}
		if (c.after(mEnd)) {
			c.setTime(mEnd.getTime());
		}
		mYearPicker.setMinValue(mStart.get(Calendar.YEAR));
		mYearPicker.setMaxValue(mEnd.get(Calendar.YEAR));
		mYearPicker.setValue(c.get(Calendar.YEAR));
		mMonthPicker.setMinValue(1);
		mMonthPicker.setMaxValue(12);
		mMonthPicker.setValue(c.get(Calendar.MONTH) + 1);
		mDayPicker.setMinValue(1);
		mDayPicker.setMaxValue(31);
		mDayPicker.setValue(c.get(Calendar.DAY_OF_MONTH));
		updateRanges();
		mDialog.show();
		Window window = mDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.width = (int) (ToastUtil.getScreenWidth(mContext) * 0.8);
		window.setAttributes(lp);
	}

	/**
	 * Limits the month wheel to the months of the chosen year inside the range, and the day wheel
	 * to the days of the chosen month inside the range.
	 */
	private void updateRanges() {
		int year = mYearPicker.getValue();
		int minMonth = year == mStart.get(Calendar.YEAR) ? mStart.get(Calendar.MONTH) + 1 : 1;
		int maxMonth = year == mEnd.get(Calendar.YEAR) ? mEnd.get(Calendar.MONTH) + 1 : 12;
		setRange(mMonthPicker, minMonth, maxMonth);

		int month = mMonthPicker.getValue();
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, 1);
		int minDay = 1;
		int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		if (year == mStart.get(Calendar.YEAR) && month == mStart.get(Calendar.MONTH) + 1) {
			minDay = mStart.get(Calendar.DAY_OF_MONTH);
		}
		if (year == mEnd.get(Calendar.YEAR) && month == mEnd.get(Calendar.MONTH) + 1) {
			maxDay = mEnd.get(Calendar.DAY_OF_MONTH);
		}
		setRange(mDayPicker, minDay, maxDay);
		mYearPicker.setWrapSelectorWheel(isCyclic);
	}

	/**
	 * Sets the range of a wheel. NumberPicker moves a value outside the new range to its nearest
	 * end.
	 */
	private void setRange(NumberPicker picker, int min, int max) {
		picker.setMinValue(min);
		picker.setMaxValue(max);
		picker.setWrapSelectorWheel(isCyclic);
	}
}
