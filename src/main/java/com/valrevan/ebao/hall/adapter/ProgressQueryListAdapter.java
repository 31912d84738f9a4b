/*
 * Draws a fixed sequence of progress steps for a card-status query, one row per entry in two
 * resource arrays of step labels and step icons. setListData reads the current step number from
 * the DTO's state and keeps the DTO. getView marks each row as done, current or pending by
 * comparing that number with the row's position plus one. For the current row it fills in the
 * operation time and, for later steps, a line built from the name and place. Until setListData
 * runs the step number is -1, so every row is drawn as pending.
 */
package com.valrevan.ebao.hall.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao123.std.bussiness.dto.SiCardStateQueryDTO;

/*
 * 功能：进度查询列表
 */
public class ProgressQueryListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    private SiCardStateQueryDTO mSiCardStateQueryDTO;

    /**
     * Step labels indexed by row position. getCount is based on the icons, so this array must have
     * at least as many entries as itemIcon.
     */
    String[] itemText;

    int[] itemIcon;
    /**
     * 1-based number of the current step; -1 means no state loaded yet. With value 3, rows at
     * positions 0 and 1 are done, position 2 is current, and the rest are pending.
     */
    int index = -1;

    public ProgressQueryListAdapter(Context context) {
        this.mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loadListData();
    }

    public void setListData(SiCardStateQueryDTO siCardStateQueryDTO) {
        // Integer.valueOf throws NumberFormatException if the state is not a decimal number, and
        // in that case the DTO is not stored.
        index = Integer.valueOf(siCardStateQueryDTO.getCurrentState());
        mSiCardStateQueryDTO = siCardStateQueryDTO;
        notifyDataSetChanged();
    }

    private void loadListData() {
        itemText = mContext.getResources().getStringArray(R.array.progress_query_text);
        // Icon ids come from a typed array, and getResourceId returns 0 for an entry that is not a
        // resource reference. recycle releases the typed array once the ids are copied out.
        TypedArray ary = mContext.getResources().obtainTypedArray(R.array.progress_query_img_num);
        int len = ary.length();
        itemIcon = new int[len];
        for (int i = 0; i < len; i++) {
            itemIcon[i] = ary.getResourceId(i, 0);
        }
        ary.recycle();
    }

    @Override
    public int getCount() {
        return itemIcon.length;
    }

    @Override
    public Object getItem(int position) {
        return itemIcon[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProgressQueryViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_progress_query, null);
            holder = new ProgressQueryViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.img_num);
            holder.lineView = convertView.findViewById(R.id.line);
            holder.tagNameView = (TextView) convertView.findViewById(R.id.tv_tag_name);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ProgressQueryViewHolder) convertView.getTag();
        }
        holder.tagNameView.setText(itemText[position]);
        holder.iconView.setImageResource(itemIcon[position]);
        // A recycled row may still carry the current-step look from an earlier bind, so date and
        // content are reset here and reopened only for the current step.
        holder.dateView.setVisibility(View.INVISIBLE);
        holder.contentView.setVisibility(View.GONE);
        if (position == itemIcon.length - 1) {// 最后一项隐藏线段
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        // Rows before the current step get an enabled, unpressed icon and a lighter green label.
        if (index > position + 1) {
            holder.iconView.setEnabled(true);
            holder.iconView.setPressed(false);
            holder.tagNameView.setTextColor(mContext.getResources().getColor(R.color.color_green_b7db82));
        } else if (index == position + 1) {
            holder.tagNameView.setTextColor(mContext.getResources().getColor(R.color.color_green_92cb2d));
            holder.dateView.setVisibility(View.VISIBLE);
            holder.contentView.setVisibility(View.VISIBLE);
            holder.iconView.setEnabled(true);
            holder.iconView.setPressed(true);
        } else {
            // Steps after the current one, or every step while index is -1, get a disabled icon
            // and a grey label.
            holder.iconView.setEnabled(false);
            holder.iconView.setPressed(false);
            holder.tagNameView.setTextColor(mContext.getResources().getColor(R.color.color_black_666666));
        }
        if (mSiCardStateQueryDTO != null) {
            if (index == position + 1) {
                holder.dateView.setText(mSiCardStateQueryDTO.getOperTime());
                // Positions 0 to 4 show only the time. Position 5 adds a line from the prigress_f
                // format, and positions 6 and 7 a line from prigress_finish, each formatted with
                // the DTO's name and then its place.
                switch (position) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    holder.dateView.setText(mSiCardStateQueryDTO.getOperTime());
                    holder.contentView.setVisibility(View.GONE);

                    break;
                case 5:
                    holder.contentView.setVisibility(View.VISIBLE);
                    String format = mContext.getResources().getString(R.string.prigress_f);

                    String progressText = String.format(format, mSiCardStateQueryDTO.getName(),
                            mSiCardStateQueryDTO.getPlace());

                    holder.contentView.setText(progressText);

                    break;
                case 6:
                case 7:
                    holder.contentView.setVisibility(View.VISIBLE);
                    String finishFormat = mContext.getResources().getString(R.string.prigress_finish);

                    String finishText = String.format(finishFormat, mSiCardStateQueryDTO.getName(),
                            mSiCardStateQueryDTO.getPlace());

                    holder.contentView.setText(finishText);

                    break;
                default:
                    break;
                }
            }
        }
        return convertView;
    }


    class ProgressQueryViewHolder {
        ImageView iconView;
        View lineView;
        TextView tagNameView;
        TextView dateView;
        TextView contentView;
    }
}
