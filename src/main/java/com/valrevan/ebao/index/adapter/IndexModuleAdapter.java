/*
 * Backs a grid or list of home-screen modules: each row shows one ModuleItem's icon resource and
 * title from the list given at construction. Rows are recycled through a holder kept in the view's
 * tag, so findViewById runs only when a row is first inflated.
 */
package com.valrevan.ebao.index.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.index.model.ModuleItem;

import java.util.ArrayList;

public class IndexModuleAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	ArrayList<ModuleItem> moduleData;

	/**
	 * Keeps the caller's list, not a copy, so changes the caller makes appear after
	 * notifyDataSetChanged.
	 */
	public IndexModuleAdapter(Context context, ArrayList<ModuleItem> moduleData) {
		this.mContext = context;
		this.moduleData = moduleData;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return moduleData.size();
	}

	@Override
	public Object getItem(int position) {
		return moduleData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when items move.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ModuleViewHolder holder;
		// A null convertView means no row is free to recycle, so one is inflated and its child
		// views are cached in a new holder.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_module, null);
			holder = new ModuleViewHolder();
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.img_icon);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (ModuleViewHolder) convertView.getTag();
		}
		// Both fields are set on every call, recycled or not, so a reused row never keeps the
		// previous item's icon or title.
		holder.iconView.setImageResource(moduleData.get(position).getIconRes());
		holder.titleView.setText(moduleData.get(position).getTitle());
		return convertView;
	}	

}
