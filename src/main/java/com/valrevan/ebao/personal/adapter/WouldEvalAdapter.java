/*
 * List adapter for treatments not yet evaluated, showing hospital, a green-styled treatment type,
 * and the treatment or settlement date. It also serves as the list's item-click listener once
 * registered: a tap opens EstimateDetailActivity in new-evaluation mode ("0") with that row's
 * treatment id. Rows reuse views through WouldEvalViewHolder, so every bind resets all four views.
 */
package com.valrevan.ebao.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.personal.activity.EstimateDetailActivity;
import com.valrevan.ebao.personal.style.StatusStyler;
import com.valrevan.ebao123.std.evaluate.dto.UnevalDTO;

import java.util.ArrayList;

/**
 * 我的评价（未评价)列表适配器
 * 
 */
public class WouldEvalAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener {

	private ArrayList<UnevalDTO.Uneval> mwouldList;
	private Context mContext;
	private LayoutInflater mInflater;

	public WouldEvalAdapter(Context mContext, ArrayList<UnevalDTO.Uneval> mwouldList) {
		super();

		this.mContext = mContext;
		this.mwouldList = mwouldList;
		this.mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {

		return mwouldList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {

		WouldEvalViewHolder mHolder = null;

		if (v == null) {
			mHolder = new WouldEvalViewHolder();
			v = mInflater.inflate(R.layout.item_mine_would_estimate, null);
			mHolder.hospital = (TextView) v
					.findViewById(R.id.would_treatment_hop);
			mHolder.treatTypeView = (TextView) v
					.findViewById(R.id.would_treatment_type);
			mHolder.treatDateValue = (TextView) v
					.findViewById(R.id.would_treatment_date_value);
			mHolder.treatDateLabel = (TextView) v
					.findViewById(R.id.would_treatment_date);

			v.setTag(mHolder);
		} else {
			mHolder = (WouldEvalViewHolder) v.getTag();
		}

		mHolder.hospital.setText(mwouldList.get(position).getHosp());
		// The style is applied on each bind so that reused views look the same whichever row they
		// held before.
		StatusStyler.setGreenStyle(mContext, mHolder.treatTypeView);
		mHolder.treatTypeView.setText(mwouldList.get(position).getTreat_type());
		mHolder.treatDateValue.setText(mwouldList.get(position).getTreat_date());

		//“药店购药”类型的时间显示为结算日期
		if(!TextUtils.isEmpty(mwouldList.get(position).getTreat_type()) && mwouldList.get(position).getTreat_type().equals("药店购药")){
			mHolder.treatDateLabel.setText("结算日期：");
		}else{
			mHolder.treatDateLabel.setText("就诊日期：");
		}

		return v;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(mContext, EstimateDetailActivity.class);
		// Mode "0" sends no eval_id, unlike the re-evaluation path, which sends "1" and an
		// eval_id.
		intent.putExtra("type", "0");
		// position indexes mwouldList directly, so it matches the data only when the list has no
		// header rows.
		intent.putExtra("treatment_id", mwouldList.get(position).getTreatment_id());
		mContext.startActivity(intent);
	}

	class WouldEvalViewHolder {

		TextView hospital;
		TextView treatTypeView;
		TextView treatDateValue;
		TextView treatDateLabel;


	}
}
