package com.valrevan.ebao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;

/**
 * List with pull-to-refresh and load-more. Pulling down at the top past the header's height and
 * releasing calls OnLoadListener.onRefresh; stopping a scroll with the footer on screen calls
 * LoadListener.onLoad until a page smaller than the page size arrives (setResultSize).
 * <p>
 * The refresh header is a list header, so row positions start at 1 while it is shown. With
 * setHeaderVisible(false) it is taken out of the list and positions start at 0.
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Pull distance is divided by this, so the header follows the finger at half speed.
	 */
	private static final int RATIO = 2;
	/**
	 * How long the "refreshed" mark stays before the header closes.
	 */
	private static final int FINISH_DELAY = 800;

	private View footer;
	private TextView loadFull;
	private TextView noData;
	private TextView more;
	private ProgressBar loading;

	/**
	 * ScrollViewHeader needs a LinearLayout parent for updateMargin, so it sits in this wrapper.
	 */
	private LinearLayout headerLayout;
	private ScrollViewHeader header;
	private int headerHeight;
	private boolean isHeaderVisible = true;

	private LoadListener loadListener;
	private OnLoadListener refreshListener;

	private int pageSize = 20;
	private boolean isLoading = false;
	private boolean isLoadFull = false;
	private boolean isRefreshing = false;
	private int state = ScrollViewHeader.STATE_NORMAL;
	/**
	 * Y of the touch that started a pull, or -1 when no pull is being tracked.
	 */
	private float startY = -1;

	public AutoListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public AutoListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		headerLayout = new LinearLayout(context);
		headerLayout.setOrientation(LinearLayout.VERTICAL);
		header = new ScrollViewHeader(context);
		headerLayout.addView(header, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		header.measure(0, 0);
		headerHeight = header.getMeasuredHeight();
		// Hidden above the list until pulled.
		header.updateMargin(-headerHeight);
		addHeaderView(headerLayout, null, false);

		footer = inflater.inflate(R.layout.listview_footer, null);
		loadFull = (TextView) footer.findViewById(R.id.loadFull);
		noData = (TextView) footer.findViewById(R.id.noData);
		more = (TextView) footer.findViewById(R.id.more);
		loading = (ProgressBar) footer.findViewById(R.id.loading);
		// Not selectable, so a tap on the footer reaches no OnItemClickListener.
		addFooterView(footer, null, false);
		updateFooter();
		setOnScrollListener(this);
	}

	/**
	 * 上拉加载更多的回调
	 */
	public interface LoadListener {
		void onLoad();
	}

	/**
	 * 下拉刷新的回调
	 */
	public interface OnLoadListener {
		void onRefresh();
	}

	public void setOnLoadListener(LoadListener listener) {
		this.loadListener = listener;
	}

	public void setOnRefreshListener(OnLoadListener listener) {
		this.refreshListener = listener;
	}

	/**
	 * Number of rows the callers ask for per page. A smaller page means nothing more follows.
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * Size of the page just received (0 for none). Below the page size the footer shows that all
	 * is loaded and load-more stops; otherwise load-more stays on.
	 */
	public void setResultSize(int resultSize) {
		isLoadFull = resultSize < pageSize;
		updateFooter();
	}

	/**
	 * Ends a load-more. Safe to call at any time, also when nothing is loading.
	 */
	public void onLoadComplete() {
		isLoading = false;
		updateFooter();
	}

	/**
	 * Ends a pull-to-refresh and closes the header. Does nothing when no refresh is running.
	 */
	public void onRefreshComplete() {
		if (!isRefreshing) {
			return;
		}
		isRefreshing = false;
		closeHeader();
	}

	/**
	 * Ends a pull-to-refresh with the "refreshed" mark shown for a moment before the header
	 * closes. Does nothing when no refresh is running.
	 */
	public void onRefreshCompleteFinish() {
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

	/**
	 * false takes the refresh header out of the list, so rows start at position 0 and pulling
	 * does nothing.
	 */
	public void setHeaderVisible(boolean visible) {
		if (visible == isHeaderVisible) {
			return;
		}
		isHeaderVisible = visible;
		if (visible) {
			addHeaderView(headerLayout, null, false);
		} else {
			removeHeaderView(headerLayout);
		}
	}

	@Override
	public void setEmptyView(View emptyView) {
		// Only the first empty view is kept. Later calls are ignored while one is set.
		if (getEmptyView() == null) {
			super.setEmptyView(emptyView);
		}
	}

	private void closeHeader() {
		state = ScrollViewHeader.STATE_NORMAL;
		header.setState(ScrollViewHeader.STATE_NORMAL);
		header.updateMargin(-headerHeight);
	}

	/**
	 * Footer: a spinner while loading; "all loaded" once a short page came, or "no data" when the
	 * list is empty as well; otherwise "load more".
	 */
	private void updateFooter() {
		loadFull.setVisibility(View.GONE);
		noData.setVisibility(View.GONE);
		more.setVisibility(View.GONE);
		loading.setVisibility(View.GONE);
		if (isLoading) {
			loading.setVisibility(View.VISIBLE);
		} else if (isLoadFull) {
			if (getCount() - getHeaderViewsCount() - getFooterViewsCount() <= 0) {
				noData.setVisibility(View.VISIBLE);
			} else {
				loadFull.setVisibility(View.VISIBLE);
			}
		} else {
			more.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads only when scrolling stops with the footer, the last position, on screen.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& getLastVisiblePosition() == getCount() - 1
				&& !isLoading && !isLoadFull && !isRefreshing && loadListener != null) {
			isLoading = true;
			updateFooter();
			loadListener.onLoad();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isHeaderVisible || isRefreshing || refreshListener == null) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				// A pull starts once the list is at its top; the move that reaches it is the start.
				if (startY < 0 && getFirstVisiblePosition() == 0) {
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
						setSelection(0);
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
					refreshListener.onRefresh();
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
