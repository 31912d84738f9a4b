/*
 * Hosts three news fragments in a swipeable pager, with a row of three tab titles and a sliding
 * underline. Tapping a tab moves the pager. Selecting a page recolors the titles and records
 * currentIndex. Scrolling shifts the underline by one third of the screen width per page, using
 * currentIndex and the scrolled position. The fragment order in mFragmentList fixes each tab's
 * index, and both onClick and onPageSelected rely on it.
 */
package com.valrevan.ebao.index.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.index.fragment.CountiesFragment;
import com.valrevan.ebao.index.fragment.ImpnewsFragment;
import com.valrevan.ebao.index.fragment.NoticeFragment;
import com.valrevan.ebao.personal.adapter.FragmentAdapter;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.view.EbaoLazyViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 社保资讯，包含三个子fragment
 * */
public class NewInformationListActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;

    private TextView mTabImpnewsTv;
    private TextView mTabCountiesTv;
    private TextView mTabNoticeTv;
    private LinearLayout tab_counties_ll;
    private LinearLayout tab_impnews_ll;
    private LinearLayout tab_notice_eval_ll;

    /**
     * Underline under the active tab; its width and left margin are set in pixels.
     */
    private ImageView mTabLineIv;


    private EbaoLazyViewPager mPageVp;

    private CountiesFragment mCountiesFragment;
    private ImpnewsFragment mImpnewsFg;
    private NoticeFragment mNoticeFg;

    /**
     * Order matters: impnews is page 0, counties is page 1 and notice is page 2.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private FragmentAdapter mFragmentAdapter;
    private AutoListView have_evaluate_listview;
    private AutoListView evaluate_listview;

    /**
     * Set in initTabLineWidth; one tab slot is screenWidth / 3 pixels.
     */
    private int screenWidth;//屏幕宽度
    /**
     * Index of the last selected page; it is the anchor for the underline offsets in
     * onPageScrolled.
     */
    private int currentIndex;//当前页下标
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infor);
        setTitle(R.string.index_information);
        initView();
        init();
        // Reads the display width and sizes the underline to one slot.
        initTabLineWidth();
    }

    private void initView() {
        mContext = this;
        mTabImpnewsTv = (TextView) findViewById(R.id.impnews_tv);
        mTabCountiesTv = (TextView) findViewById(R.id.counties_tv);
        mTabNoticeTv=(TextView)findViewById(R.id.notice_tv);
        tab_impnews_ll = (LinearLayout) findViewById(R.id.tab_impnews_ll);
        tab_counties_ll = (LinearLayout) findViewById(R.id.tab_counties_ll);
        tab_notice_eval_ll = (LinearLayout) findViewById(R.id.tab_notice_eval_ll);
        mTabLineIv=(ImageView)findViewById(R.id.id_tab_line_iv);
        mPageVp = (EbaoLazyViewPager) findViewById(R.id.infor_page_vp);
       tab_impnews_ll.setOnClickListener(this);
        tab_counties_ll.setOnClickListener(this);
        tab_notice_eval_ll.setOnClickListener(this);

    }

    private void init() {
        mImpnewsFg = new ImpnewsFragment();
        mCountiesFragment = new CountiesFragment();
        mNoticeFg = new NoticeFragment();
        mFragmentList.add(mImpnewsFg);
        mFragmentList.add(mCountiesFragment);
        mFragmentList.add(mNoticeFg);

        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(),mFragmentList);
        mPageVp.setAdapter(mFragmentAdapter);
        mPageVp.setCurrentItem(0);
        mPageVp.setOnPageChangeListener(new EbaoLazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
                Log.e("offset:", positionOffset + "");
                // 根据滑动偏移移动下方游标
                if(currentIndex==0&&position==0){
                    // Dragging from page 0 toward page 1: with a 1080 pixel width a slot is 360,
                    // so an offset of 0.5 gives a margin of 180.
                    lp.leftMargin = (int) (positionOffset * (screenWidth* 1.0 /3)+currentIndex*(screenWidth/3));
                }else if(currentIndex==1&&position==0){
                    // Dragging from page 1 back toward page 0: position is 0 and the offset falls
                    // from 1, so an offset of 0.25 gives -0.75 * 360 + 360 = 90.
                    lp.leftMargin = (int) (-(1-positionOffset) * (screenWidth* 1.0 /3)+currentIndex*(screenWidth/3));
                }else if(currentIndex==1&&position==1){
                    // The same forward motion as the first case, shifted right by one slot.
                    lp.leftMargin = (int) (positionOffset * (screenWidth* 1.0 /3) + currentIndex * (screenWidth/3));
                }else if(currentIndex==2&&position==1){
                    // Dragging back from page 2 toward page 1 mirrors the second case, with a base
                    // of two slots.
                    lp.leftMargin = (int) (-(1-positionOffset) * (screenWidth* 1.0 /3) +currentIndex*(screenWidth/3));
                }
                mTabLineIv.setLayoutParams(lp);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the selected page's title turns blue; the others go back to the default
                // color.
                resetTextView();
                switch (position) {
                    case 0:
                        mTabImpnewsTv.setTextColor(getResources().getColor(R.color.color_blue_009eef));
                        break;
                    case 1:
                        mTabCountiesTv.setTextColor(getResources().getColor(R.color.color_blue_009eef));
                        break;
                    case 2:
                        mTabNoticeTv.setTextColor(getResources().getColor(R.color.color_blue_009eef));
                        break;
                }
                // Updated when a page is selected, not while scrolling, so the underline is
                // measured from the previously selected page.
                currentIndex=position;

            }
        });
    }

    private void initTabLineWidth() {
        DisplayMetrics dpMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        screenWidth = dpMetrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)
                mTabLineIv.getLayoutParams();
        // Integer division; for example, 1080 gives 360, and any remainder is dropped.
        lp.width = screenWidth / 3;
        mTabLineIv.setLayoutParams(lp);

    }

    /**
     * Sets all three titles to the default color before onPageSelected highlights one.
     */
    private void resetTextView() {
        mTabImpnewsTv.setTextColor(getResources().getColor(R.color.color_black_484747));
        mTabCountiesTv.setTextColor(getResources().getColor(R.color.color_black_484747));
        mTabNoticeTv.setTextColor(getResources().getColor(R.color.color_black_484747));

    }
    @Override
    public void onClick(View v) {
        // Maps each tab container to the page index of its fragment in mFragmentList.
        switch (v.getId()){
            case R.id.tab_impnews_ll:
                mPageVp.setCurrentItem(0);
                break;
            case R.id.tab_counties_ll:
                mPageVp.setCurrentItem(1);
                break;
            case R.id.tab_notice_eval_ll:
                mPageVp.setCurrentItem(2);
                break;
        }
    }
}
