package com.valrevan.ebao.convenient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao123.std.statistics.dto.YearStatDtlDTO;

import java.util.List;

/**
 * List adapter for the yearly cost rows. DtlItem carries no fields yet, so a row shows nothing
 * of its own.
 */
public class CostRankAdapter extends BaseAdapter {
	private Context mContext;
	private List<YearStatDtlDTO.DtlItem> mList;

	public CostRankAdapter(Context context, List<YearStatDtlDTO.DtlItem> list) {
		mContext = context;
		// The caller's list is kept by reference.
		mList = list;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cost_rank, null);
		}
		return convertView;
	}
}
