/*
 * Binds a list of hospital DTOs to list rows, one recycled row per hospital. The list starts empty
 * or is taken from the caller, and setData swaps in a new list by reference and asks the view to
 * redraw. getView reuses a row's cached view holder, fills in name, region, level, category,
 * rating and a distance label, then hands the thumbnail to the shared image loader. Optional
 * fields hide their views, so a recycled row never keeps values from an earlier hospital.
 */
package com.valrevan.ebao.convenient.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.store.ImageOptions;
import com.valrevan.ebao.util.DistanceUtil;
import com.valrevan.ebao123.std.organization.dto.HospitalDTO;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FindHospictalAdatper extends BaseAdapter{
	
	private List<HospitalDTO> hospitalList;
	private Context context;
	private Dialog dialog;
	private ImageLoader imageLoader;
	public FindHospictalAdatper(Context context){
		this.context = context;
		hospitalList = new ArrayList<HospitalDTO>();
		// The image loader comes from the application singleton and is kept for every later
		// getView call.
		imageLoader = AndroidApplication.getInstance().initImageLoader(context);
	}
	public FindHospictalAdatper(Context context,List<HospitalDTO> list){
		this.context = context;
		hospitalList = list;
		imageLoader = AndroidApplication.getInstance().initImageLoader(context);
	}
	public void setData(List<HospitalDTO> list){
		// The list is held, not copied, so later changes the caller makes to it appear after the
		// next redraw.
		hospitalList = list;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return hospitalList.size();
	}

	@Override
	public HospitalDTO getItem(int position) {
		return hospitalList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FindHospitalHolder holder;
		// A null convertView means there is no row to recycle, so the row is inflated once and its
		// child views are cached in a holder stored as the view's plain tag; later binds skip
		// findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_side_hospital, null);
			holder = new FindHospitalHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.img_hostictal);
			holder.name = (TextView) convertView.findViewById(R.id.tv_honpital_name);
			holder.level = (TextView) convertView.findViewById(R.id.tv_hospital_level);
			holder.selfPay = (TextView) convertView.findViewById(R.id.tv_hospital_selfpay);
			holder.rating = (RatingBar) convertView.findViewById(R.id.ratingBar_honpital);
			holder.addr = (TextView) convertView.findViewById(R.id.tv_honpital_addr);
			holder.distance = (TextView) convertView.findViewById(R.id.tv_hospital_distance);
			convertView.setTag(holder);
		} else {
			holder = (FindHospitalHolder) convertView.getTag();
		}
		HospitalDTO dto = hospitalList.get(position);
		// The hospital id goes in a keyed tag, which is separate from the plain tag holding the
		// holder, so both can live on the same view.
		convertView.setTag(R.id.comment_view_tag, dto.getHosp_id());
		holder.name.setText(dto.getHosp_name());
		holder.addr.setText(dto.getRegn_name());//地址
		if(!TextUtils.isEmpty(dto.getLevel())){
			holder.level.setText(dto.getLevel());//等级
			holder.level.setVisibility(View.VISIBLE);
		}else{
			holder.level.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(dto.getEnt_cat_name())){
			holder.selfPay.setVisibility(View.VISIBLE);
			holder.selfPay.setText(dto.getEnt_cat_name());
		}else{
			holder.selfPay.setVisibility(View.GONE);
		}
		// The stars show only when there is a non-empty score and more than five reviews;
		// INVISIBLE rather than GONE keeps the row's layout the same either way.
		if(!TextUtils.isEmpty(dto.getStar_lvl_all()) && Integer.valueOf(dto.getEv_p_cnt()) > 5){
			holder.rating.setVisibility(View.VISIBLE);
			holder.rating.setRating(Float.parseFloat(dto.getStar_lvl_all()));//评级
		}else{
			holder.rating.setVisibility(View.INVISIBLE);
		}
		// An unparseable distance is logged and left at 0, which the checks below treat as "no
		// distance".
		double distance = 0;
    	try{
			distance = Double.parseDouble(dto.getDistance());
		}catch(Exception e){
			e.printStackTrace();
		}
    	// Visibility is reset first because a recycled row may have been hidden by a previous
    	// item.
    	holder.distance.setVisibility(View.VISIBLE);
	    // Distance is in metres: "0.4" truncates to 0 and hides the label, "850.7" shows "850m",
	    // "1500" becomes formatKilometers(1.5) plus "km", and "25000" shows ">20.0km"; exactly
	    // 20000 still takes the kilometre branch.
	    if ((int)distance == 0) {
	    	holder.distance.setVisibility(View.INVISIBLE);
	    } else if (distance < 1000) {// m
	    	holder.distance.setText((int) distance + "m");
	    } else if(distance>20 * 1000){
	    	holder.distance.setText(">20.0km");
	    }else { // km
	    	holder.distance.setText(DistanceUtil.formatKilometers(distance / 1000) + "km");
	    }

		// This runs on every bind, so a recycled ImageView is pointed at the current hospital's
		// thumbnail URL.
		imageLoader.displayImage(ImageOptions.getThumbnailUrl(dto.getImage()), holder.image,ImageOptions.getInstance().options);
		return convertView;
	}
	/**
	 * Cache of one row's child views, created with the row and reused while the view is recycled.
	 */
	class  FindHospitalHolder{
		ImageView image;
		TextView name;
		TextView level;
		TextView selfPay;
		RatingBar rating;
		TextView addr;
		TextView distance;
	}

}
