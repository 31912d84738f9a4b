package com.valrevan.ebao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;

/**
 * Expandable list with load-more: stopping a scroll with the footer on screen calls
 * OnLoadListener.onLoad until a page smaller than the page size arrives (setResultSize). It has
 * no pull-to-refresh header.
 */
public class AutoExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

	private View footer;
	private TextView loadFull;
	private TextView noData;
	private TextView more;
	private ProgressBar loading;
	private OnLoadListener onLoadListener;
	private int pageSize = 20;
	private boolean isLoading = false;
	private boolean isLoadFull = false;

	public AutoExpandableListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.expandableListViewStyle);
	}

	public AutoExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		footer = LayoutInflater.from(context).inflate(R.layout.listview_footer, null);
		loadFull = (TextView) footer.findViewById(R.id.loadFull);
		noData = (TextView) footer.findViewById(R.id.noData);
		more = (TextView) footer.findViewById(R.id.more);
		loading = (ProgressBar) footer.findViewById(R.id.loading);
		// Added before any setAdapter call and not selectable, so it is never a clickable row.
		addFooterView(footer, null, false);
		updateFooter();
		setOnScrollListener(this);
	}

	/**
	 * 上拉加载更多的回调
	 */
	public interface OnLoadListener {
		void onLoad();
	}

	public void setOnLoadListener(OnLoadListener onLoadListener) {
		this.onLoadListener = onLoadListener;
	}

	/**
	 * This list has no refresh header, so there is nothing to show or hide; group positions
	 * always start at 0.
	 */
	public void setHeaderVisible(boolean visible) {

	}

	/**
	 * Number of groups the callers ask for per page. A smaller page means nothing more follows.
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
				&& !isLoading && !isLoadFull && onLoadListener != null) {
			isLoading = true;
			updateFooter();
			onLoadListener.onLoad();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}
}
