/*
 * Binds training records into rows of the same two-field certificate layout that
 * EmploymentHolderAdapter uses. getItemView, which CommonBaseAdapter calls for each position, puts
 * the acc0i1 value in the title field and the labelled institution in the second field.
 */
package com.valrevan.ebao.hall.adapter.employment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valrevan.ebao.hall.adapter.CommonBaseAdapter;
import com.valrevan.ebao.huaian.R;
import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.std.employment.dto.TrainDTO;

/**
 * 类的描述：培训经历信息
 */
public class EmploymentTrainAdapter extends CommonBaseAdapter<TrainDTO> {

    public EmploymentTrainAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_profile_certificate;
    }

    @Override
    public View getItemView(int position, View convertView, CommonBaseAdapter<TrainDTO>.ViewHolder holder) {
        TextView titleView = (TextView) holder.findView(R.id.tv_title);
        // tv_edu is the layout's generic second line; here it carries the training institution.
        TextView eduView = (TextView) holder.findView(R.id.tv_edu);
        TrainDTO trainDTO = getItem(position);
        titleView.setText(trainDTO.getAcc0i1());
        // The institution passes through FormatUtils.formatString behind its label. The title
        // above is set as received.
        eduView.setText("培训机构：" + FormatUtils.formatString(trainDTO.getAhb401()));
        return convertView;
    }
}
