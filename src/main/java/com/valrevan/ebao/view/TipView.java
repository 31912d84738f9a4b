package com.valrevan.ebao.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.util.DensityUtil;

/**
 * One line of hint text, with an optional icon on its left, used as a list footer.
 */
public class TipView extends LinearLayout {

	private TextView mTextView;

	public TipView(Context context, int textResId) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		int padding = DensityUtil.dip2px(context, 10f);
		mTextView = new TextView(context);
		mTextView.setText(textResId);
		mTextView.setGravity(Gravity.CENTER_VERTICAL);
		mTextView.setPadding(padding, padding, padding, padding);
		mTextView.setCompoundDrawablePadding(DensityUtil.dip2px(context, 5f));
		addView(mTextView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Icon shown left of the text.
	 */
	public void setLeftDrawable(int drawableRes) {
		mTextView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
	}

	public TextView getTextView() {
		return mTextView;
	}

	public void setText(String text) {
		mTextView.setText(text);
	}

	/**
	 * A list keeps a row for its footer even when the footer is GONE, so the text is hidden
	 * instead; with no visible content the row has no height.
	 */
	@Override
	public void setVisibility(int visibility) {
		mTextView.setVisibility(visibility);
	}
}
