/*
 * Shows a list of FilterItems as a single-choice drop-down panel, at most half the screen tall.
 * The adapter reads mList and mSelectedPosition on every redraw, so changing either and calling
 * notifyDataSetChanged is how the panel updates. A row click stores its position, redraws the
 * highlight and then reports the tab index set by setIndex, the row and its item to the listener.
 * setFilterData and setFirstSelection change what is shown without calling the listener.
 */
package com.valrevan.ebao.view.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.view.filter.listener.OnFilterItemClickListener;
import com.valrevan.ebao.view.filter.model.FilterItem;

import java.util.ArrayList;

/**
 * Single-choice filter list shown as a drop-down panel of ExpandTabView. The chosen row is
 * highlighted; row 0 is chosen at first.
 */
public class FilterSingleListView extends LinearLayout implements AdapterView.OnItemClickListener {

	private Context mContext;
	private ListView mListView;
	private FilterAdapter mAdapter;
	/**
	 * The caller's list, kept by reference. Callers refill it in place and hand it over again.
	 */
	private ArrayList<FilterItem> mList = new ArrayList<FilterItem>();
	private int mIndex;
	private int mSelectedPosition = 0;
	private OnFilterItemClickListener mListener;

	public FilterSingleListView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.view_filter_single, this, true);
		mListView = (ListView) findViewById(R.id.filter_single_list);
		mAdapter = new FilterAdapter();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
	}

	/**
	 * 高度最多为屏幕的一半，数据少时按内容高度
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxHeight = getResources().getDisplayMetrics().heightPixels / 2;
		// The parent's height spec is replaced rather than combined, so on a 1920 px tall screen
		// the panel is measured at most 960 px, whatever height the parent offers.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
	}

	/**
	 * The index is passed back as headerIndex of onClickFilterSingeItem.
	 */
	public void setIndex(int index) {
		mIndex = index;
	}

	public void setOnClickFilterSingleListItem(OnFilterItemClickListener listener) {
		mListener = listener;
	}

	public void setFilterData(ArrayList<FilterItem> list) {
		mList = list;
		// mSelectedPosition is kept, so the highlight stays on the same row number in the new
		// list; a list shorter than that position shows no highlighted row.
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Highlights row 0 again without calling the listener.
	 */
	public void setFirstSelection() {
		mSelectedPosition = 0;
		mAdapter.notifyDataSetChanged();
		// Scrolls the list back so the highlighted first row is in view again.
		mListView.setSelection(0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		mSelectedPosition = position;
		mAdapter.notifyDataSetChanged();
		if (mListener != null) {
			// position is used directly as the index into mList, which holds because the ListView
			// is given no header rows here.
			mListener.onClickFilterSingeItem(mIndex, position, mList.get(position));
		}
	}

	private class FilterAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// choose_item has a TextView as its root (see RegionAdapter).
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.choose_item, parent, false);
			}
			TextView text = (TextView) convertView;
			text.setText(mList.get(position).getName());
			if (position == mSelectedPosition) {
				// Both branches set a color because rows are recycled; a reused row that was
				// highlighted before would otherwise keep the selected color.
				text.setTextColor(mContext.getResources().getColor(R.color.type_selected));
			} else {
				text.setTextColor(mContext.getResources().getColor(R.color.black));
			}
			return convertView;
		}
	}
}
