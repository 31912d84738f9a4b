package com.valrevan.ebao.view.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.view.NoScrollGridView;
import com.valrevan.ebao.view.filter.listener.OnFilterActionListener;
import com.valrevan.ebao.view.filter.model.FilterGroup;
import com.valrevan.ebao.view.filter.model.FilterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Grouped filter panel for ExpandTabView: per group a title and a grid of choices, one choice per
 * group, with "重置" and "完成" buttons at the bottom. The first choice of each group is chosen at
 * first.
 */
public class FilterDoubleListView extends LinearLayout {

	private Context mContext;
	private LinearLayout mGroupContainer;
	private int mIndex;
	private OnFilterActionListener mListener;
	private List<? extends FilterGroup> mGroups = new ArrayList<FilterGroup>();
	/**
	 * Chosen child position per group, in group order.
	 */
	private int[] mSelected = new int[0];
	private List<OptionAdapter> mAdapters = new ArrayList<OptionAdapter>();

	public FilterDoubleListView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.view_filter_double, this, true);
		mGroupContainer = (LinearLayout) findViewById(R.id.filter_double_groups);
		findViewById(R.id.filter_double_reset).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickReset();
				if (mListener != null) {
					mListener.onClickReset();
				}
			}
		});
		findViewById(R.id.filter_double_complete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onClickComplete();
				}
			}
		});
	}

	/**
	 * 高度最多为屏幕的一半，超出时分组区域滚动，按钮始终可见
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxHeight = getResources().getDisplayMetrics().heightPixels / 2;
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
	}

	/**
	 * The index is passed back as headerIndex of onClickFilterDoubleItem.
	 */
	public void setIndex(int index) {
		mIndex = index;
	}

	public void setOnClickFilterDoubleListItem(OnFilterActionListener listener) {
		mListener = listener;
	}

	/**
	 * Rebuilds all groups from the list, with the first choice of each chosen. Callers refill the
	 * same list and hand it over again.
	 */
	public void setDoubleFilterData(List<? extends FilterGroup> groups) {
		mGroups = groups;
		mSelected = new int[groups.size()];
		mAdapters.clear();
		mGroupContainer.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(mContext);
		for (int i = 0; i < groups.size(); i++) {
			final int groupPosition = i;
			FilterGroup group = groups.get(i);
			View groupView = inflater.inflate(R.layout.item_filter_double_group, mGroupContainer, false);
			((TextView) groupView.findViewById(R.id.filter_group_name)).setText(group.getGroupName());
			NoScrollGridView grid = (NoScrollGridView) groupView.findViewById(R.id.filter_group_grid);
			final OptionAdapter adapter = new OptionAdapter(groupPosition, group.getItems());
			mAdapters.add(adapter);
			grid.setAdapter(adapter);
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					mSelected[groupPosition] = position;
					adapter.notifyDataSetChanged();
					if (mListener != null) {
						mListener.onClickFilterDoubleItem(mIndex, groupPosition, position,
								mGroups.get(groupPosition).getItems().get(position));
					}
				}
			});
			mGroupContainer.addView(groupView);
		}
	}

	/**
	 * Puts every group back on its first choice. Only the display changes; onClickReset is not
	 * called, because the listeners call this from their own onClickReset.
	 */
	public void clickReset() {
		for (int i = 0; i < mSelected.length; i++) {
			mSelected[i] = 0;
		}
		for (OptionAdapter adapter : mAdapters) {
			adapter.notifyDataSetChanged();
		}
	}

	private class OptionAdapter extends BaseAdapter {

		private int groupPosition;
		private List<FilterItem> items;

		OptionAdapter(int groupPosition, List<FilterItem> items) {
			this.groupPosition = groupPosition;
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_filter_double_option,
						parent, false);
			}
			TextView text = (TextView) convertView;
			text.setText(items.get(position).getName());
			// The chosen option is drawn selected (blue frame and text, see the option layout).
			text.setSelected(position == mSelected[groupPosition]);
			return convertView;
		}
	}
}
