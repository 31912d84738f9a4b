/*
 * Drives an expandable list of medical insurance payment records. Each group row shows pay date,
 * pay state and personal amount, and each group has exactly one child holding the record's
 * details. The isWork flag picks the child layout: a plain one with area and bill state, or a
 * worker one that also lists one inflated row per detail entry inside a container. refreshListData
 * replaces the list and redraws, while setWork changes the mode without a redraw, so the new mode
 * shows once views are next bound. Group and child views are recycled through holders kept in the
 * view tag.
 */
package com.valrevan.ebao.hall.adapter;

import android.content.Context;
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
import com.valrevan.ebao123.std.pay.dto.MedInsStatDTO;

import java.util.ArrayList;
import java.util.List;

public class CusMiPaymentAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Starts empty so counts work before the first refresh; the refresh methods replace this
     * reference with the caller's list rather than copying it.
     */
    private List<MedInsStatDTO.PayStat> mList = new ArrayList<MedInsStatDTO.PayStat>();
    private boolean isWork;
    private LayoutInflater inflater;

    public CusMiPaymentAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the current isWork mode; only the two-argument overload changes it.
     */
    public void refreshListData(List<MedInsStatDTO.PayStat> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void refreshListData(List<MedInsStatDTO.PayStat> list, boolean isWork) {
        this.mList = list;
        this.isWork = isWork;
        notifyDataSetChanged();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // Child data comes from the group's own record, since each group has a single child.
        MedInsStatDTO.PayStat payStat = mList.get(groupPosition);
        ChildViewHolder holder = null;
        ChildViewHolder holderWorker = new ChildViewHolder();

        // A recycled view of the other layout (isWork changed since it was built) is not reused;
        // only the worker layout's holder has a container.
        if (convertView == null || (((ChildViewHolder) convertView.getTag()).llContainer != null) != isWork) {
            if (!isWork) {
                holder = new ChildViewHolder();
                convertView = inflater.inflate(R.layout.item_mi_payment_detail, null);
                holder.tvAddr = (TextView) convertView.findViewById(R.id.tv_addr);
                holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
                convertView.setTag(holder);
            } else {
                convertView = inflater.inflate(R.layout.item_mi_payment_detail_worker, null);
                holderWorker.tvOrgName = (TextView) convertView.findViewById(R.id.tv_org_name);
                holderWorker.tvBase = (TextView) convertView.findViewById(R.id.tv_base);
                holderWorker.tvAddr = (TextView) convertView.findViewById(R.id.tv_addr);
                holderWorker.tvBillState = (TextView) convertView.findViewById(R.id.tv_bill_state);
                holderWorker.tvAmount = (TextView) convertView.findViewById(R.id.tv_amount);
                holderWorker.llContainer = (LinearLayout) convertView.findViewById(R.id.ll_container);
                convertView.setTag(holderWorker);
            }
        } else {
            // A recycled view here has the layout of the current isWork mode.
            if (!isWork) {
                holder = (ChildViewHolder) convertView.getTag();
            } else {
                holderWorker = (ChildViewHolder) convertView.getTag();
            }
        }
        if (payStat != null) {
            if (!isWork) {
                holder.tvAddr.setText(FormatUtils.formatString(payStat.getArea_name()));
                holder.tvDate.setText(FormatUtils.formatString(payStat.getBill_state()));
            } else {
                // Resizes the container so it holds exactly one row per detail entry, reusing rows
                // already there. For example, 3 rows and 1 detail removes the last 2, while 1 row
                // and 3 details inflates rows with ids 1 and 2.
                int count = holderWorker.llContainer.getChildCount();
                int groupSize = payStat.getDetail().size();
                if (count > groupSize) {//删除
                    holderWorker.llContainer.removeViews(groupSize, count - groupSize);
                } else if (count < groupSize) {//新增
                    for (int i = count; i < payStat.getDetail().size(); i++) {
                        View detailView = inflater.inflate(R.layout.mi_payment_insurance, null);
                        // The id is the detail index, which is how the loop below finds each row
                        // again.
                        detailView.setId(i);
                        holderWorker.llContainer.addView(detailView);
                    }
                }
                holderWorker.tvOrgName.setText(FormatUtils.formatString(payStat.getOrg_name()));

                for (int i = 0; i < payStat.getDetail().size(); i++) {
                    // Rows are looked up by their index id rather than by their position in the
                    // container; the null check skips any index that has no matching view.
                    View detail = convertView.findViewById(i);
                    if (detail != null) {
                        TextView tvType = (TextView) detail.findViewById(R.id.tv_type);
                        // Each row shows the insurance type name followed by a colon, then the
                        // base, employer and personal amounts formatted by AmountFormatter.
                        tvType.setText(FormatUtils.formatString(payStat.getDetail().get(i).getInsure_type_name()) + ":");
                        TextView textView = (TextView) detail.findViewById(R.id.tv_base);
                        textView.setText(AmountFormatter.format(payStat.getDetail().get(i).getBasic_money()));
                        TextView orgCll = (TextView) detail.findViewById(R.id.tv_org_coll);
                        orgCll.setText(AmountFormatter.format(payStat.getDetail().get(i).getOrg_money()));
                        TextView self = (TextView) detail.findViewById(R.id.tv_self_coll);
                        self.setText(AmountFormatter.format(payStat.getDetail().get(i).getPersonal_noney()));
                    }
                }
                holderWorker.tvAddr.setText(FormatUtils.formatString(payStat.getArea_name()));
                holderWorker.tvBillState.setText(FormatUtils.formatString(payStat.getBill_state()));
                holderWorker.tvAmount.setText(AmountFormatter.format(payStat.getPersonal_account_money()));
            }
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, so any group can be expanded to its record's details.
        return 1;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Child and group both return the same record for a group position.
        return mList.get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Reports no groups when refreshListData was given a null list.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mi_payment, null);
            viewHolder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            viewHolder.tvPayState = (TextView) convertView.findViewById(R.id.tv_pay_statu);
            viewHolder.tvColl = (TextView) convertView.findViewById(R.id.tv_coll);
            viewHolder.arrowImage = (ImageView) convertView.findViewById(R.id.arrow);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }

        // The arrow icon is set on every bind because a recycled group view may come from a row in
        // the other expansion state.
        if (isExpanded) {
            viewHolder.arrowImage.setImageResource(R.drawable.health_icon_arrow_unfold);
        } else {
            viewHolder.arrowImage.setImageResource(R.drawable.health_icon_arrow_packup);
        }

        MedInsStatDTO.PayStat payStat = mList.get(groupPosition);
        viewHolder.tvDate.setText(payStat.getPay_date());
        viewHolder.tvPayState.setText(payStat.getPay_state());
        viewHolder.tvColl.setText(AmountFormatter.format(payStat.getPersonal_money()));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public boolean isWork() {
        return isWork;
    }

    /**
     * Changes the mode without notifying the list; calling refreshListData with the flag redraws
     * at once.
     */
    public void setWork(boolean work) {
        isWork = work;
    }

    class GroupViewHolder {
        TextView tvDate;
        TextView tvPayState;
        TextView tvColl;
        public ImageView arrowImage;
        public LinearLayout llContent;
    }

    class ChildViewHolder {
        TextView tvAddr;
        TextView tvDate;
        TextView tvOrgName;
        TextView tvBase;
        TextView tvBillState;
        TextView tvAmount;
        LinearLayout llContainer;
    }
}
