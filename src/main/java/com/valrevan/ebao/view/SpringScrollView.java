package com.valrevan.ebao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that can be pulled past its top or bottom; the content follows the finger at half
 * speed and springs back when released.
 */
public class SpringScrollView extends ScrollView {

	/**
	 * Time for the content to spring back, in milliseconds.
	 */
	private static final int SPRING_DURATION = 300;

	/**
	 * Y of the previous move, or -1 before the first move of a gesture.
	 */
	private float lastY = -1;

	public SpringScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		View inner = getChildAt(0);
		if (inner == null) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				float y = ev.getY();
				if (lastY < 0) {
					lastY = y;
				}
				float dy = y - lastY;
				lastY = y;
				float offset = inner.getTranslationY();
				boolean atTop = getScrollY() == 0;
				boolean atBottom = getScrollY() >= inner.getMeasuredHeight() - getHeight();
				// Pulling down at the top or up at the bottom moves the content itself; moving
				// back towards the rest position undoes that first.
				if (offset != 0 || (atTop && dy > 0) || (atBottom && dy < 0)) {
					float next = offset + dy / 2;
					if ((offset > 0 && next < 0) || (offset < 0 && next > 0)) {
						next = 0;
					}
					inner.setTranslationY(next);
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				lastY = -1;
				if (inner.getTranslationY() != 0) {
					inner.animate().translationY(0).setDuration(SPRING_DURATION).start();
				}
				break;
			default:
				break;
		}
		return super.onTouchEvent(ev);
	}
}
