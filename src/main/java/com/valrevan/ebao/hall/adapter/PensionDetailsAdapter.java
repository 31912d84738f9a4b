/*
 * Shows a pension payout detail list as rows of draw type and formatted amount. setData swaps in
 * the DTO's detail list and notifies the view. After that, getCount, getItem and getView read that
 * same list by position. getView reuses recycled rows through a tag holder, so the two TextView
 * lookups happen only when a row is first inflated.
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
import com.valrevan.ebao123.std.pension.dto.PensionDetDTO;

import java.util.ArrayList;
import java.util.List;

/*
 * 功能：养老金发放明细
 */
public class PensionDetailsAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Starts empty, so getCount is 0 and no row draws before setData is called.
     */
    private List<PensionDetDTO.PensionDet> listDate = new ArrayList<PensionDetDTO.PensionDet>();

    public PensionDetailsAdapter(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the rows with the DTO's detail list; a null list shows no rows.
     */
    public void setData(PensionDetDTO dto) {
        // The dto itself must not be null; only a null detail list falls back to an empty one.
        listDate = dto.getDraw_detail_list() == null ? new ArrayList<PensionDetDTO.PensionDet>() : dto.getDraw_detail_list();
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
        PensionDetailsViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_pension_details, null);

            holder = new PensionDetailsViewHolder();
            holder.typeView = (TextView) convertView.findViewById(R.id.tv_draw_type);
            holder.amountView = (TextView) convertView.findViewById(R.id.tv_draw_money);
            // The holder rides on the row's tag, so the else branch gets both views back without
            // another findViewById.
            convertView.setTag(holder);
        } else {
            holder = (PensionDetailsViewHolder) convertView.getTag();
        }
        // getItem returns Object, hence the cast; position stays within 0 to getCount() - 1
        // because the list widget asks only for rows it counted.
        PensionDetDTO.PensionDet pensionDet = (PensionDetDTO.PensionDet) getItem(position);
        holder.typeView.setText(pensionDet.getDraw_type());
        // The amount is always shown through AmountFormatter, never as the raw draw_money value.
        holder.amountView.setText(AmountFormatter.format(pensionDet.getDraw_money()));
        return convertView;
    }

    class PensionDetailsViewHolder {
        TextView typeView;
        TextView amountView;
    }

}
