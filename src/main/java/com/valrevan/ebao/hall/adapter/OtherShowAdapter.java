/*
 * Fills a grid of icon and label cells chosen by a type code. Each known type adds its items, and
 * any other type adds none. addRemainItem then pads the list to a multiple of three with cells
 * whose icon is 0. getView hides those cells but keeps their space, so the last row stays aligned.
 */
package com.valrevan.ebao.hall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;

import java.util.ArrayList;

/**
 * Grids of OtherFragment. The item order matches the click positions handled there.
 */
public class OtherShowAdapter extends BaseAdapter {

	private ArrayList<ShowItem> mDefaultShow = new ArrayList<ShowItem>();
	private LayoutInflater mInflater;
	private Context mContext;

	public OtherShowAdapter(Context context, int type) {
		mContext = context;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loadDefaultShow(type);
	}

	// 根据类型加载默认显示项
	private void loadDefaultShow(int type) {
		switch (type) {
			// Only these three type codes add items; any other code leaves the list empty, and
			// padding adds nothing to an empty list.
			case 127:
				mDefaultShow.add(new ShowItem(R.drawable.other_icon_exam_news, "考试资讯"));
				mDefaultShow.add(new ShowItem(R.drawable.other_icon_exam_info, "考试信息"));
				mDefaultShow.add(new ShowItem(R.drawable.other_icon_exam_score, "考试查询"));
				break;
			case 143:
				mDefaultShow.add(new ShowItem(R.drawable.other_icon_selection, "人才选拔"));
				break;
			case 159:
				mDefaultShow.add(new ShowItem(R.drawable.other_icon_labour, "仲裁公告"));
				break;
			default:

				break;
		}
		addRemainItem(mDefaultShow.size());

	}

	/**
	 * 补齐空格--GirdView不为空但看不见
	 *
	 */
	private void addRemainItem(int size) {
		// The number of pads is 3 minus the remainder. For example, 1 item gives 3 - 1 = 2 pads
		// and a total of 3, 2 items give 1 pad, and 3 items give none.
		if (size % 3 != 0) {
			for (int i = 0; i < 3 - (size % 3); i++) {
				mDefaultShow.add(new ShowItem(0, ""));
			}
		}

	}

	@Override
	public int getCount() {
		return mDefaultShow.size();
	}

	@Override
	public Object getItem(int position) {
		return mDefaultShow.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// The same row layout is used for real cells and padding cells.
			convertView = mInflater.inflate(R.layout.item_hall_gridview, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.item_hall_img);
			holder.label = (TextView) convertView.findViewById(R.id.item_hall_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Icon 0 is a padding cell, hidden but keeping its space.
		if (mDefaultShow.get(position).getIcon() == 0) {
			// INVISIBLE rather than GONE, so a padding cell keeps the size of a real one.
			holder.icon.setVisibility(View.INVISIBLE);
			holder.label.setVisibility(View.INVISIBLE);
		} else {
			// Visibility is set back because a recycled view may last have shown a padding cell.
			holder.icon.setVisibility(View.VISIBLE);
			holder.label.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(mDefaultShow.get(position).getIcon());
			holder.label.setText(mDefaultShow.get(position).getLabel());
		}
		return convertView;
	}

	class ViewHolder {
		ImageView icon;
		TextView label;
	}
}
