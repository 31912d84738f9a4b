package com.valrevan.ebao.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * One option list at the bottom of the screen, shared by the rows of InsuranceAdapter.
 */
public class PopupWindowUtil {

	private static PopupWindowUtil instance;

	private PopupWindow mPopupWindow;

	private PopupWindowUtil() {
	}

	public static PopupWindowUtil getInstance() {
		if (instance == null) {
			instance = new PopupWindowUtil();
		}
		return instance;
	}

	/**
	 * Builds the list without showing it: one TextView per option, each clicking listener.
	 */
	public void initPopup(Context context, String[] options, View.OnClickListener listener) {
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		int padding = DensityUtil.dip2px(context, 12);
		for (String option : options) {
			TextView item = new TextView(context);
			item.setText(option);
			item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			item.setTextColor(Color.parseColor("#333333"));
			item.setGravity(Gravity.CENTER);
			item.setPadding(padding, padding, padding, padding);
			item.setOnClickListener(listener);
			content.addView(item, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		ScrollView scroll = new ScrollView(context);
		scroll.addView(content);
		mPopupWindow = new PopupWindow(scroll, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		mPopupWindow.setOutsideTouchable(true);
	}

	/**
	 * false before the first initPopup.
	 */
	public boolean isShowing() {
		return mPopupWindow != null && mPopupWindow.isShowing();
	}

	public void dismiss() {
		mPopupWindow.dismiss();
	}

	/**
	 * parent only gives the window to show in.
	 */
	public void show(View parent) {
		mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}
}
