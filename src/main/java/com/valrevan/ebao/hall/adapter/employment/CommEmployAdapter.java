/*
 * Shows a list of entries, each with a title and an update time in a two-field row. setDatas
 * appends a batch to the held list and triggers a redraw, and the BaseAdapter methods read that
 * list by position. Its nested holder type is also used by ArbitrAnnounceAdapter, which fills only
 * the title field.
 */
package com.valrevan.ebao.hall.adapter.employment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao123.std.employment.dto.CommEmployDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的描述：标题与更新时间列表适配器
 */
public class CommEmployAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Never null. setDatas appends to it and getDatas returns it live, so a caller that edits it
     * directly must notify the adapter itself.
     */
    private List<CommEmployDTO.CommEmployBean> datas = new ArrayList<>();

    public CommEmployAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public List<CommEmployDTO.CommEmployBean> getDatas() {
        return datas;
    }

    /**
     * Adds to the existing rows rather than replacing them, so repeated calls accumulate pages.
     */
    public void setDatas(List<CommEmployDTO.CommEmployBean> datas) {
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
        CommEmployViewHolder holder;
        // A null convertView means no recycled row is available. The layout is inflated and both
        // text views are looked up once and stored in the tag, so reused rows skip findViewById.
        if (convertView == null) {
            holder = new CommEmployViewHolder();
            convertView = mInflater.inflate(R.layout.item_comm_employ, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_content);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_data);
            convertView.setTag(holder);
        } else {
            holder = (CommEmployViewHolder) convertView.getTag();
        }
        // Both fields are rewritten on every call because a recycled row still shows the previous
        // entry's text.
        holder.titleView.setText(datas.get(position).getTitle());
        holder.dateView.setText(datas.get(position).getUpdTime());
        return convertView;
    }

    /**
     * Package-visible so that other adapters in this package can share it.
     */
    static class CommEmployViewHolder {
        public TextView titleView;
        public TextView dateView;
    }
}
