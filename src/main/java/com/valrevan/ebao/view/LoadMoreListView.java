/*
 * A ListView that adds a non-selectable footer and asks a registered listener to load more rows
 * when scrolling stops with the footer as the last visible row. The view listens to its own
 * scrolling: onScrollStateChanged checks for the idle state, the footer's position and the
 * loadFull flag, and onLoad passes the request on to the OnLoadListener. Callers set the listener
 * and call setLoadFull(true) once nothing remains, which stops further requests.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

	private View footer;
	private LayoutInflater inflater;
	private TextView loadFull;
	private TextView more;
	private TextView noData;
	private ProgressBar loading;
	private OnLoadListener onLoadListener;
	/**
	 * While true, reaching the footer no longer asks for more rows; it starts false, so loading is
	 * allowed until the caller sets it.
	 */
	private boolean isLoadFull = false;
	
	public boolean isLoadFull() {
		return isLoadFull;
	}

	public void setLoadFull(boolean isLoadFull) {
		this.isLoadFull = isLoadFull;
	}

	public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public LoadMoreListView(Context context) {
		this(context, null);
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		// Both shorter constructors lead into the three-argument one, so init runs once for each
		// instance.
		this(context, attrs, android.R.attr.listViewStyle);
	}

	private void init(Context context) {
		inflater = LayoutInflater.from(context);
		footer = inflater.inflate(R.layout.listview_footer, null);
		loadFull = (TextView) footer.findViewById(R.id.loadFull);
		noData = (TextView) footer.findViewById(R.id.noData);
		more = (TextView) footer.findViewById(R.id.more);
		loading = (ProgressBar) footer.findViewById(R.id.loading);
		// The footer is added during init and passed as not selectable, so getPositionForView can
		// always find it.
		addFooterView(footer,null,false);
		// A ListView holds one scroll listener, so a later outside call to setOnScrollListener
		// replaces this one and ends the automatic loading.
		this.setOnScrollListener(this);
	}
	
	@Override
	public void setEmptyView(View emptyView) {
		// Only the first empty view is kept, and later calls are ignored.
		if(this.getEmptyView()==null){
			super.setEmptyView(emptyView);
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		try{
			if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
					&& view.getLastVisiblePosition() == view
							.getPositionForView(footer) && !isLoadFull) {
				onLoad();
			}
		}catch(Exception e){
			
		}		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	/**
	 * With no listener set, reaching the footer does nothing.
	 */
	private void onLoad() {
		if (onLoadListener != null) {
			onLoadListener.onLoad();
		}
		
	}

	public void setOnLoadListener(OnLoadListener onLoadListener) {
		this.onLoadListener = onLoadListener;
	}

	public interface OnLoadListener {
		public void onLoad();
	}
}
