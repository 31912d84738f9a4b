/*
 * Shows the cost lines of a claim, one row per item with its name, copay type, count and amount in
 * yuan. The list passed to the constructor is used directly. setFlag chooses whether the count
 * carries a box unit, and getView reads the flag with equals, so setFlag has to be called before
 * the first row is drawn. A row whose item has a document id gets an enabled tap area that opens
 * SiDicHtmlActivity for that document, with sharing turned off.
 */
package com.valrevan.ebao.convenient.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.convenient.activity.SiDicHtmlActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao123.std.clmana.dto.ClmDtlDTO;

import java.util.ArrayList;
import java.util.List;

public class MedicineCostAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<ClmDtlDTO.ClmDetail> mList = new ArrayList<ClmDtlDTO.ClmDetail>();
	// "1" appends the box unit to the count
	private String flag;

	public MedicineCostAdapter(Context context,List<ClmDtlDTO.ClmDetail> list) {
		mContext = context;
		mList = list;
		mInflater = LayoutInflater.from(mContext);
	}
	
	public void setFlag(String flag){
		this.flag = flag;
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
		MedicineCostHolder holder;
		// The item is fetched before the recycling check because both branches bind from it.
		ClmDtlDTO.ClmDetail mClmDetail = mList.get(position);
		
		if (convertView == null) {
			convertView = mInflater
					.inflate(R.layout.item_cost_detail, null);
			holder = new MedicineCostHolder();

			holder.name = (TextView) convertView.findViewById(R.id.cost_medicine_name);
			holder.type = (TextView) convertView.findViewById(R.id.tex_medicine_type);
			holder.boxNum = (TextView) convertView.findViewById(R.id.tex_box_num);
			holder.money = (TextView) convertView.findViewById(R.id.cost_medicine_money);
			holder.selectIcon = (ImageView) convertView.findViewById(R.id.img_cost_select);
			holder.selectLayout = (LinearLayout) convertView.findViewById(R.id.img_cost_select_lay);
			
			convertView.setTag(holder);
		} else {
			holder = (MedicineCostHolder) convertView.getTag();
		}
		
		//当为空的时候，不可以进入详情页
		if (!TextUtils.isEmpty(mClmDetail.getDoc_id())) {
			// The icon and its layout are switched together; the listener below is set on the
			// layout, and its enabled state decides whether a tap reaches that listener.
			holder.selectIcon.setEnabled(true);
			holder.selectLayout.setEnabled(true);
		} else {
			holder.selectIcon.setEnabled(false);
			holder.selectLayout.setEnabled(false);
		}
		holder.money.setText(mClmDetail.getSum_money() + "元");
		holder.name.setText(mClmDetail.getItem_name());
		holder.type.setText(mClmDetail.getCopay_type());
		// Example: cnt 3 with flag "1" shows "3盒"; any other flag shows just "3".
		holder.boxNum.setText(mClmDetail.getCnt() + (flag.equals("1") ? "盒" : ""));
		
		// A new listener is set on each bind; it looks up the item by the captured position at tap
		// time, so it reads whatever the list holds at that index then.
		holder.selectLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, SiDicHtmlActivity.class);
				intent.putExtra("docId", mList.get(position).getDoc_id());
				intent.putExtra("isShare", false);
				mContext.startActivity(intent);
			}
		});
		
		return convertView;
	}
	/**
	 * Holds one row's views; it is created with the row and reused while the row is recycled.
	 */
	class MedicineCostHolder {
		private TextView name;
		private TextView type;
		private TextView boxNum;
		private TextView money;
		private ImageView selectIcon;
		private LinearLayout selectLayout;
	}
}
