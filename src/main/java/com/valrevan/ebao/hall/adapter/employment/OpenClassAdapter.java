/*
 * Lists training class openings, each row showing the class name, opening time and training
 * institution. setTrainlist appends a batch and triggers a redraw, and getCount, getItem and
 * getView read the same list by position. Each row is inflated once per reusable view, and its
 * three text views are cached in a holder stored in the view's tag.
 */
package com.valrevan.ebao.hall.adapter.employment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao123.std.employment.dto.TrainListDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 类的描述：开班信息列表适配器
 */
public class OpenClassAdapter extends BaseAdapter{

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Package-private and never null. getTrainlist returns it live, so a caller that clears it for
     * a fresh query has to call notifyDataSetChanged itself.
     */
    List<TrainListDTO.TrainListBean> mTrainlist=new ArrayList<>();

    public OpenClassAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    public List<TrainListDTO.TrainListBean> getTrainlist() {
        return mTrainlist;
    }

    /**
     * Accumulates: after two batches of 10, the list holds 20 rows.
     */
    public void setTrainlist(List<TrainListDTO.TrainListBean> trainlist) {
        this.mTrainlist.addAll(trainlist);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTrainlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mTrainlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OpenClassViewHolder holder;
        if (convertView == null) {
            holder = new OpenClassViewHolder();
            // Inflated without a parent, so the layout parameters on the layout's root element are
            // not applied.
            convertView = mInflater.inflate(R.layout.item_open_class_info, null);
            holder.classNameView = (TextView) convertView.findViewById(R.id.tv_training_class);
            holder.openDateView = (TextView) convertView.findViewById(R.id.tv_open_class_date);
            holder.institutionView = (TextView) convertView.findViewById(R.id.tv_training_institutions);
            convertView.setTag(holder);
        } else {
            holder = (OpenClassViewHolder) convertView.getTag();
        }
        // All three fields are rewritten on every call, replacing whatever a recycled row showed
        // before.
        holder.classNameView.setText(mTrainlist.get(position).getTrainClassName());
        holder.openDateView.setText(mTrainlist.get(position).getOpenTime());
        holder.institutionView.setText(mTrainlist.get(position).getTrainInstName());
        return convertView;
    }

    /**
     * The fields are private, but the outer class can still reach them because the holder is
     * nested inside it.
     */
    static class OpenClassViewHolder {
        private TextView classNameView;
        private TextView openDateView;
        private TextView institutionView;
    }

}
