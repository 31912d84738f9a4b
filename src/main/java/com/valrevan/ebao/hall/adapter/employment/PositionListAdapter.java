/*
 * Shows job postings, each row with position, monthly salary, company, required experience,
 * degree, release date and address. setDatas appends a batch to the held list and triggers a
 * redraw. getView reads the posting at the given position and fills seven text views cached in a
 * holder on the row's tag. The only text derived rather than copied is the salary suffix and the
 * experience wording from experienceText.
 */
package com.valrevan.ebao.hall.adapter.employment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao123.std.employment.dto.RecruitJobListDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的描述：岗位列表适配器
 */
public class PositionListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Never null. setDatas adds to it and getDatas hands it out as is.
     */
    List<RecruitJobListDTO.RecruitJobBean> datas=new ArrayList<>();

    public PositionListAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    public List<RecruitJobListDTO.RecruitJobBean> getDatas() {
        return datas;
    }

    /**
     * Appends, so successive pages accumulate. To start over, clear getDatas() and notify.
     */
    public void setDatas(List<RecruitJobListDTO.RecruitJobBean> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    /**
     * Returns 0 for every position; a row's data is reached through getItem(position) instead.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PositionListViewHolder holder;
        // The inflation and the seven findViewById lookups happen only when no recycled view is
        // supplied.
        if (convertView == null) {
            holder = new PositionListViewHolder();
            convertView = mInflater.inflate(R.layout.item_position_list, null);
            holder.positionView = (TextView) convertView.findViewById(R.id.tv_position);
            holder.salaryView = (TextView) convertView.findViewById(R.id.tv_salary_range);
            holder.companyView = (TextView) convertView.findViewById(R.id.tv_company);
            holder.experienceView = (TextView) convertView.findViewById(R.id.tv_work_experience);
            holder.degreeView = (TextView) convertView.findViewById(R.id.tv_bachelor_degree);
            holder.releaseDateView = (TextView) convertView.findViewById(R.id.tv_release_date);
            holder.addressView = (TextView) convertView.findViewById(R.id.tv_company_address);
            convertView.setTag(holder);
        } else {
            holder = (PositionListViewHolder) convertView.getTag();
        }

        holder.positionView.setText(datas.get(position).getAcb21a());
        // The acb214_n value gets "/月" appended, so "3000-5000" shows as "3000-5000/月". A null
        // value would show as "null/月" under Java string concatenation.
        holder.salaryView.setText(datas.get(position).getAcb214_n()+"/月");
        holder.companyView.setText(datas.get(position).getAab004());
        // Experience is shown through experienceText, so "3" becomes "3年" and an empty value becomes
        // "不限".
        holder.experienceView.setText(experienceText(datas.get(position).getAcc217()));
        holder.degreeView.setText(datas.get(position).getAac012());
        holder.releaseDateView.setText(datas.get(position).getFbrq());
        holder.addressView.setText(datas.get(position).getAae006());
        return convertView;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. Any other value, including a single
     * space, gets "年" appended, so " " becomes " 年".
     */
    private String experienceText(String data) {
        return TextUtils.isEmpty(data) ? "不限" : data + "年";
    }

    /**
     * Holds the seven cached views so that reused rows skip their lookups.
     */
    static class PositionListViewHolder {
        private TextView positionView;
        private TextView salaryView;
        private TextView companyView;
        private TextView experienceView;
        private TextView degreeView;
        private TextView releaseDateView;
        private TextView addressView;
    }
}
