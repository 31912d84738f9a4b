/*
 * Lists résumés, showing the title, creation date and update date on each row. Unlike the
 * appending adapters in this package, setResumes replaces the whole list and then invalidates the
 * data set, so each call shows exactly the batch passed in. getView reads the held list by
 * position and fills three text views cached in a holder on the row's tag.
 */
package com.valrevan.ebao.hall.adapter.employment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao123.std.employment.dto.ResultDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的描述：简历列表适配器
 */
public class ResumeAdapter extends BaseAdapter{

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Never null. setResumes clears and refills it, and getResumes returns it live.
     */
    private List<ResultDTO.ResumeBean> resumes=new ArrayList<>();

    public ResumeAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    public List<ResultDTO.ResumeBean> getResumes() {
        return resumes;
    }

    /**
     * Clearing first means that a call with 3 résumés after a call with 5 leaves 3 rows, not 8.
     * The argument must be a different list from getResumes(), because clear() would empty it
     * before addAll copies from it.
     */
    public void setResumes(List<ResultDTO.ResumeBean> datas) {
        this.resumes.clear();
        this.resumes.addAll(datas);
        // Signals invalidation rather than a plain change, telling attached views that the earlier
        // data no longer applies.
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return resumes.size();
    }

    @Override
    public Object getItem(int position) {
        return resumes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each row is inflated and its lookups are done only once; reused rows take the holder
        // from their tag.
        ResumeViewHolder holder;
        if (convertView == null) {
            holder = new ResumeViewHolder();
            convertView = mInflater.inflate(R.layout.item_resume_list, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_resume_title);
            holder.createDateView = (TextView) convertView.findViewById(R.id.tv_create_date);
            holder.updateDateView = (TextView) convertView.findViewById(R.id.tv_update_date);
            convertView.setTag(holder);
        } else {
            holder = (ResumeViewHolder) convertView.getTag();
        }
        // The title, creation date and update date are all rewritten on each call, so nothing
        // carries over from a recycled row.
        holder.titleView.setText(resumes.get(position).getAcc20a());
        holder.createDateView.setText(resumes.get(position).getAae043());
        holder.updateDateView.setText(resumes.get(position).getAcc20f());
        return convertView;
    }

    static class ResumeViewHolder{
        private TextView titleView;
        private TextView createDateView;
        private TextView updateDateView;
    }
}
