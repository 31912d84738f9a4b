/*
 * Lists user reviews of a hospital, each row showing the user code, a formatted time, the review
 * text and a star rating. Unlike the other list adapters here, setData appends to the held list
 * instead of replacing it, so repeated calls build up pages of reviews. getView reuses a cached
 * holder for each row and stores the entity id on the row as a keyed tag.
 */
package com.valrevan.ebao.convenient.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao123.std.organization.dto.TmEvStarColDTO;

import java.util.ArrayList;
import java.util.List;

public class HospitalEvaluateAdapter extends BaseAdapter{
	
	private List<TmEvStarColDTO> hospitalList;
	private Context context;
	private Dialog dialog;
	public HospitalEvaluateAdapter(Context context){
		this.context = context;
		hospitalList = new ArrayList<TmEvStarColDTO>();
	}
	public HospitalEvaluateAdapter(Context context,List<TmEvStarColDTO> list){
		this.context = context;
		hospitalList = list;
	}
	public void setData(List<TmEvStarColDTO> list){
		// A null list adds nothing but still notifies, so the view simply redraws what it already
		// holds.
		if(list == null) {
		} else {
			// This appends into the current list, which may be the caller's own list from the
			// second constructor, so that list grows too.
			hospitalList.addAll(list);
		}
		notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		return hospitalList.size();
	}

	@Override
	public TmEvStarColDTO getItem(int position) {
		return hospitalList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HospitalEvaluateHolder holder;
		// Rows are inflated once and their child views cached in a holder on the plain tag;
		// recycled rows reuse it.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_hospital_evaluate, null);
			holder = new HospitalEvaluateHolder();
			holder.userName = (TextView) convertView.findViewById(R.id.tv_evaluate_name);
			holder.time = (TextView) convertView.findViewById(R.id.tv_evaluate_time);
			holder.rating = (RatingBar) convertView.findViewById(R.id.ratingBar_evaluate);
			holder.content = (TextView) convertView.findViewById(R.id.tv_evaluate_info);
			convertView.setTag(holder);
		} else {
			holder = (HospitalEvaluateHolder) convertView.getTag();
		}
		TmEvStarColDTO dto = hospitalList.get(position);
		holder.userName.setText(dto.getUser_code());
		holder.time.setText(DateUtil.formatDate(dto.getEv_time()));
		holder.content.setText(dto.getEv_content());
		// Values up to 5 are drawn. "4.5" shows 4.5 stars, while above 5 and an empty value show
		// 0 stars.
		if(!TextUtils.isEmpty(dto.getStar_lvl_all()) && Float.valueOf(dto.getStar_lvl_all()) <= 5) {
			holder.rating.setRating(Float.parseFloat(dto.getStar_lvl_all()));//评级
		} else {
			holder.rating.setRating(0);
		}

		// A keyed tag keeps the entity id apart from the holder in the plain tag, so both live on
		// the same row.
		convertView.setTag(R.id.comment_view_tag, dto.getEnt_id());
		return convertView;
	}
	class  HospitalEvaluateHolder{
		TextView userName;
		TextView time;
		TextView content;
		RatingBar rating;
	}

}
