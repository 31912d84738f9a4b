/*
 * Feeds a ViewPager from a fixed list of ready-made page views, adding a page to the container
 * when it is instantiated and removing it when it is destroyed.
 */
package com.valrevan.ebao.index.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of the welcome guide, one prepared view each.
 */
public class WelcomePagerAdapter extends PagerAdapter {

	private List<View> mList;

	public WelcomePagerAdapter(List<View> list) {
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so an identity comparison is
		// enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = mList.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
