/*
 * Feeds a grid with ShowItem cells (an icon resource id and a label) chosen by a type code at
 * construction. setData replaces the cells and addData appends to them. Every change pads the list
 * with invisible blank entries (icon 0) until its size is a multiple of three. getView hides those
 * blanks while keeping their space. Neither setData nor addData calls notifyDataSetChanged.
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

public class HallShowAdapter extends BaseAdapter {

	/**
	 * Holds the real items followed by zero to two blank entries.
	 */
	private ArrayList<ShowItem> mDefaultShow = new ArrayList<ShowItem>();
	private LayoutInflater mInflater;
	private Context mContext;

	public HallShowAdapter(Context context, int insuranceType) {
		mContext = context;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loadDefaultShow(insuranceType);
	}

	// 根据类型加载默认显示项
	private void loadDefaultShow(int type) {
		// Type 31 yields one item plus two blanks, 47 yields three items and no blanks, and 15
		// yields two items plus one blank. Any other type leaves the grid empty.
		switch (type) {
			case 31:
				mDefaultShow.add(new ShowItem(R.drawable.hall_icon_aged, "养老金年账户查询"));
				break;
			case 47:
				mDefaultShow.add(new ShowItem(R.drawable.hall_icon_payment, "医保缴费查询"));
				mDefaultShow.add(new ShowItem(R.drawable.hall_icon_account, "医保账户查询"));
				mDefaultShow.add(new ShowItem(R.drawable.hall_icon_satement, "医保结算查询"));
				break;
			case 15:
				mDefaultShow.add(new ShowItem(R.drawable.hall_icon_information, "基本信息查询"));
				mDefaultShow.add(new ShowItem(R.drawable.hall_icon_security, "社保缴费查询"));
				break;
			default:

				break;
		}
		addRemainItem(mDefaultShow.size());

	}

	/**
	 * Drops every current entry, padding included, before padding the new list.
	 */
	public void setData(ArrayList<ShowItem> listBeans) {
		mDefaultShow.clear();
		mDefaultShow.addAll(listBeans);
		addRemainItem(mDefaultShow.size());
	}

	/**
	 * Existing real items are kept. Example: 2 items plus one blank, then adding 2, gives 4 real
	 * items and 2 new blanks.
	 */
	public void addData(ArrayList<ShowItem> listBeans) {
		// The old padding goes first, so the new items follow the last real one.
		while (!mDefaultShow.isEmpty() && mDefaultShow.get(mDefaultShow.size() - 1).getIcon() == 0) {
			mDefaultShow.remove(mDefaultShow.size() - 1);
		}
		mDefaultShow.addAll(listBeans);
		addRemainItem(mDefaultShow.size());
	}

	/**
	 * 补齐空格--GirdView不为空但看不见
	 *
	 */
	private void addRemainItem(int size) {
		// When size is not a multiple of three, adds 3 - size % 3 blanks. For example, size 5 gets
		// one.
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
		// Views are looked up once per inflation and kept in the tag for reuse.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_hall_gridview, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.item_hall_img);
			holder.label = (TextView) convertView.findViewById(R.id.item_hall_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Blanks hide the icon and label but keep the cell's space. Real items restore VISIBLE,
		// since the recycled view may have last shown a blank.
		if (mDefaultShow.get(position).getIcon() == 0) {
			holder.icon.setVisibility(View.INVISIBLE);
			holder.label.setVisibility(View.INVISIBLE);
		} else {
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
