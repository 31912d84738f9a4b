/*
 * Shows one row per pension draw month, each with the month's description and its formatted draw
 * amount. Rows live in an internal list that setListData refills from a PensionListDTO. Each bind
 * also tags the row view with that month's draw-month value, so code holding the view can read it
 * back. Views are recycled through a holder kept as the view's plain tag.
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

import java.util.ArrayList;
import java.util.List;

/*
 * 功能：养老金查询
 */
public class PensionListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Owned by the adapter and never replaced, only cleared and refilled. It starts empty, so
     * getCount is 0 until setListData runs.
     */
    private List<PensionListDTO.Pension> listDate = new ArrayList<PensionListDTO.Pension>();


    public PensionListAdapter(Context context, PensionListDTO date) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the rows with a copy of the DTO's draw-month list and refreshes, so the DTO's own
     * list is never cleared. That list must not be null.
     */
    public void setListData(PensionListDTO pensionListDTO) {
        listDate.clear();
        listDate.addAll(pensionListDTO.getDraw_month_list());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listDate.size();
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
        PensionListViewHolder holder = null;
        // A row view is inflated only when the list offers no recycled one. The holder caches the
        // two TextViews so later binds skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_pensionquery, null);

            holder = new PensionListViewHolder();
            holder.yearView = (TextView) convertView.findViewById(R.id.tv_year);
            holder.amountView = (TextView) convertView.findViewById(R.id.tv_amount);
            convertView.setTag(holder);
        } else {
            holder = (PensionListViewHolder) convertView.getTag();
        }
        PensionListDTO.Pension pension = (PensionListDTO.Pension) getItem(position);
        holder.yearView.setText(pension.getDraw_month_desc());
        holder.amountView.setText(AmountFormatter.format(pension.getDraw_money()));
        // Stored under a keyed tag so it sits alongside the holder in the plain tag; a click
        // handler on the list can read the draw month from the row view.
        convertView.setTag(R.id.pension_month, pension.getDraw_month());
        return convertView;
    }

    class PensionListViewHolder {
        TextView yearView;
        TextView amountView;
    }

}
