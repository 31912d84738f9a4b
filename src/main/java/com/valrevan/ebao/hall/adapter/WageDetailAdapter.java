/*
 * Builds a two-row list of wage adjustment entries from the item_wage_detail layout, each showing
 * a title, an amount, a remark and an effective month. refreshListData stores a record list and
 * asks the list view to redraw. getView binds through a holder cached in the view's tag and writes
 * the same literal values into every row.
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
 * 调资明细列表
 *
 */
public class WageDetailAdapter extends BaseAdapter {

    private Context context;
    private List<AccHisRecord> mList = new ArrayList<AccHisRecord>();

    public WageDetailAdapter(Context context) {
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
        WageDetailViewHolder holder;
        // The four TextViews are looked up only on first inflation. Recycled rows reuse the holder
        // kept in their tag.
        if (convertView == null) {
            holder = new WageDetailViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_wage_detail, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_wage_detail_title);
            holder.moneyView = (TextView) convertView.findViewById(R.id.tv_wage_detail_money);
            holder.remarkView = (TextView) convertView.findViewById(R.id.tv_wage_detail_remark);
            holder.effectTimeView = (TextView) convertView.findViewById(R.id.tv_wage_detail_effecttime);
            convertView.setTag(holder);
        } else {
            holder = (WageDetailViewHolder) convertView.getTag();
        }

        holder.titleView.setText("白银2015年企业调资");
        holder.moneyView.setText("111.00");
        holder.remarkView.setText("退休人员普调,额定111元");
        holder.effectTimeView.setText("2015-01");
        return convertView;
    }

    class WageDetailViewHolder {
        TextView titleView;
        TextView moneyView;
        TextView remarkView;
        TextView effectTimeView;
    }

}
