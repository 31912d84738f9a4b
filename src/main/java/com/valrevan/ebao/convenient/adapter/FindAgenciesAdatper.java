/*
 * Shows service agencies as list rows. setData swaps in a new list and refreshes the view. getView
 * reuses rows through a holder and fills the name, address, phone, self-service badge and a
 * distance label. It also binds two actions: calling the agency's phone and opening
 * MapDetailActivity with the agency under "dto". The list starts empty, so no rows show before the
 * first setData.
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
import com.valrevan.ebao123.std.organization.dto.HandleDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for service agency rows. Each row has a call action and a go-there action, as the
 * pharmacy rows do.
 */
public class FindAgenciesAdatper extends BaseAdapter {
	private List<HandleDTO> agencies;
	private Context context;

	public FindAgenciesAdatper(Context context) {
		this.context = context;
		agencies = new ArrayList<HandleDTO>();
	}

	/**
	 * The list is kept by reference, not copied. Callers must pass a non-null list, because
	 * getCount calls size on it.
	 */
	public void setData(List<HandleDTO> list) {
		agencies = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return agencies.size();
	}

	@Override
	public HandleDTO getItem(int position) {
		return agencies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FindAgenciesHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_side_service, null);
			holder = new FindAgenciesHolder();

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
			holder = (FindAgenciesHolder) convertView.getTag();
		}

		// Final so the click listeners below act on the row's current item.
		final HandleDTO mAgency = getItem(position);

		holder.name.setText(mAgency.getAgency_name());
		holder.addr.setText("地址 : " + mAgency.getAddr());

		// is_selfpay is "1" when the agency takes self-service applications.
		if ("1".equals(mAgency.getIs_selfpay())) {
			holder.selfPayText.setText("支持自助办理");
			holder.selfPayLayout.setVisibility(View.VISIBLE);
		} else {
			// The badge is hidden explicitly so that a recycled row does not keep it from an
			// earlier agency.
			holder.selfPayLayout.setVisibility(View.GONE);
		}

		// A blank phone hides the phone line. The call action stays, and a tap on it shows a toast
		// instead.
		if (TextUtils.isEmpty(mAgency.getPhone())) {
			holder.tel.setVisibility(View.GONE);
		} else {
			holder.tel.setVisibility(View.VISIBLE);
			holder.tel.setText("电话 : " + mAgency.getPhone());
		}

		// Same meter thresholds as the pharmacy and hospital lists; a missing distance hides the
		// label.
		double distance = 0;
		// A null or unparsable distance throws here, is caught, and leaves 0, which hides the
		// label below.
		try {
			distance = Double.parseDouble(mAgency.getDistance());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The label is reset to visible first, because a recycled row may have been hidden for an
		// earlier item.
		holder.distance.setVisibility(View.VISIBLE);
		// Traced cases: "0.6" truncates to 0 and is hidden; "350.7" shows "350m"; "1500" shows
		// formatKilometers(1.5) plus "km"; "25000" shows ">20.0km". Exactly 20000 is not above the
		// limit, so it takes the km branch.
		if ((int) distance == 0) {
			holder.distance.setVisibility(View.INVISIBLE);
		} else if (distance < 1000) {// m
			holder.distance.setText((int) distance + "m");
		} else if (distance > 20 * 1000) {
			holder.distance.setText(">20.0km");
		} else { // km
			holder.distance.setText(DistanceUtil.formatKilometers(distance / 1000) + "km");
		}

		//打电话
		holder.callLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String tel = mAgency.getPhone();
				if (!TextUtils.isEmpty(tel)) {
					ToastUtil.call(context, tel);
				} else {
					ToastUtil.show(context, "暂无电话");
				}
			}
		});

		//去这里
		holder.gotoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The map screen needs coordinates. Without them, a toast is shown instead.
				if (TextUtils.isEmpty(mAgency.getLatitude())) {
					ToastUtil.show(context, "暂不能定位");
				} else {
					Intent intent = new Intent(context, MapDetailActivity.class);
					intent.putExtra("dto", mAgency);
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	class FindAgenciesHolder {
		TextView name;
		TextView tel;
		TextView addr;
		TextView distance;
		LinearLayout callLayout;
		LinearLayout gotoLayout;
		LinearLayout selfPayLayout;
		TextView selfPayText;
	}
}
