/*
 * Shows claim payment items as an expandable list: each ClmPayDTO in the list is a group row with
 * its display name, formatted money and an arrow, and that DTO's detail list supplies the group's
 * child rows. The list passed to the constructor is held directly and read on every call, so group
 * and child counts follow whatever that list holds when the view redraws. Both row kinds reuse
 * recycled views through a holder stored as the view's tag, so each bind has to set every field
 * again.
 */
package com.valrevan.ebao.convenient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.AmountFormatter;
import com.valrevan.ebao123.std.clmana.dto.ClmPayDTO;

import java.util.ArrayList;
import java.util.List;

public class PayformAdapter extends BaseExpandableListAdapter {
	private Context context;
	private List<ClmPayDTO> mList = new ArrayList<>();
	private LayoutInflater mInflater;

	public PayformAdapter(Context context, List<ClmPayDTO> mList) {
		this.context = context;
		this.mList = mList;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getGroupCount() {
		return mList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group without a detail list has no children.
		return mList.get(groupPosition).getDtl_list() == null ? 0 : mList.get(groupPosition).getDtl_list().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// The list view asks only for child positions below what getChildrenCount reported, so the
		// detail list exists for any position requested here.
		return mList.get(groupPosition).getDtl_list().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, and hasStableIds reports false, so the list view does not rely
		// on them to track rows across data changes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids restart at 0 in each group, so they are unique only within one group.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		final ClmPayDTO dto = mList.get(groupPosition);
		// A null convertView means no recycled row is available; the layout is inflated once and
		// its views cached in the holder so later binds skip findViewById.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_statement_form,
					null);
			holder = new GroupViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.statements_disp_name);
			holder.money = (TextView) convertView.findViewById(R.id.statements_disp_money);
			holder.arrow = (ImageView) convertView.findViewById(R.id.statements_arrow);
			convertView.setTag(holder);

		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		// Resource 0 clears the arrow for groups with no details.
		if (null == mList.get(groupPosition).getDtl_list() || getChildrenCount(groupPosition) < 1) {
			holder.arrow.setImageResource(0);
		} else {
			// Every branch sets the arrow image, since a recycled row still shows whatever image
			// the previous group left on it.
			if (isExpanded) {
				holder.arrow.setImageResource(R.drawable.health_icon_arrow_unfold);
			} else {
				holder.arrow.setImageResource(R.drawable.health_icon_arrow_packup);
			}
		}
		holder.name.setText(dto.getDisp_name());
		holder.money.setText(AmountFormatter.format(dto.getMoney()));
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {
		DetailViewHolder holder;
		// Detail entries are ClmPayDTOs too and show the same name and formatted money fields
		// as their group.
		final ClmPayDTO dto = mList.get(groupPosition).getDtl_list().get(childPosition);
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_statements_detail,
					null);
			holder = new DetailViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.payform_detail_name);
			holder.money = (TextView) convertView.findViewById(R.id.payform_detail_money);
			convertView.setTag(holder);
		} else {
			holder = (DetailViewHolder) convertView.getTag();
		}
		holder.name.setText(dto.getDisp_name());
		holder.money.setText(AmountFormatter.format(dto.getMoney()));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are selectable only in groups that have at least one detail entry; every child
		// of such a group is selectable.
		if (null == mList.get(groupPosition).getDtl_list() || getChildrenCount(groupPosition) < 1) {
			return false;
		}
		return true;
	}

	class GroupViewHolder {
		TextView name;
		TextView money;
		ImageView arrow;

	}

	class DetailViewHolder {
		TextView name;
		TextView money;
	}
}
