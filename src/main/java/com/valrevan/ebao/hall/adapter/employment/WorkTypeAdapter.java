/*
 * Shows work types for selection, each row with a label and an icon that marks whether the type
 * has sub-types. It reuses CommSelectAdapter's row layout and holder. setDatas swaps in the given
 * list by reference and triggers a redraw, and getCount, getItem and getView all read that list.
 */
package com.valrevan.ebao.hall.adapter.employment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao123.std.employment.dto.GzxxDTO;

import java.util.List;

/**
 * 类的描述：工种选择适配器
 */
public class WorkTypeAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Starts null and is only assigned by setDatas, so setDatas must run before the list asks for
     * a count.
     */
    private List<GzxxDTO.GzxxBean> datas;

    public WorkTypeAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public List<GzxxDTO.GzxxBean> getDatas() {
        return datas;
    }

    /**
     * Replaces rather than appends and keeps the caller's list itself, so later edits by the
     * caller show up after the next notify.
     */
    public void setDatas(List<GzxxDTO.GzxxBean> datas) {
        this.datas = datas;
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

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Borrows CommSelectAdapter's holder because both adapters inflate item_comm_select with
        // the same two views.
        CommSelectAdapter.CommSelectViewHolder holder;
        if (convertView == null) {
            holder = new CommSelectAdapter.CommSelectViewHolder();
            convertView = mInflater.inflate(R.layout.item_comm_select, null);
            holder.labelView = (TextView) convertView.findViewById(R.id.list_tex);
            holder.checkImage = (ImageView) convertView.findViewById(R.id.select_img);
            convertView.setTag(holder);
        } else {
            holder = (CommSelectAdapter.CommSelectViewHolder) convertView.getTag();
        }
        holder.labelView.setText(datas.get(position).getLable());
        //有下级工种时显示箭头
        if (datas.get(position).getHaschild().equals("Y")) {
            holder.checkImage.setBackgroundDrawable(mContext.getResources().getDrawable(
                    R.drawable.convenient_icon_arrow));
        } else {
            // Both branches set the background so that a recycled row never keeps the arrow from
            // an earlier entry.
            holder.checkImage.setBackgroundDrawable(mContext.getResources().getDrawable(
                    R.drawable.refresh_icon_success_pressed));
        }
        return convertView;
    }

    static class WorkTypeViewHolder {
        public TextView labelView;
        public ImageView checkImage;
    }
}
