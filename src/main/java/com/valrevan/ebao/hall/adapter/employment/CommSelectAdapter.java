/*
 * Renders filter items, each row with a name and an icon that reflects whether its position is
 * marked selected. The caller supplies both the item list and the position-to-flag map, and the
 * adapter holds them by reference. The caller therefore changes selection in the map and then
 * notifies the adapter to redraw. getView reads the item and the flag using the same position
 * index.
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
import com.valrevan.ebao.view.filter.model.FilterItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类的描述：带选中标记的选择列表适配器
 */
public class CommSelectAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Keyed by row position, not by item, so the keys have to line up with mList indexes. The
     * constructor replaces both initial values with its arguments.
     */
    private Map<Integer, Boolean> isSelected = new HashMap<>();
    private List<FilterItem> mList = new ArrayList<>();

    /**
     * Both collections are kept as given, not copied, so changes the caller makes later show up on
     * the next redraw.
     */
    public CommSelectAdapter(Context mContext, List<FilterItem> mList, Map<Integer, Boolean> isSelected) {
        this.mContext = mContext;
        this.mList = mList;
        this.isSelected = isSelected;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FilterItem item = mList.get(position);
        CommSelectViewHolder holder;
        if (convertView == null) {
            holder = new CommSelectViewHolder();
            convertView = mInflater.inflate(R.layout.item_comm_select, null);
            holder.labelView = (TextView) convertView.findViewById(R.id.list_tex);
            holder.checkImage = (ImageView) convertView.findViewById(R.id.select_img);
            convertView.setTag(holder);
        } else {
            holder = (CommSelectViewHolder) convertView.getTag();
        }
        holder.labelView.setText(item.getName());
        //根据isSeleted来设置选中图标
        if (isSelected != null && isSelected.get(position)) {
            // Selected rows get refresh_icon_success. Both branches set the background so that a
            // recycled row never keeps the previous row's icon.
            holder.checkImage.setBackgroundDrawable(mContext.getResources().getDrawable(
                    R.drawable.refresh_icon_success));
        } else {
            holder.checkImage.setBackgroundDrawable(mContext.getResources().getDrawable(
                    R.drawable.refresh_icon_success_pressed));
        }
        return convertView;
    }

    /**
     * Also used by WorkTypeAdapter, which inflates the same row layout.
     */
    static class CommSelectViewHolder {
        public TextView labelView;
        public ImageView checkImage;
    }

}
