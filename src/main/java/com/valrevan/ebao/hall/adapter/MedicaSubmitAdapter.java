/*
 * List adapter for medical reimbursement claims. refreshListData replaces the rows and redraws the
 * list. getView inflates a row once, keeps its text views in a MedicaSubmitViewHolder tagged to
 * the row, and fills the claim date, hospital, claim type and three amounts. The amounts are the
 * total, personal and fund fees, each formatted by AmountFormatter.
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
import com.valrevan.ebao123.std.medbx.dto.MedBxListDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 医疗费用报销列表
 *
 */
public class MedicaSubmitAdapter extends BaseAdapter {

    /**
     * Used only to get the LayoutInflater when a row is first built.
     */
    private Context context;
    private List<MedBxListDTO.MedBx> mList = new ArrayList<MedBxListDTO.MedBx>();

    public MedicaSubmitAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list shows no rows.
     */
    public void refreshListData(List<MedBxListDTO.MedBx> mList) {
        // The given list is stored as it is, not copied, so the adapter reads the caller's list
        // until the next refresh.
        this.mList = mList == null ? new ArrayList<MedBxListDTO.MedBx>() : mList;
        notifyDataSetChanged();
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
        MedicaSubmitViewHolder holder;
        // A null convertView means a new row to inflate and bind; otherwise the holder stored in
        // its tag is reused.
        if (convertView == null) {
            holder = new MedicaSubmitViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_medica_submit, null);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_claim_date);
            holder.hospView = (TextView) convertView.findViewById(R.id.tv_hosp_name);
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_claim_type);
            holder.totalView = (TextView) convertView.findViewById(R.id.tv_total_fee);
            holder.selfView = (TextView) convertView.findViewById(R.id.tv_personal_fee);
            holder.fundView = (TextView) convertView.findViewById(R.id.tv_fund_fee);
            convertView.setTag(holder);
        } else {
            holder = (MedicaSubmitViewHolder) convertView.getTag();
        }

        // Each position must be below getCount, which is the size of the stored list.
        MedBxListDTO.MedBx medBx = mList.get(position);
        holder.dateView.setText(medBx.getClaim_date());
        holder.hospView.setText(medBx.getHosp_name());
        holder.typeView.setText(medBx.getClaim_type_name());
        holder.totalView.setText(AmountFormatter.format(medBx.getTotal_fee()));
        holder.selfView.setText(AmountFormatter.format(medBx.getPersonal_fee()));
        holder.fundView.setText(AmountFormatter.format(medBx.getFund_fee()));
        return convertView;
    }

    /**
     * Holds one row's six text views so they are looked up only once for each inflated row.
     */
    class MedicaSubmitViewHolder {
        TextView dateView;
        TextView hospView;
        TextView typeView;
        TextView totalView;
        TextView selfView;
        TextView fundView;
    }

}
