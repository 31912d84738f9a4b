/*
 * Hosts two evaluation tabs in an EbaoLazyViewPager, with a row of tab texts and an underline
 * image. Tapping a tab label sets the pager's page. Scrolling moves the underline by the scroll
 * offset, and selecting a page recolors the tab texts. initTabLineWidth fills screenWidth, which
 * the scroll math reads.
 */
package com.valrevan.ebao.personal.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.personal.adapter.FragmentAdapter;
import com.valrevan.ebao.personal.fragment.HaveEvalFragment;
import com.valrevan.ebao.personal.fragment.UnevalFragment;
import com.valrevan.ebao.view.EbaoLazyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评价，包含待评价和已评价两个子fragment，各自请求自己的列表
 */
public class NewMineEvaluateActivity extends BaseActivity implements View.OnClickListener {

	private TextView mTabUnevalTv;
	private TextView mTabHaveEvalTv;
	private ImageView mTabLineIv;
	private EbaoLazyViewPager mPageVp;

	/**
	 * The list order fixes the tab indexes: 0 uneval, 1 have eval.
	 */
	private List<Fragment> mFragmentList = new ArrayList<Fragment>();
	private FragmentAdapter mFragmentAdapter;

	private int screenWidth;//屏幕宽度

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_evaluate);
		setTitle("我的评价");
		initView();
		init();
		// Fills screenWidth; until this runs, onPageScrolled would compute a left margin of 0.
		initTabLineWidth();
	}

	private void initView() {
		mTabUnevalTv = (TextView) findViewById(R.id.uneval_tv);
		mTabHaveEvalTv = (TextView) findViewById(R.id.have_eval_tv);
		mTabLineIv = (ImageView) findViewById(R.id.id_tab_line_iv);
		mPageVp = (EbaoLazyViewPager) findViewById(R.id.evaluate_page_vp);
		findViewById(R.id.tab_uneval_ll).setOnClickListener(this);
		findViewById(R.id.tab_have_eval_ll).setOnClickListener(this);
	}

	private void init() {
		mFragmentList.add(new UnevalFragment());
		mFragmentList.add(new HaveEvalFragment());

		mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
		mPageVp.setAdapter(mFragmentAdapter);
		// Set before the listener is attached, so onPageSelected is not called for the first page
		// and the starting tab colors are whatever the layout sets.
		mPageVp.setCurrentItem(0);
		mPageVp.setOnPageChangeListener(new EbaoLazyViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// 根据滑动偏移移动下方游标，每个标签占半个屏幕宽
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
				// Position plus fraction, times half the width: on a 1080 px screen, halfway from
				// tab 0 to tab 1 gives 0.5 * 540 = 270 px.
				lp.leftMargin = (int) ((position + positionOffset) * (screenWidth * 1.0 / 2));
				mTabLineIv.setLayoutParams(lp);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageSelected(int position) {
				// Both texts go back to the default color first, so only the selected tab ends up
				// highlighted.
				resetTextView();
				switch (position) {
					// There is no default case; with two fragments only positions 0 and 1 occur.
					case 0:
						mTabUnevalTv.setTextColor(getResources().getColor(R.color.color_blue_009eef));
						break;
					case 1:
						mTabHaveEvalTv.setTextColor(getResources().getColor(R.color.color_blue_009eef));
						break;
				}
			}
		});
	}

	private void initTabLineWidth() {
		DisplayMetrics dpMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
		screenWidth = dpMetrics.widthPixels;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
		// Half of the screen, because there are two tabs.
		lp.width = screenWidth / 2;
		mTabLineIv.setLayoutParams(lp);
	}

	private void resetTextView() {
		mTabUnevalTv.setTextColor(getResources().getColor(R.color.color_black_484747));
		mTabHaveEvalTv.setTextColor(getResources().getColor(R.color.color_black_484747));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tab_uneval_ll:
				// This goes through the pager, so the pager's listener, not this handler, updates
				// the underline and the tab colors.
				mPageVp.setCurrentItem(0);
				break;
			case R.id.tab_have_eval_ll:
				mPageVp.setCurrentItem(1);
				break;
		}
	}
}
