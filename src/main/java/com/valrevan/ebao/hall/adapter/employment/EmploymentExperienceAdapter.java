/*
 * Binds work-experience records into rows, reusing the education layout item_profile_edu with its
 * tv_title, tv_edu and tv_profession fields. CommonBaseAdapter requests the layout through
 * getLayoutId and calls getItemView for each row. This class only looks up the three views through
 * the holder and fills them from the record at that position.
 */
package com.valrevan.ebao.hall.adapter.employment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valrevan.ebao.hall.adapter.CommonBaseAdapter;
import com.valrevan.ebao.huaian.R;
import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.std.employment.dto.WorkExperienceDTO;

/**
 * 类的描述：工作经历信息
 */
public class EmploymentExperienceAdapter extends CommonBaseAdapter<WorkExperienceDTO> {

    public EmploymentExperienceAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_profile_edu;
    }

    @Override
    public View getItemView(int position, View convertView, CommonBaseAdapter<WorkExperienceDTO>.ViewHolder holder) {
        TextView titleView = (TextView) holder.findView(R.id.tv_title);
        // tv_edu and tv_profession come from the shared education layout; here they carry the
        // department name and the position name.
        TextView deptView = (TextView) holder.findView(R.id.tv_edu);
        TextView positionView = (TextView) holder.findView(R.id.tv_profession);
        WorkExperienceDTO workExperienceDTO = getItem(position);
        // The company name is set as received. The two lines below are labelled and pass through
        // FormatUtils.formatString.
        titleView.setText(workExperienceDTO.getAab004());
        deptView.setText("部门名称：" + FormatUtils.formatString(workExperienceDTO.getAcc0b1()));
        positionView.setText("职位名称：" + FormatUtils.formatString(workExperienceDTO.getAcc0b2()));
        // The row view passed in by the base class is returned unchanged, now holding this
        // record's text.
        return convertView;
    }
}
