/*
 * Lists monthly social insurance payment rows, each showing a date plus five icons for the
 * endowment, medical, maternity, injury and unemployment payment states. setData copies the given
 * rows and redraws. getView maps each state through getPayImage to a paid, unpaid or nothing icon,
 * and setMed_treat_code decides whether the date is shown as received or reformatted.
 */
package com.valrevan.ebao.hall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao123.std.pay.dto.SocInsStatDTO.PayStat;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:缴费信息查询 adpater
 */
public class CustomPaymentAdapter extends BaseAdapter {
	public static final String HAVE_PAY = "Y";
	public static final String WOULD_PAY = "N";
	public static final String NO_JOIN = "";
	private ArrayList<PayStat> mData = new ArrayList<PayStat>();
	private LayoutInflater mInflater;
	/**
	 * Not set in the constructor, so until setMed_treat_code is called the date is reformatted.
	 */
	private String med_treat_code;

	public CustomPaymentAdapter(Context context){
		this.mInflater = LayoutInflater.from(context);
		
	}

	public void setData(List<PayStat> mData) {
		this.mData.clear();
		this.mData.addAll(mData);
		this.notifyDataSetChanged();
	}

	public void setMed_treat_code(String med_treat_code) {
		this.med_treat_code = med_treat_code;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public PayStat getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_activity_search_payment, null);
			// Views are located by position, not by id. The root's first child must be a group
			// holding the date text and then the five images in this order, or these casts fail.
			holder.tvDate = (TextView) ((ViewGroup)((ViewGroup)convertView).getChildAt(0)).getChildAt(0);
			holder.imgEndowment = (ImageView) ((ViewGroup)((ViewGroup)convertView).getChildAt(0)).getChildAt(1);
			holder.imgMedical = (ImageView) ((ViewGroup)((ViewGroup)convertView).getChildAt(0)).getChildAt(2);
			holder.imgMaternity = (ImageView) ((ViewGroup)((ViewGroup)convertView).getChildAt(0)).getChildAt(3);
			holder.imgInjury = (ImageView) ((ViewGroup)((ViewGroup)convertView).getChildAt(0)).getChildAt(4);
			holder.imgUnemployment = (ImageView) ((ViewGroup)((ViewGroup)convertView).getChildAt(0)).getChildAt(5);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}

		// With code "1" the raw pay date is shown; otherwise it is parsed as yyyyMM and shown as
		// yyyy-MM, so a six-digit year-month gains a dash after the year.
		if ("1".equals(med_treat_code)) {
			holder.tvDate.setText(getItem(position).getPay_date());
		} else {
			holder.tvDate.setText(DateUtil.format(DateUtil.parse(getItem(position).getPay_date(),"yyyyMM"),"yyyy-MM"));
		}

		// Keeps the raw pay date on the row under a keyed tag, apart from the holder tag.
		convertView.setTag(R.id.pension_month, getItem(position).getPay_date());
		holder.imgEndowment.setImageResource(getPayImage(mData.get(position).getEndowment_state()));
		holder.imgMedical.setImageResource(getPayImage(mData.get(position).getMedical_state()));
		holder.imgUnemployment.setImageResource(getPayImage(mData.get(position).getUnemployment_state()));
		holder.imgInjury.setImageResource(getPayImage(mData.get(position).getInjury_state()));
		holder.imgMaternity.setImageResource(getPayImage(mData.get(position).getMaternity_state()));
		return convertView;
	}

	int getPayImage(String state){
		// "Y" gives the paid icon and "N" the unpaid icon; everything else, including empty and
		// null, keeps the nothing icon.
		int dresid = R.drawable.social_icon_nothing;
		if (HAVE_PAY.equals(state)){
			dresid = R.drawable.social_icon_pay;
		}else if(WOULD_PAY.equals(state)){
			dresid = R.drawable.social_icon_unpaid;
		}else if (NO_JOIN.equals(state)){
		}
		return dresid;
	}
	
	class ViewHolder {
		TextView tvDate;
		ImageView imgEndowment;
		ImageView imgMedical;
		ImageView imgUnemployment;
		ImageView imgInjury;
		ImageView imgMaternity;
	}
}
