/*
 * Builds a two-row list of birth-related records from the item_syinsurance_query layout, each row
 * showing a birth time, birth type, birth number and organization. refreshListData stores a record
 * list and asks the list view to redraw. getView then writes the same literal values into every
 * row.
 */
package com.valrevan.ebao.hall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao123.std.medacc.dto.AccHisRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 参保记录查询列表
 *
 */
public class SyInsuranceQueryAdapter extends BaseAdapter {

    private Context context;
    private List<AccHisRecord> mList = new ArrayList<AccHisRecord>();

    public SyInsuranceQueryAdapter(Context context) {
        this.context = context;
    }

    public void refreshListData(List<AccHisRecord> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Row count is fixed at two, independent of the stored list's size.
        return 2;
    }

    @Override
    public Object getItem(int position) {

        // Returns null for every position, so getItemAtPosition on the hosting list also yields
        // null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SyInsuranceViewHolder holder;
        // The four TextViews are inflated and cached only when the list offers no recycled view.
        // Recycled rows get their holder back from the tag.
        if (convertView == null) {
            holder = new SyInsuranceViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_syinsurance_query, null);
            holder.birthTimeView = (TextView) convertView.findViewById(R.id.tv_syinsurance_birthtime);
            holder.birthTypeView = (TextView) convertView.findViewById(R.id.tv_syinsurance_birthtype);
            holder.birthNumView = (TextView) convertView.findViewById(R.id.tv_syinsurance_birthnum);
            holder.orgView = (TextView) convertView.findViewById(R.id.tv_syinsurance_org);
            convertView.setTag(holder);
            System.out.println("=====:ddddddddaaaaaaaaa");
        } else {
            holder = (SyInsuranceViewHolder) convertView.getTag();
        }

        holder.birthNumView.setText("第一胎");
        holder.birthTimeView.setText("2015-12-05");
        holder.birthTypeView.setText("剖腹产");
        holder.orgView.setText("示例单位（一）");
        return convertView;
    }

    class SyInsuranceViewHolder {
        TextView birthTimeView;
        TextView birthTypeView;
        TextView birthNumView;
        TextView orgView;
    }

}
