/*
 * Drives an expandable list of social insurance contribution lines, one group per line. Each group
 * shows the insurance type and the personal contribution, plus base and employer columns in worker
 * mode. Amount cells go through setViewData, which shows either a paid, unpaid or no-data icon or
 * a formatted amount. A group gets a single child with its organization and area only outside
 * worker mode, when a unit name was given and the line's organization differs from it. Group and
 * child rows share one holder class, each filling its own fields.
 */
package com.valrevan.ebao.hall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.AmountFormatter;
import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao123.std.pay.dto.SocInsDetDTO;

import java.util.ArrayList;
import java.util.List;

public class CusSiPaymentDetailAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * setData copies the given entries into this list, so later changes to the caller's list do
     * not show until setData is called again.
     */
    private ArrayList<SocInsDetDTO.CollDetail> mData = new ArrayList<SocInsDetDTO.CollDetail>();
    private String STATU_FLAG_PAY = "Y";
    private String STATU_FLAG_NOPAY = "N";
    private String STATU_FLAG_NOTIINSURED = "";
    private String unit;
    private boolean isWorker;

    /**
     * @param context
     * @param isWorker   true 时显示缴费基数和单位缴费两列，且各组没有子项
     * @param unit       非空时，单位名称与之不同的组带有一个显示单位和区县的子项
     */
    public CusSiPaymentDetailAdapter(Context context, boolean isWorker, String unit) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.unit = unit;
        this.isWorker = isWorker;
    }

    public void setData(List<SocInsDetDTO.CollDetail> mData) {
        this.mData.clear();
        this.mData.addAll(mData);
        this.notifyDataSetChanged();
    }

    /**
     * 设置value
     */
    private void setViewData(TextView tv, String text){
        // Text is cleared first so a recycled view does not keep an old amount when an icon is
        // shown.
        tv.setText("");
        if (!TextUtils.isEmpty(text)){
            // The literal "-1.0" and "Y" both get the paid icon and "N" gets the unpaid icon. Any
            // other non-empty value is formatted as an amount with the icon removed, and empty or
            // null gets the no-data icon.
            if(text.equals("-1.0")){
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.social_icon_pay), null);
            }else if(STATU_FLAG_PAY.equals(text)){
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.social_icon_pay), null);
            }else if(STATU_FLAG_NOPAY.equals(text)){
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.social_icon_unpaid), null);
            }else {
                tv.setText(AmountFormatter.format(text));
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }else{
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.social_icon_nothing), null);
        }
    }


    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // No children in worker mode or when unit is empty; otherwise one child unless the line's
        // org name equals unit. For example, unit "A" with a line from org "B" gives one child,
        // while a line from "A" gives none.
        return isWorker ? 0: (TextUtils.isEmpty(unit) ? 0 : (unit.equals(mData.get(groupPosition).getOrg_name()) ? 0 : 1));
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the position itself, not the entry.
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mData.get(groupPosition).getArea_name();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_sipayment_detail_parent, null);

            holder.tvType = (TextView) convertView.findViewById(R.id.si_type);
            holder.tvBaseLine = (TextView) convertView.findViewById(R.id.si_base_line);
            holder.tvUnity = (TextView) convertView.findViewById(R.id.si_unity);
            holder.tvPerson = (TextView) convertView.findViewById(R.id.si_person);
            holder.imgArrow = (ImageView) convertView.findViewById(R.id.img_arrow);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SocInsDetDTO.CollDetail collDetail = mData.get(groupPosition);
        holder.tvType.setText(FormatUtils.formatString(collDetail.getInsure_type_name()));
        // Outside worker mode the base and employer columns are set to GONE, so they are removed
        // from the row rather than left blank.
        if (isWorker) {
            holder.tvBaseLine.setVisibility(View.VISIBLE);
            holder.tvUnity.setVisibility(View.VISIBLE);
            holder.tvBaseLine.setText(FormatUtils.formatString(collDetail.getBasic_money()));
            setViewData(holder.tvUnity, collDetail.getOrg_money());
        } else {
            holder.tvBaseLine.setVisibility(View.GONE);
            holder.tvUnity.setVisibility(View.GONE);
        }

        setViewData(holder.tvPerson, collDetail.getPersonal_money());

        // The arrow shows only for groups that have a child; INVISIBLE keeps its space in the row.
        if(getChildrenCount(groupPosition) == 1){
            if (isExpanded){
                holder.imgArrow.setImageResource(R.drawable.health_icon_arrow_unfold);
            } else {
                holder.imgArrow.setImageResource(R.drawable.health_icon_arrow_packup);
            }
            holder.imgArrow.setVisibility(View.VISIBLE);
        }else{
            holder.imgArrow.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_sipayment_detail_child, null);
            holder.tvOrgName = (TextView) convertView.findViewById(R.id.tv_si_org_name);
            holder.tvCounty = (TextView) convertView.findViewById(R.id.tv_county);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The child repeats the group's organization and area, and getChildrenCount only offers it
        // when the organization differs from unit.
        holder.tvOrgName.setText(mData.get(groupPosition).getOrg_name());
        holder.tvCounty.setText(mData.get(groupPosition).getArea_name());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable.
        return false;
    }

    class ViewHolder{
        TextView  tvType;
        TextView  tvBaseLine;
        TextView  tvUnity;
        TextView  tvPerson;
        ImageView imgIcon;
        LinearLayout llLayout;
        TextView  tvOrgName;
        TextView  tvCounty;
        ImageView imgArrow;
    }
}
