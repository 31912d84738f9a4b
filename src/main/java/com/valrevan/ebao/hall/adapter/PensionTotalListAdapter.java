/*
 * Lists yearly pension account totals: for each SIEndowYearInfoDetail it shows the interest year,
 * the formatted stored total and the month count. setListData hands the adapter a caller-owned
 * list and asks for a redraw. getCount treats a null list as empty, and getView binds rows through
 * a holder cached in each view's tag.
 */
package com.valrevan.ebao.hall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.AmountFormatter;
import com.valrevan.ebao123.std.pension.dto.PensionListDTO;
import com.valrevan.ebao123.std.pension.dto.SIEndowYearInfoDTO.SIEndowYearInfoDetail;

import java.util.ArrayList;
import java.util.List;

public class PensionTotalListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * setListData replaces this by reference, so the caller's list and this field are the same
     * object. Later changes the caller makes to it show up on the next refresh.
     */
    private List<SIEndowYearInfoDetail> listDate = new ArrayList<SIEndowYearInfoDetail>();

    public PensionTotalListAdapter(Context context, PensionListDTO date) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setListData(List<SIEndowYearInfoDetail> lists) {
        listDate = lists;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list from setListData gives zero rows, so the list never calls getItem or getView
        // and the null is not dereferenced.
        return listDate == null ? 0 : listDate.size();
    }

    @Override
    public Object getItem(int position) {
        return listDate.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PensionTotalViewHolder holder = null;
        // Recycled views reuse the holder stored in their tag, so the three TextViews are looked
        // up once per inflated row.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_pensionquery_total, null);
            holder = new PensionTotalViewHolder();
            holder.yearView = (TextView) convertView.findViewById(R.id.tv_year);
            holder.amountView = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.monthsView = (TextView) convertView.findViewById(R.id.tv_years);
            convertView.setTag(holder);
        } else {
            holder = (PensionTotalViewHolder) convertView.getTag();
        }
        SIEndowYearInfoDetail yearInfo = (SIEndowYearInfoDetail) getItem(position);
        holder.yearView.setText(yearInfo.getInterest_year());
        holder.amountView.setText(AmountFormatter.format(yearInfo.getTotal_storage()));
        holder.monthsView.setText(yearInfo.getTotal_month_num());
        return convertView;
    }

    class PensionTotalViewHolder {
        TextView yearView;
        TextView amountView;
        TextView monthsView;
    }
}
