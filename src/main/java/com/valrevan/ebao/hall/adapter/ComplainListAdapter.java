/*
 * Feeds a list view with complaint history entries, one row per entry showing record number, date,
 * organization and a yes/no team flag. setListData swaps in the caller's list and triggers a
 * redraw. getView then reuses row views through a holder stored as the view's tag.
 */
package com.valrevan.ebao.hall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao123.std.bussiness.dto.ComplaintHistroyDTO;

import java.util.ArrayList;
import java.util.List;

public class ComplainListAdapter extends BaseAdapter {
	private Context mContext;
	private List<ComplaintHistroyDTO.ComplainHistroy> listDate;
	private LayoutInflater mInflater;
	
	public ComplainListAdapter(Context context) {
		listDate = new ArrayList<ComplaintHistroyDTO.ComplainHistroy>();
		this.mContext = context;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Keeps the passed list itself rather than a copy, after clearing the previous one; a null
	 * list is accepted and getCount treats it as empty.
	 */
	public void setListData(List<ComplaintHistroyDTO.ComplainHistroy> list){
		if(null != listDate){
			listDate.clear();
		}
		listDate = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listDate == null ? 0 : listDate.size();
	}

	@Override
	public Object getItem(int position) {
		return listDate.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ComplainViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_complain, null);
			holder = new ComplainViewHolder();
			holder.tvComplainId = (TextView)convertView.findViewById(R.id.tv_complain_id);
			holder.tvDate = (TextView)convertView.findViewById(R.id.tv_date);
			holder.tvOrgName = (TextView)convertView.findViewById(R.id.tv_complain_org_name);
			holder.tvTeamFlag = (TextView)convertView.findViewById(R.id.tv_teamflag);
			convertView.setTag(holder);
		}else{
			holder = (ComplainViewHolder)convertView.getTag();
		}
		ComplaintHistroyDTO.ComplainHistroy info = (ComplaintHistroyDTO.ComplainHistroy)getItem(position);
		holder.tvComplainId.setText(info.getRecordNo());
		holder.tvDate.setText(info.getDate());
		holder.tvOrgName.setText(info.getOrg());
		// Team flag "1" shows 是; any other value, including null, shows 否.
		holder.tvTeamFlag.setText("1".equals(info.getTeamFlg()) ? "是" : "否");
		// Stores the entry's bcId under a separate keyed tag so that it does not replace the
		// holder tag.
		convertView.setTag(R.id.comment_view_tag,info.getBcId());
		return convertView;
	}
	
	class ComplainViewHolder{
		TextView tvComplainId;
		TextView tvOrgName;
		TextView tvDate;
		TextView tvTeamFlag;
	}
}
