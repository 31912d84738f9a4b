/*
 * Shows a three-page first-run guide in a ViewPager, with a row of dot indicators under it.
 * onPageSelected turns the previously current dot grey and the dot at the new position blue. The
 * only way out is the enter button on the last page: it records that the guide was shown, which
 * LaunchActivity checks, then opens HomeActivity and finishes.
 */
package com.valrevan.ebao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.index.adapter.WelcomePagerAdapter;
import com.valrevan.ebao.util.FontSizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * app引导页
 * 
 */

public class WelcomeActivity extends BaseActivity {

	private Context mContext;
	// 装载三个引导界面的资源id
	private int[] mViewsId = new int[] { R.drawable.welcome1, R.drawable.welcome2, R.drawable.welcome3 };
	// 引导界面page
	private List<View> mList = new ArrayList<View>();
	// 引导页pager
	private ViewPager mPager;
	// 当前点
	private TextView mCurrDot;
	// 容器
	private LinearLayout mCheckDot;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;
		setContentView(R.layout.activity_welcome);
		// initView must run before initPager; the page listener is safe to set first because
		// mCurrDot only gets its value in initPager, before the adapter exists.
		initView();
		initPager();
	}

	/**
	 * 设置状态为已引导，并跳入路由首页面
	 */
	private void intoHomeActi() {
		// The flag is saved before navigating, so later launches go straight to HomeActivity.
		FontSizeUtils.setGuideShown(true, mContext);
		startActivity(new Intent(mContext, HomeActivity.class));
		finish();
	}

	/**
	 * 初始化设置
	 */
	private void initView() {
		mPager = (ViewPager) findViewById(R.id.welcome_pages);
		mCheckDot = (LinearLayout) findViewById(R.id.welcome_check_dot);

		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// 设置当前点灰色
				mCurrDot.setBackgroundResource(R.drawable.point_grey);
				// 获取当前页对应的点
				mCurrDot = (TextView) mCheckDot.getChildAt(position);
				// 设置当前页点蓝色
				mCurrDot.setBackgroundResource(R.drawable.point_blue);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * pager设置
	 */
	private void initPager() {
		int length = mViewsId.length;

		// Both values come from the same dimension, so each dot is four times as wide as it is
		// tall; with 8 px that gives a 32×8 dot with an 8 px left margin.
		int p_value = (int) this.getResources().getDimension(R.dimen.head_circle_margin);
		int g_value = (int) this.getResources().getDimension(R.dimen.head_circle_margin);

		// 引导页_1
		View page_1 = LayoutInflater.from(mContext).inflate(R.layout.guide_access_pager1, null);
		// 引导页_2
		View page_2 = LayoutInflater.from(mContext).inflate(R.layout.guide_access_pager2, null);
		// 快速办事引导页
		View page_last = initLastPager();

		mList.add(page_1);
		mList.add(page_2);
		mList.add(page_last);

		for (int i = 0; i < length; i++) {	
			// 添加点
			TextView view = new TextView(mContext);
			// 如果是当前页，点设置为蓝色
			if (i == 0) {
				mCurrDot = view;
				mCurrDot.setBackgroundResource(R.drawable.point_blue);
			} else {
				view.setBackgroundResource(R.drawable.point_grey);
			}

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(p_value * 4, p_value);
			layoutParams.leftMargin = g_value;

			//放置到容器中
			mCheckDot.addView(view, layoutParams);
		}
		// The adapter is set last, after all three pages and dots exist.
		mPager.setAdapter(new WelcomePagerAdapter(mList));

	}

	/**
	 * 设置进入主页的布局
	 * 
	 */
	private View initLastPager() {
		// The last page holds the enter button, which leaves the guide.
		View view_last = LayoutInflater.from(mContext).inflate(R.layout.fast_access_pager, null);

		// 设置点击事件
		view_last.findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				intoHomeActi();
			}
		});

		return view_last;
	}

}
