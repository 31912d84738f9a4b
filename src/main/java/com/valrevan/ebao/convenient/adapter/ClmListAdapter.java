/*
 * Binds statement rows to a list. getView inflates item_statement only when no row can be reused,
 * keeps its three TextViews in a ClmHolder stored as the row's tag, and fills them from the ClmDTO
 * at that position.
 */
package com.valrevan.ebao.convenient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao123.std.clmana.dto.ClmListDTO;

import java.util.List;

/**
 * List adapter for statement rows: date, hospital and treatment type.
 */
public class ClmListAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<ClmListDTO.ClmDTO> mList;

	public ClmListAdapter(Context context, List<ClmListDTO.ClmDTO> list) {
		mContext = context;
		// The caller's list is kept by reference; the caller refills it and notifies.
		mList = list;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// Reads the shared list on every call, so after the caller changes it and notifies, the
		// count follows.
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position; it does not identify a statement.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClmHolder holder;
		// A recycled row brings its holder in its tag, so the lookups run once per inflated row.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_statement, null);
			holder = new ClmHolder();
			holder.date = (TextView) convertView.findViewById(R.id.tv_clm_date);
			holder.ent = (TextView) convertView.findViewById(R.id.tv_clm_ent);
			holder.medType = (TextView) convertView.findViewById(R.id.tv_clm_med_type);
			convertView.setTag(holder);
		} else {
			holder = (ClmHolder) convertView.getTag();
		}
		ClmListDTO.ClmDTO clm = mList.get(position);
		holder.date.setText(clm.getClm_date());
		holder.ent.setText(clm.getEnt());
		holder.medType.setText(clm.getMed_type());
		return convertView;
	}

	class ClmHolder {
		TextView date;
		TextView ent;
		TextView medType;
	}
}
