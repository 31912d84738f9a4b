/*
 * Fills a filter dialog list with filter item names, marking each row with one of two icons
 * according to a selection map keyed by row position. The item list and the map are both shared
 * with the caller, so changing either and then calling notifyDataSetChanged updates the names and
 * icons shown.
 */
package com.valrevan.ebao.convenient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.view.filter.model.FilterItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常见问题过滤适配器
 */
public class ProblemDialogAdapter extends BaseAdapter {
	private List<FilterItem> mList = new ArrayList<FilterItem>();
	/**
	 * Keys are row positions in the item list, so the map and the list must stay in step.
	 */
	private Map<Integer,Boolean> isSelected = new HashMap<>();
	private LayoutInflater mInflater;
	private String cost_name;
	private String sta_type;
	private Context mContext;

	public ProblemDialogAdapter(Context context, List<FilterItem> items, Map<Integer,Boolean> selected) {
		this.mContext = context;
		this.mList = items;
		this.isSelected = selected;
		mInflater = LayoutInflater.from(context);
	}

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
	public View getView(final int position, View convertView, ViewGroup parent) {
		DialogItemHolder holder;
		FilterItem item = mList.get(position);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_problem_dialog, null);
			holder = new DialogItemHolder();
			holder.text = (TextView) convertView.findViewById(R.id.dia_list_tex);
			holder.icon = (ImageView) convertView.findViewById(R.id.dia_list_img);
			convertView.setTag(holder);

		} else {
			holder = (DialogItemHolder) convertView.getTag();

		}
		holder.text.setText(item.getName());
		// The Boolean is unboxed directly, so a non-null map needs an entry for every position
		// shown; true shows the success icon and false the pressed variant.
		if (null != isSelected && isSelected.get(position)) {
			holder.icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.refresh_icon_success));
		} else {
			holder.icon.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.refresh_icon_success_pressed));
		}

		return convertView;
	}

	class DialogItemHolder {
		private TextView text;
		private ImageView icon;
	}
}
