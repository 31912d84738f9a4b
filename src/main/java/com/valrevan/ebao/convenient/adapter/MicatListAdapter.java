/*
 * Backs an expandable list of MiCat entries: each entry is a group row, and each group has exactly
 * one child row showing its self-pay ratios. The int flag from the constructor, compared against
 * MicatListActivity constants, picks the mode. Drug mode shows the spec and manufacturer with a
 * fixed arrow, while other modes show a level value with an arrow that follows expansion; the
 * material and diagnosis modes also switch the child's base and city sections. setData appends a
 * page, setDefaultData clears and refills, and setSearchStrs sets the text that setTextPan
 * highlights in names and codes on the next draw.
 */
package com.valrevan.ebao.convenient.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.leos.data.format.FormatUtils;
import com.valrevan.ebao.convenient.activity.MicatListActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.AmountFormatter;
import com.valrevan.ebao.util.DisplayUtil;
import com.valrevan.ebao123.std.micat.dto.MiCatListDTO;

import java.util.ArrayList;
import java.util.List;

public class MicatListAdapter extends BaseExpandableListAdapter {

	private List<MiCatListDTO.MiCat> mList = new ArrayList<MiCatListDTO.MiCat>();
	private Context context;
	/**
	 * Mode selector compared with MicatListActivity constants; the one-argument constructor leaves
	 * it at 0.
	 */
	private int flag;
	/**
	 * Text to highlight in names and codes; null or empty turns highlighting off.
	 */
	private String searchStrs;
	public MicatListAdapter(Context context){
		this.context = context;
	}
	public MicatListAdapter(Context context,int flag){
		this.context = context;
		this.flag = flag;
	}

	/**
	 * This takes effect only when rows are next drawn, since nothing here calls
	 * notifyDataSetChanged.
	 */
	public void setSearchStrs(String searchStrs){
		this.searchStrs = searchStrs;
	}

	public void setData(List<MiCatListDTO.MiCat> list){
		// Appends, so successive pages accumulate; a null list adds nothing but still triggers a
		// redraw.
		if(list == null){
		}else{
			mList.addAll(list);
		}
		notifyDataSetChanged();
	}
	public void setDefaultData(List<MiCatListDTO.MiCat> list){
		// Clearing first makes this replace the whole list; a null list leaves it empty.
		mList.clear();
		if(list == null){
		}else{
			mList.addAll(list);
		}
		notifyDataSetChanged();
	}
    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, the ratio panel for that entry.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child row reads its data from the group entry, so only the position is returned
        // here.
        return childPosition;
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
        // Ids are plain positions that shift when the list changes, so they are reported as not
        // stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    	MicatGroupHolder holder;
        // Group rows are inflated once and their views cached in a holder on the tag.
        if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_micat, null);
			holder = new MicatGroupHolder();
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.lvlValue = (TextView) convertView.findViewById(R.id.tv_miItemLvlValue);
			holder.middleLayout = (RelativeLayout) convertView.findViewById(R.id.layout_middle);
			holder.code = (TextView) convertView.findViewById(R.id.tv_miItemCode);
			holder.specDesc = (TextView) convertView.findViewById(R.id.tv_specDesc);
			holder.manufName = (TextView) convertView.findViewById(R.id.tv_manufName);
			holder.arrowIcon = (ImageView) convertView.findViewById(R.id.img_specDesc);
			convertView.setTag(holder);
		} else {
			holder = (MicatGroupHolder) convertView.getTag();
		}

		MiCatListDTO.MiCat micat = mList.get(groupPosition);
		setTextPan(holder.name, micat.getMiItemName());
		// Reset before the mode branch so a recycled row does not keep a manufacturer line from an
		// earlier entry.
		holder.manufName.setVisibility(View.GONE);
		setTextPan(holder.code, micat.getMiItemCode());
		holder.arrowIcon.setVisibility(View.VISIBLE);
		// In drug mode the arrow drawable is fixed and does not reflect whether the group is
		// expanded.
		if(flag == MicatListActivity.INTENT_DRUGS){
			holder.specDesc.setText(micat.getSpecDesc());
			holder.arrowIcon.setImageResource(R.drawable.account_icon_arrow);
			if(TextUtils.isEmpty(micat.getManufName())){
				holder.manufName.setVisibility(View.GONE);
			}else{
				holder.manufName.setText(micat.getManufName());
				holder.manufName.setVisibility(View.VISIBLE);
			}
		}else {
			holder.manufName.setVisibility(View.GONE);
			holder.specDesc.setText(micat.getMiItemLvlValue());
			// Outside drug mode the arrow swaps drawables to match the group's expanded state.
			if(isExpanded){
				holder.arrowIcon.setImageResource(R.drawable.health_icon_arrow_unfold);
			}else{
				holder.arrowIcon.setImageResource(R.drawable.health_icon_arrow_packup);
			}
			holder.lvlValue.setVisibility(View.VISIBLE);
		}
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    	MicatChildHolder holder;
        MiCatListDTO.MiCat micat = mList.get(groupPosition);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_micat_child, null);
			holder = new MicatChildHolder();
			holder.baseRatio = (TextView) convertView.findViewById(R.id.tex_self_ratio_base);
			holder.materRatio = (TextView) convertView.findViewById(R.id.tex_self_ratio_mater);
			holder.cityRatio = (TextView) convertView.findViewById(R.id.tex_self_ratio_city);
			holder.lxRatio = (TextView) convertView.findViewById(R.id.tex_self_ratio_lx);
			holder.injRatio = (TextView) convertView.findViewById(R.id.tex_self_ratio_inj);
			holder.drugBaseLayout = (LinearLayout) convertView.findViewById(R.id.ll_drug_base);
			holder.drugCityLayout = (LinearLayout) convertView.findViewById(R.id.ll_drug_city);

			convertView.setTag(holder);
		} else {
			holder = (MicatChildHolder) convertView.getTag();
		}
		// Only the material and diagnosis modes set these sections; with any other flag they keep
		// whatever visibility the view was inflated or recycled with.
		if(flag == MicatListActivity.INTENT_MATERIAL){
			holder.drugBaseLayout.setVisibility(View.GONE);
			holder.drugCityLayout.setVisibility(View.GONE);
		}else if (flag == MicatListActivity.INTENT_DIAGNOSIS){
			holder.drugBaseLayout.setVisibility(View.VISIBLE);
			holder.drugCityLayout.setVisibility(View.VISIBLE);
		}
		// Each ratio goes through DisplayUtil.toRatioString and then setRatioText, which parses
		// the result as a fraction.
		setRatioText(holder.baseRatio, DisplayUtil.toRatioString(micat.getSelf_ratio_base()));
		setRatioText(holder.materRatio, DisplayUtil.toRatioString(micat.getSelf_ratio_mater()));
		setRatioText(holder.cityRatio, DisplayUtil.toRatioString(micat.getSelf_ratio_city()));
		setRatioText(holder.lxRatio, DisplayUtil.toRatioString(micat.getSelf_ratio_lx()));
		setRatioText(holder.injRatio, DisplayUtil.toRatioString(micat.getSelf_ratio_inj()));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the child row take part in click handling.
        return true;
    }

	/**
	 * One group row's views, kept on the row's tag while it is recycled.
	 */
	class MicatGroupHolder{
		TextView name;
		TextView code;
		TextView specDesc;//规格
		TextView manufName;//厂商
		TextView lvlValue;//等级值
		ImageView arrowIcon;
		RelativeLayout middleLayout;
	}

    /**
     * One child row's ratio views and the two sections hidden in material mode.
     */
    class MicatChildHolder{
    	TextView baseRatio;
    	TextView materRatio;
    	TextView cityRatio;
    	TextView lxRatio;
    	TextView injRatio;
		LinearLayout drugBaseLayout;
		LinearLayout drugCityLayout;
    }

	// highlights the search text inside the name
	private void setTextPan(TextView textView,String name){
		// Only the first match is coloured: name "ABCDBC" with search "BC" gives start 1 and end
		// 3, so only the first "BC" turns blue. SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from
		// growing when text is inserted at its edges.
		if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(searchStrs) && name.contains(searchStrs)){
			int start = name.indexOf(searchStrs);
			int end = start+searchStrs.length();
			SpannableString str = new SpannableString(name);
			int color = context.getResources().getColor(R.color.color_blue_009eef);
			str.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			textView.setText(str);
		}else{
			// With no name, no search text or no match, the text is passed through formatString
			// with no highlighting.
			textView.setText(FormatUtils.formatString(name));
		}
	}

	/**
	 * Turns a fraction into a percent label: "0.15" is multiplied by 100, formatted by
	 * AmountFormatter and followed by "%", while "0", null or unparseable text all show "0".
	 */
	private void setRatioText(TextView textView,String value){
		float f;
		try {
			f = Float.parseFloat(value);
		} catch (Exception e) {
			e.printStackTrace();
			f = 0;
		}
		textView.setText(f == 0 ?  "0" : AmountFormatter.format(f * 100) + "%");
	}

}
