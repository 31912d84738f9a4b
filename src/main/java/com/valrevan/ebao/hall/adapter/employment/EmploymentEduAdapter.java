/*
 * Binds education-history records into rows of item_profile_edu, building on CommonBaseAdapter.
 * The base class asks getLayoutId for the layout and calls getItemView for each position, passing
 * a holder whose findView locates the row's views. Each row shows the aac045 value as received
 * plus two labelled lines.
 */
package com.valrevan.ebao.hall.adapter.employment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valrevan.ebao.hall.adapter.CommonBaseAdapter;
import com.valrevan.ebao.huaian.R;
import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.std.employment.dto.EduBackDTO;

/**
 * 类的描述：教育经历信息
 */
public class EmploymentEduAdapter extends CommonBaseAdapter<EduBackDTO> {

    public EmploymentEduAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_profile_edu;
    }

    @Override
    public View getItemView(int position, View convertView, CommonBaseAdapter<EduBackDTO>.ViewHolder holder) {
        TextView titleView = (TextView) holder.findView(R.id.tv_title);
        TextView eduView = (TextView) holder.findView(R.id.tv_edu);
        TextView professionView = (TextView) holder.findView(R.id.tv_profession);
        EduBackDTO eduBackDTO = getItem(position);
        titleView.setText(eduBackDTO.getAac045());
        // Both labelled lines pass their value through FormatUtils.formatString before the label
        // is added; the aac045 title does not.
        eduView.setText("学历：" + FormatUtils.formatString(eduBackDTO.getAac037_n()));
        professionView.setText("专业：" + FormatUtils.formatString(eduBackDTO.getAcc01g_n()));
        return convertView;
    }
}
