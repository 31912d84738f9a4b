/*
 * Shows drugstores in a list, one row each, and wires two row actions: calling the store's first
 * phone number and opening a map screen for it. The list is set at construction or replaced by
 * reference through setData, which triggers a redraw. getView binds a recycled row through a
 * cached holder, fills in name, address, self-pay badge, phone and distance, and attaches fresh
 * click listeners that capture the current row's drugstore. Calls go through the private call
 * helper to ToastUtil.call, and map navigation starts MapDetailActivity with the drugstore as an
 * extra.
 */
package com.valrevan.ebao.convenient.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.convenient.activity.map.MapDetailActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.DistanceUtil;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao123.std.organization.dto.DrugstoreDTO;

import java.util.ArrayList;
import java.util.List;

public class FindPharmacyAdatper extends BaseAdapter {
	private List<DrugstoreDTO> pharmacies;
	private Context context;

	public FindPharmacyAdatper(Context context) {
		this.context = context;
		pharmacies = new ArrayList<DrugstoreDTO>();
	}

	public FindPharmacyAdatper(Context context, List<DrugstoreDTO> list) {
		this.context = context;
		pharmacies = list;
	}

	public void setData(List<DrugstoreDTO> list) {
		pharmacies = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return pharmacies.size();
	}

	@Override
	public DrugstoreDTO getItem(int position) {
		return pharmacies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FindPharmacyHolder holder;
		// The row is inflated only when none is recycled; the holder tagged on the view lets later
		// binds skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_side_service, null);
			holder = new FindPharmacyHolder();

			holder.name = (TextView) convertView.findViewById(R.id.tv_item_name);
			holder.tel = (TextView) convertView.findViewById(R.id.tv_item_tel);
			holder.addr = (TextView) convertView.findViewById(R.id.tv_item_addr);
			holder.distance = (TextView) convertView.findViewById(R.id.tv_item_distance);

			holder.selfPayLayout = (LinearLayout) convertView.findViewById(R.id.layout_selfpay);
			holder.selfPayText = (TextView) convertView.findViewById(R.id.tv_item_selfpay);

			holder.callLayout = (LinearLayout) convertView.findViewById(R.id.layout_call);
			holder.gotoLayout = (LinearLayout) convertView.findViewById(R.id.layout_goto);
			convertView.setTag(holder);
		} else {
			holder = (FindPharmacyHolder) convertView.getTag();
		}

		// This is final so the click listeners below can capture it; because the listeners are
		// replaced on every bind, a recycled row always acts on the item it currently shows.
		final DrugstoreDTO mPharmacy = getItem(position);

		holder.name.setText(mPharmacy.getDrugstore_name());
		holder.addr.setText("地址 : " + mPharmacy.getAddr());

		// Only the exact string "true" shows the badge; null or any other value hides it, and
		// putting the literal first means equals is never called on null.
		if("true".equals(mPharmacy.getIs_selfpay())){
			holder.selfPayText.setText("非医保");
			holder.selfPayLayout.setVisibility(View.VISIBLE);
		}else{
			holder.selfPayLayout.setVisibility(View.GONE);
		}
		
		// An empty first phone number hides the phone line, while the call button stays and falls
		// back to a toast.
		if(TextUtils.isEmpty(mPharmacy.getPhone1())){
			holder.tel.setVisibility(View.GONE);
		}else{
			holder.tel.setVisibility(View.VISIBLE);
			holder.tel.setText("电话 : "+ mPharmacy.getPhone1());
		}
				
		double distance = 0;
    	try{
			distance = Double.parseDouble(mPharmacy.getDistance());
		}catch(Exception e){
			e.printStackTrace();
		}
    	holder.distance.setVisibility(View.VISIBLE);
	    // Same metre rules as the hospital rows: 0 or unparseable text hides the label, "640.2"
	    // shows "640m", "3200" shows formatKilometers(3.2) plus "km", and anything over 20000
	    // shows ">20.0km".
	    if ((int)distance == 0) {
	    	holder.distance.setVisibility(View.INVISIBLE);
	    } else if (distance < 1000) {// m
	    	holder.distance.setText((int) distance + "m");
	    } else if(distance>20 * 1000){
	    	holder.distance.setText(">20.0km");
	    }else { // km
	    	holder.distance.setText(DistanceUtil.formatKilometers(distance / 1000) + "km");
	    }

		//打电话
		holder.callLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String tel = mPharmacy.getPhone1();
				if(!TextUtils.isEmpty(tel)){
					call(tel);				
				}else{
					ToastUtil.show(context, "暂无电话");
				}
			}
		});
		
		//去这里
		holder.gotoLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both coordinates must be present before the map screen opens; otherwise only a
				// toast is shown.
				if(mPharmacy == null ||
						TextUtils.isEmpty(mPharmacy.getLatitude()) ||
						TextUtils.isEmpty(mPharmacy.getLongitude())){
					ToastUtil.show(context, "暂不能定位");
				}else{
					Intent intent = new Intent(context, MapDetailActivity.class);
					// The whole drugstore object is passed under the key "dto" for the map screen
					// to read.
					intent.putExtra("dto", mPharmacy);
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	class FindPharmacyHolder {
		TextView name;
		TextView tel;
		TextView addr;
		TextView distance;
		LinearLayout callLayout;
		LinearLayout gotoLayout;
		LinearLayout selfPayLayout;
		TextView selfPayText;
	}

	/**
	 * The call button's listener dials through this helper, passing the first phone number it has
	 * already checked is non-empty.
	 */
	private void call(String phone) {
    	ToastUtil.call(context, phone);
	}
}
