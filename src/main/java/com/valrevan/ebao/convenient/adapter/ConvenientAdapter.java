/*
 * Supplies the fixed rows of the convenience menu. The constructor builds ten ConvenientItems,
 * each an icon and a label. getView inflates or reuses an item_convenient row, shows the item's
 * icon and name, and stores the icon id under a keyed tag for the click handler. getItemId returns
 * the position, not that icon id.
 */
package com.valrevan.ebao.convenient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.ebao.convenient.model.ConvenientItem;
import com.valrevan.ebao.huaian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the convenience tab. Each item's id is its icon drawable, which is also the row tag
 * the fragment's click handler switches on.
 */
public class ConvenientAdapter extends BaseAdapter {

	private Context mContext;
	private List<ConvenientItem> items = new ArrayList<ConvenientItem>();

	public ConvenientAdapter(Context context) {
		mContext = context;
		// The order of adding is the order on screen, and each position maps to the item added at
		// that index; for example, position 4 is the hospital entry.
		items.add(new ConvenientItem(R.drawable.convenient_icon_organs, "查询机构"));
		items.add(new ConvenientItem(R.drawable.convenient_icon_guide, "办事指南"));
		items.add(new ConvenientItem(R.drawable.convenient_icon_regulation, "政策法规"));
		items.add(new ConvenientItem(R.drawable.convenient_icon_problem, "常见问题"));
		items.add(new ConvenientItem(R.drawable.convenient_icon_hospital, "定点医疗机构"));
		items.add(new ConvenientItem(R.drawable.convenient_icon_pharmacy, "定点零售药店信息"));
		items.add(new ConvenientItem(R.drawable.convenient_icon_drugs, "药品目录"));
		items.add(new ConvenientItem(R.drawable.convenient_icon_treatment, "诊疗项目"));
		items.add(new ConvenientItem(R.drawable.convenient_icon_material, "医用耗材"));
		items.add(new ConvenientItem(R.drawable.con_icon_rsybt, "人社一本通"));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public ConvenientItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConvenientHolder holder;
		// The fragment also calls this with a null convertView to measure the rows.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_convenient, null);
			holder = new ConvenientHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.img_convenient_icon);
			holder.name = (TextView) convertView.findViewById(R.id.tv_convenient_name);
			convertView.setTag(holder);
		} else {
			// The plain tag holds the holder, and the icon id goes under a separate key below, so
			// neither overwrites the other.
			holder = (ConvenientHolder) convertView.getTag();
		}
		ConvenientItem item = items.get(position);
		holder.icon.setImageResource(item.getId());
		holder.name.setText(item.getName());
		// This is set on every bind, so a recycled row carries the id of its current item rather
		// than the item it showed before.
		convertView.setTag(R.id.comment_view_tag, item.getId());
		return convertView;
	}

	class ConvenientHolder {
		ImageView icon;
		TextView name;
	}
}
