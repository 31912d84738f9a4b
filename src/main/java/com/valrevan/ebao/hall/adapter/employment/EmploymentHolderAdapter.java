/*
 * Binds certificate-holding records into rows of item_profile_certificate, a layout with two text
 * fields. CommonBaseAdapter asks for the layout id and calls getItemView for each position. That
 * method looks up both views through the holder and fills them from the record at that position.
 */
package com.valrevan.ebao.hall.adapter.employment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valrevan.ebao.hall.adapter.CommonBaseAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao123.std.employment.dto.HolderSituationDTO;

/**
 * 类的描述：持证情况信息
 */
public class EmploymentHolderAdapter extends CommonBaseAdapter<HolderSituationDTO> {

    public EmploymentHolderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_profile_certificate;
    }

    @Override
    public View getItemView(int position, View convertView, CommonBaseAdapter<HolderSituationDTO>.ViewHolder holder) {
        TextView titleView = (TextView) holder.findView(R.id.tv_title);
        TextView eduView = (TextView) holder.findView(R.id.tv_edu);
        HolderSituationDTO holderSituationDTO = getItem(position);
        // The acc0e1 value goes into the title field unchanged.
        titleView.setText(holderSituationDTO.getAcc0e1());
        // This value gets no label and no FormatUtils pass, so it is shown exactly as received.
        eduView.setText(holderSituationDTO.getAae030());
        // The passed-in convertView is returned as the filled row.
        return convertView;
    }
}
