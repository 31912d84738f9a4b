/*
 * Builds a three-row list of unemployment benefit records from the item_unemployment_query layout,
 * showing a period, a monthly figure, a total and a state. refreshListData stores a record list
 * and asks the list view to redraw. getView binds through a cached holder, writes the same literal
 * values into each row and colors the state text.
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
 * 失业金查询列表
 *
 */
public class UnemploymentQueryAdapter extends BaseAdapter {

    private Context context;
    private List<AccHisRecord> mList = new ArrayList<AccHisRecord>();

    public UnemploymentQueryAdapter(Context context) {
        this.context = context;
    }

    public void refreshListData(List<AccHisRecord> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Row count is fixed at three, independent of the stored list's size.
        return 3;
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
        UnemploymentViewHolder holder;
        if (convertView == null) {
            holder = new UnemploymentViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_unemployment_query, null);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_unemployment_time);
            holder.monthView = (TextView) convertView.findViewById(R.id.tv_unemployment_month);
            holder.totalView = (TextView) convertView.findViewById(R.id.tv_unemployment_total);
            holder.stateView = (TextView) convertView.findViewById(R.id.tv_unemployment_state);
            convertView.setTag(holder);
            System.out.println("=====:ddddddddaaaaaaaaa");
        } else {
            holder = (UnemploymentViewHolder) convertView.getTag();
        }

        holder.timeView.setText("2016-01至2016-12");
        holder.monthView.setText("18000.00");
        holder.totalView.setText("ccc");
        holder.stateView.setText("正常发放");
        // The state color is set on every bind, not only at inflation, so each recycled row is
        // recolored too.
        holder.stateView.setTextColor(context.getResources().getColor(R.color.color_blue_009eef));
        return convertView;
    }

    class UnemploymentViewHolder {
        TextView timeView;
        TextView monthView;
        TextView totalView;
        TextView stateView;
    }

}
