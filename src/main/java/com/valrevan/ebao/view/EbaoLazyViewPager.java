package com.valrevan.ebao.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of the information screen. Its pages load their data when they are created, so it adds
 * nothing to ViewPager.
 */
public class EbaoLazyViewPager extends ViewPager {

	public EbaoLazyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
