/*
 * Colours a status label by matching its text against four fixed status names, giving each a
 * background drawable and text colour.
 */
package com.valrevan.ebao.personal.style;

import android.content.Context;
import android.widget.TextView;

import com.valrevan.ebao.huaian.R;

public class StatusStyler {

	/**
	 * Matching is exact; any other text leaves the label's current style unchanged, and a null
	 * status throws because equals is called on it. The last two names share the green style.
	 */
	public static void setStatusStyle(Context mContext, TextView textview, String status) {
	
		if(status.equals("门诊")){			
			textview.setBackgroundResource(R.drawable.would_bule_item);
			textview.setTextColor(mContext.getResources().getColor(R.color.color_blue_009eef));
		}else if(status.equals("药店购药")){
			textview.setBackgroundResource(R.drawable.would_orange_item);
			textview.setTextColor(mContext.getResources().getColor(R.color.color_orange_f4aa33));
		}else if(status.equals("住院")){
			textview.setBackgroundResource(R.drawable.would_green_item);
			textview.setTextColor(mContext.getResources().getColor(R.color.color_green_92cb2d));
		}else if(status.equals("重症慢病")){
			textview.setBackgroundResource(R.drawable.would_green_item);
			textview.setTextColor(mContext.getResources().getColor(R.color.color_green_92cb2d));
		}
	}
	
	/**
	 * The same green style as the last two statuses, applied without checking any text.
	 */
	public static void setGreenStyle(Context mContext, TextView textview){
		textview.setBackgroundResource(R.drawable.would_green_item);
		textview.setTextColor(mContext.getResources().getColor(R.color.color_green_92cb2d));
	}
}
