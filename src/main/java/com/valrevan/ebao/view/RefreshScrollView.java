package com.valrevan.ebao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * ScrollView with pull-to-refresh. setupContainer puts a ScrollViewHeader above the content;
 * pulling down at the top past the header's height and releasing calls onRefresh.
 */
public class RefreshScrollView extends ScrollView {

	/**
	 * Pull distance is divided by this, so the header follows the finger at half speed.
	 */
	private static final int RATIO = 2;
	/**
	 * How long the "refreshed" mark stays before the header closes.
	 */
	private static final int FINISH_DELAY = 800;

	private ScrollViewHeader header;
	private int headerHeight;
	private OnRefreshScrollViewListener listener;
	private boolean isRefreshing = false;
	private int state = ScrollViewHeader.STATE_NORMAL;
	/**
	 * Y of the touch that started a pull, or -1 when no pull is being tracked.
	 */
	private float startY = -1;

	public RefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface OnRefreshScrollViewListener {
		void onRefresh();
	}

	public void setOnRefreshScrollViewListener(OnRefreshScrollViewListener listener) {
		this.listener = listener;
	}

	/**
	 * Makes the only child of this view: a vertical LinearLayout holding the header and then the
	 * content. The header's updateMargin needs that LinearLayout parent.
	 */
	public void setupContainer(Context context, View content) {
		LinearLayout container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		header = new ScrollViewHeader(context);
		container.addView(header, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		container.addView(content, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		header.measure(0, 0);
		headerHeight = header.getMeasuredHeight();
		// Hidden above the content until pulled.
		header.updateMargin(-headerHeight);
	}

	/**
	 * Ends a refresh and closes the header. Does nothing when no refresh is running.
	 */
	public void stopRefresh() {
		if (!isRefreshing) {
			return;
		}
		isRefreshing = false;
		closeHeader();
	}

	/**
	 * Ends a refresh with the "refreshed" mark shown for a moment before the header closes. Does
	 * nothing when no refresh is running.
	 */
	public void stopRefreshFinish() {
		if (!isRefreshing) {
			return;
		}
		isRefreshing = false;
		header.mHandler.sendEmptyMessage(ScrollViewHeader.REFRESHFINISH);
		postDelayed(new Runnable() {
			@Override
			public void run() {
				// A new refresh may have started meanwhile; its header stays open.
				if (!isRefreshing) {
					closeHeader();
				}
			}
		}, FINISH_DELAY);
	}

	private void closeHeader() {
		state = ScrollViewHeader.STATE_NORMAL;
		header.setState(ScrollViewHeader.STATE_NORMAL);
		header.updateMargin(-headerHeight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (isRefreshing) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startY = getScrollY() == 0 ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				// A pull starts once the view is at its top; the move that reaches it is the start.
				if (startY < 0 && getScrollY() == 0) {
					startY = ev.getY();
				}
				if (startY >= 0) {
					int pull = (int) ((ev.getY() - startY) / RATIO);
					if (pull > 0) {
						header.updateMargin(pull - headerHeight);
						int newState = pull >= headerHeight ? ScrollViewHeader.STATE_READY
								: ScrollViewHeader.STATE_NORMAL;
						if (newState != state) {
							state = newState;
							header.setState(state);
						}
						return true;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				startY = -1;
				if (state == ScrollViewHeader.STATE_READY) {
					// Refreshing is set before the callback, which may end it at once.
					isRefreshing = true;
					state = ScrollViewHeader.STATE_REFRESHING;
					header.setState(state);
					header.updateMargin(0);
					if (listener != null) {
						listener.onRefresh();
					}
				} else if (header.getTopMargin() != -headerHeight) {
					closeHeader();
				}
				break;
			default:
				break;
		}
		return super.onTouchEvent(ev);
	}
}
