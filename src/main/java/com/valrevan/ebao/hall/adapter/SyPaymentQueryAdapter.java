/*
 * Builds a two-row list of payment records from the item_sypayment_query layout. Each row shows an
 * actual amount, a date, a total, a personal share, a birth type and a treatment period.
 * refreshListData stores a record list and asks the list view to redraw. getView binds through a
 * holder cached in each view's tag and writes the same literal values into every row.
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
 * 就诊记录查询列表
 *
 */
public class SyPaymentQueryAdapter extends BaseAdapter {

    private Context context;
    private List<AccHisRecord> mList = new ArrayList<AccHisRecord>();

    public SyPaymentQueryAdapter(Context context) {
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
        SyPaymentViewHolder holder;
        // The six TextViews are looked up once, when a row is first inflated. Recycled rows take
        // the holder from their tag instead.
        if (convertView == null) {
            holder = new SyPaymentViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_sypayment_query, null);
            holder.realMoneyView = (TextView) convertView.findViewById(R.id.tv_sypayment_realmoney);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_sypayment_date);
            holder.totalMoneyView = (TextView) convertView.findViewById(R.id.tv_sypayment_totalmoney);
            holder.personMoneyView = (TextView) convertView.findViewById(R.id.tv_sypayment_personmoney);
            holder.birthTypeView = (TextView) convertView.findViewById(R.id.tv_sypayment_birthtype);
            holder.treatTimeView = (TextView) convertView.findViewById(R.id.tv_sypayment_treatetime);
            convertView.setTag(holder);
            System.out.println("=====:ddddddddaaaaaaaaa");
        } else {
            holder = (SyPaymentViewHolder) convertView.getTag();
        }

        holder.realMoneyView.setText("2730.30");
        holder.dateView.setText("2015-12-05");
        holder.totalMoneyView.setText("2940.00");
        holder.personMoneyView.setText("584.00");
        holder.birthTypeView.setText("剖腹产");
        holder.treatTimeView.setText("2015.11.11至2015.11.15");
        return convertView;
    }

    class SyPaymentViewHolder {
        TextView realMoneyView;
        TextView dateView;
        TextView totalMoneyView;
        TextView personMoneyView;
        TextView birthTypeView;
        TextView treatTimeView;
    }

}
