package com.valrevan.ebao.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;

import java.util.ArrayList;

/**
 * Bar of filter tabs. Tapping tab i opens panel i in a drop-down below the bar; tapping it again,
 * tapping the dimmed area or onPressBack closes it. Only one panel is open at a time.
 */
public class ExpandTabView extends LinearLayout {

	private Context mContext;
	private ArrayList<View> mTabs = new ArrayList<View>();
	private ArrayList<View> mPanels = new ArrayList<View>();
	private PopupWindow mPopupWindow;
	/**
	 * Holds the open panel on top and the dimmed area below it.
	 */
	private LinearLayout mPopupContent;
	private LinearLayout mPanelContainer;
	/**
	 * Index of the open tab, -1 when none is open.
	 */
	private int mSelectedIndex = -1;

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		setOrientation(LinearLayout.HORIZONTAL);
		mPopupContent = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_expand_tab_popup, null);
		mPanelContainer = (LinearLayout) mPopupContent.findViewById(R.id.expand_tab_panel);
		mPopupContent.findViewById(R.id.expand_tab_shadow).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onPressBack();
			}
		});
	}

	/**
	 * One tab per title, paired with the panel at the same index. A later call replaces the tabs
	 * and takes the panels out of the previous container first.
	 */
	public void setValue(ArrayList<String> titles, ArrayList<View> panels) {
		onPressBack();
		removeAllViews();
		mTabs.clear();
		mPanels.clear();
		mPanelContainer.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(mContext);
		for (int i = 0; i < titles.size(); i++) {
			final int index = i;
			View tab = inflater.inflate(R.layout.item_expand_tab, this, false);
			((TextView) tab.findViewById(R.id.expand_tab_text)).setText(titles.get(i));
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickTab(index);
				}
			});
			addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
			mTabs.add(tab);

			View panel = panels.get(i);
			if (panel.getParent() != null) {
				((ViewGroup) panel.getParent()).removeView(panel);
			}
			mPanels.add(panel);
		}
	}

	/**
	 * Shows the title on tab index, e.g. the name of the item just picked.
	 */
	public void setTitle(String title, int index) {
		((TextView) mTabs.get(index).findViewById(R.id.expand_tab_text)).setText(title);
	}

	/**
	 * Closes the open panel, if any.
	 *
	 * @return true when a panel was open
	 */
	public boolean onPressBack() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			return true;
		}
		return false;
	}

	private void onClickTab(int index) {
		if (mSelectedIndex == index) {
			onPressBack();
			return;
		}
		mPanelContainer.removeAllViews();
		mPanelContainer.addView(mPanels.get(index), new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		if (mPopupWindow == null) {
			mPopupWindow = new PopupWindow(mPopupContent, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			// A background is needed for a tap outside the window to close it.
			mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
			mPopupWindow.setOutsideTouchable(true);
			mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					mSelectedIndex = -1;
					updateTabs();
				}
			});
		}
		mSelectedIndex = index;
		updateTabs();
		if (!mPopupWindow.isShowing()) {
			// The window reaches from the bottom of the bar to the bottom of the screen.
			int[] location = new int[2];
			getLocationOnScreen(location);
			int screenHeight = getResources().getDisplayMetrics().heightPixels;
			mPopupWindow.setHeight(screenHeight - location[1] - getHeight());
			mPopupWindow.showAsDropDown(this);
		}
	}

	/**
	 * The open tab shows its text in the selected colour and its arrow pointing up.
	 */
	private void updateTabs() {
		for (int i = 0; i < mTabs.size(); i++) {
			View tab = mTabs.get(i);
			TextView text = (TextView) tab.findViewById(R.id.expand_tab_text);
			ImageView arrow = (ImageView) tab.findViewById(R.id.expand_tab_arrow);
			if (i == mSelectedIndex) {
				text.setTextColor(getResources().getColor(R.color.type_selected));
				arrow.setImageResource(R.drawable.expand_tab_arrow_up);
			} else {
				text.setTextColor(getResources().getColor(R.color.black));
				arrow.setImageResource(R.drawable.expand_tab_arrow_down);
			}
		}
	}
}
