/*
 * Builds the hall screen: three tab headers over one content area that holds a single child
 * fragment at a time. A tab click goes to showPage, which swaps the attached fragment in one
 * transaction and then calls selectTab to recolor the headers and move the underline. The
 * underline is one third of the screen wide, and its left margin is the tab index times that
 * width.
 */
package com.valrevan.ebao.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.hall.fragment.EmploymentFragment;
import com.valrevan.ebao.hall.fragment.OtherFragment;
import com.valrevan.ebao.hall.fragment.SocialSecurityFragment;
import com.valrevan.ebao.huaian.R;

/**
 * 大厅：社会保障、就业、其他三个分页
 */
public class NewHallFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * The array order fixes the tab indexes: 0 social security, 1 employment, 2 other.
	 */
	private Fragment[] mFragments;
	/**
	 * Header texts in the same order as mFragments.
	 */
	private TextView[] mTabTexts;
	/**
	 * The underline under the chosen tab.
	 */
	private ImageView mTabLineIv;
	/**
	 * Read once in initTabLineWidth. selectTab uses it for the underline position.
	 */
	private int screenWidth;
	/**
	 * Index of the page now attached. showPage detaches it before attaching another.
	 */
	private int currentIndex;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is kept between calls, so setup happens only once and later calls return the
		// same view tree.
		if (view == null) {
			// Inflated only on the first call; later calls return the same view.
			view = inflater.inflate(R.layout.fragment_new_hall, null);
			TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
			tv_title.setText("大厅");
			mTabTexts = new TextView[] { (TextView) view.findViewById(R.id.hall_social_tv),
					(TextView) view.findViewById(R.id.hall_employment_tv),
					(TextView) view.findViewById(R.id.hall_other_tv) };
			view.findViewById(R.id.tab_hall_social_ll).setOnClickListener(this);
			view.findViewById(R.id.tab_hall_employment_ll).setOnClickListener(this);
			view.findViewById(R.id.tab_hall_other_ll).setOnClickListener(this);
			mTabLineIv = (ImageView) view.findViewById(R.id.id_hall_tab_line_iv);
			// Must run before selectTab, which needs screenWidth to place the underline.
			initTabLineWidth();

			mFragments = new Fragment[] { new SocialSecurityFragment(), new EmploymentFragment(),
					new OtherFragment() };
			// Only the shown page is attached, so only it is resumed and receives results.
			getChildFragmentManager().beginTransaction()
					.add(R.id.hall_content, mFragments[0]).commit();
			// Matches the page just added, so showPage(0) does nothing.
			currentIndex = 0;
			selectTab(0);
		}
		return view;
	}

	private void initTabLineWidth() {
		DisplayMetrics dpMetrics = getResources().getDisplayMetrics();
		screenWidth = dpMetrics.widthPixels;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
		// On a 1080-pixel-wide screen the underline is 360 pixels wide.
		lp.width = screenWidth / 3;
		mTabLineIv.setLayoutParams(lp);
	}

	@Override
	public void onClick(View v) {
		// Clicks on views with other ids are ignored.
		switch (v.getId()) {
			case R.id.tab_hall_social_ll:
				showPage(0);
				break;
			case R.id.tab_hall_employment_ll:
				showPage(1);
				break;
			case R.id.tab_hall_other_ll:
				showPage(2);
				break;
		}
	}

	/**
	 * Detaches the shown page and attaches (or first adds) the chosen one.
	 */
	private void showPage(int index) {
		// Tapping the current tab changes nothing.
		if (index == currentIndex) {
			return;
		}
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		ft.detach(mFragments[currentIndex]);
		// A page shown before was detached when it was left and is attached again. A page never
		// shown is not detached, so it is added for the first time.
		if (mFragments[index].isDetached()) {
			ft.attach(mFragments[index]);
		} else {
			ft.add(R.id.hall_content, mFragments[index]);
		}
		ft.commit();
		// Updated after the commit so the next switch detaches this page.
		currentIndex = index;
		selectTab(index);
	}

	/**
	 * The chosen tab turns blue and the underline moves under it.
	 */
	private void selectTab(int index) {
		for (int i = 0; i < mTabTexts.length; i++) {
			mTabTexts[i].setTextColor(getResources().getColor(
					i == index ? R.color.color_blue_009eef : R.color.color_black_484747));
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
		// On a 1080-pixel-wide screen, index 2 gives a left margin of 2 × 360 = 720.
		lp.leftMargin = index * (screenWidth / 3);
		mTabLineIv.setLayoutParams(lp);
	}
}
