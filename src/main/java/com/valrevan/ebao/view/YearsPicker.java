package com.valrevan.ebao.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao.util.DensityUtil;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Drop-down list of years, from the current year back, opened under the title bar's date button.
 * Picking a year closes it and reports the year (e.g. "2016"). The highlighted year can be set
 * without reporting anything.
 */
public class YearsPicker {

	/**
	 * Number of years offered, the current one included.
	 */
	private static final int YEAR_COUNT = 20;

	private Context mContext;
	private OnYearsSelectedListener mListener;
	private PopupWindow mPopupWindow;
	private View mContentView;
	private YearsAdapter mAdapter;
	private ArrayList<String> mYears = new ArrayList<String>();
	private int mCurrentPosition = 0;

	public YearsPicker(Context context, OnYearsSelectedListener listener) {
		mContext = context;
		mListener = listener;
		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		for (int i = 0; i < YEAR_COUNT; i++) {
			mYears.add(String.valueOf(currentYear - i));
		}
		mContentView = LayoutInflater.from(context).inflate(R.layout.popup_years_picker, null);
		ListView listView = (ListView) mContentView.findViewById(R.id.years_list);
		mAdapter = new YearsAdapter();
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mCurrentPosition = position;
				mAdapter.notifyDataSetChanged();
				dismissPopupWindow();
				if (mListener != null) {
					mListener.onYearsSelected(mYears.get(position));
				}
			}
		});
	}

	public interface OnYearsSelectedListener {
		void onYearsSelected(String year);
	}

	public void showPopupWindow(View anchor) {
		if (mPopupWindow == null) {
			mPopupWindow = new PopupWindow(mContentView, DensityUtil.dip2px(mContext, 100f),
					DensityUtil.dip2px(mContext, 240f), true);
			// A background is needed for a tap outside the window to close it.
			mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
			mPopupWindow.setOutsideTouchable(true);
		}
		mPopupWindow.showAsDropDown(anchor);
	}

	/**
	 * Closes the list if it is open; safe when it was never opened.
	 */
	public void dismissPopupWindow() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}

	/**
	 * Highlights year (e.g. "2016") without calling the listener. A year not in the list is
	 * ignored.
	 */
	public void setStatementsCurrentYearPosition(String year) {
		int position = mYears.indexOf(year);
		if (position >= 0) {
			mCurrentPosition = position;
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Highlights the year of date (e.g. a statement date "2016-05-12") without calling the
	 * listener.
	 */
	public void setCurrentYearPosition(String date) {
		setStatementsCurrentYearPosition(DateUtil.getYear(date));
	}

	private class YearsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mYears.size();
		}

		@Override
		public Object getItem(int position) {
			return mYears.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_years_picker, parent, false);
			}
			TextView text = (TextView) convertView;
			text.setText(mYears.get(position));
			int color = position == mCurrentPosition ? R.color.type_selected : R.color.black;
			text.setTextColor(mContext.getResources().getColor(color));
			return convertView;
		}
	}
}
