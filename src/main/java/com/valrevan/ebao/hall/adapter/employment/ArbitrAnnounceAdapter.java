/*
 * Feeds a list view with announcement entries, one text line per entry showing the entry's title.
 * Callers hand batches to setDatas, which appends them to the held list and asks the view to
 * redraw. getCount, getItem and getView then read that same list by position. Row views are
 * inflated once and reused, and their text view is found once and kept in a holder borrowed from
 * CommEmployAdapter.
 */
package com.valrevan.ebao.hall.adapter.employment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao123.std.employment.dto.HSDynamicListDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的描述：仲裁公告列表适配器
 */
public class ArbitrAnnounceAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Starts empty rather than null, so getCount returns 0 before any data arrives.
     */
    private List<HSDynamicListDTO.HSDynamic> datas = new ArrayList<>();

    public ArbitrAnnounceAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public List<HSDynamicListDTO.HSDynamic> getDatas() {
        return datas;
    }

    /**
     * Appends rather than replaces: calls with 10 and then 5 entries leave 15 rows. To start over,
     * a caller clears getDatas() and notifies.
     */
    public void setDatas(List<HSDynamicListDTO.HSDynamic> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only titleView of the borrowed holder is filled; its dateView is never looked up here
        // and stays null.
        CommEmployAdapter.CommEmployViewHolder holder;
        if (convertView == null) {
            holder = new CommEmployAdapter.CommEmployViewHolder();
            convertView = mInflater.inflate(R.layout.item_arbitr_announce, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (CommEmployAdapter.CommEmployViewHolder) convertView.getTag();
        }
        holder.titleView.setText(datas.get(position).getTitle());
        return convertView;
    }

    static class ArbitrAnnounceViewHolder {
        public TextView contentView;
    }


}
