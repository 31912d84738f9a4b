package com.valrevan.ebao.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrevan.ebao.util.DensityUtil;

/**
 * Small badge (a dot, or a short text) drawn over a corner of a target view. The target is put in
 * a FrameLayout in its place the first time; a later badge on the same target replaces the
 * earlier one. Hidden until show().
 */
public class BadgeView extends TextView {

	public static final int POSITION_TOP_LEFT = 1;
	public static final int POSITION_TOP_RIGHT = 2;
	public static final int POSITION_BOTTOM_LEFT = 3;
	public static final int POSITION_BOTTOM_RIGHT = 4;
	public static final int POSITION_CENTER = 5;

	private Context mContext;
	private GradientDrawable mBackground;

	public BadgeView(Context context, View target) {
		super(context);
		mContext = context;
		mBackground = new GradientDrawable();
		// A large radius makes a small square badge round and a wider one pill-shaped.
		mBackground.setCornerRadius(DensityUtil.dip2px(context, 10f));
		setBackgroundDrawable(mBackground);
		setGravity(Gravity.CENTER);
		setVisibility(View.GONE);
		applyTo(target);
	}

	/**
	 * Badge holder: the target and its badge.
	 */
	private static class BadgeContainer extends FrameLayout {
		BadgeContainer(Context context) {
			super(context);
		}
	}

	private void applyTo(View target) {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
		ViewGroup parent = (ViewGroup) target.getParent();
		if (parent instanceof BadgeContainer) {
			// Only the target and the newest badge stay in the holder.
			while (parent.getChildCount() > 1) {
				parent.removeViewAt(parent.getChildCount() - 1);
			}
			parent.addView(this, lp);
			return;
		}
		// The holder takes the target's place and layout params in the parent.
		int index = parent.indexOfChild(target);
		ViewGroup.LayoutParams targetParams = target.getLayoutParams();
		parent.removeView(target);
		BadgeContainer container = new BadgeContainer(mContext);
		parent.addView(container, index, targetParams);
		container.addView(target);
		container.addView(this, lp);
	}

	/**
	 * @param position one of POSITION_TOP_LEFT, POSITION_TOP_RIGHT, POSITION_BOTTOM_LEFT,
	 *                 POSITION_BOTTOM_RIGHT, POSITION_CENTER
	 */
	public void setBadgePosition(int position) {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
		switch (position) {
			case POSITION_TOP_LEFT:
				lp.gravity = Gravity.TOP | Gravity.LEFT;
				break;
			case POSITION_TOP_RIGHT:
				lp.gravity = Gravity.TOP | Gravity.RIGHT;
				break;
			case POSITION_BOTTOM_LEFT:
				lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
				break;
			case POSITION_BOTTOM_RIGHT:
				lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
				break;
			case POSITION_CENTER:
				lp.gravity = Gravity.CENTER;
				break;
			default:
				break;
		}
		setLayoutParams(lp);
	}

	public void setBadgeBackgroundColor(int color) {
		mBackground.setColor(color);
		invalidate();
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
