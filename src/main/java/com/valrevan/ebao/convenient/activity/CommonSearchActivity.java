/*
 * Base for search screens with a title search bar above a paged list. onCreate sets up the list
 * and a hidden empty view, then calls the ininView and setAdapter hooks followed by loadData,
 * which defaults to sendRequest. A search stores searchStr, resets curPage to 0 and sends a
 * request. Scrolling for more increments curPage and loads again, and cancelling restores the
 * default layout. Subclasses override the empty hooks, and every finishCallBack shows the empty
 * view.
 */
package com.valrevan.ebao.convenient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.AppConstants;
import com.valrevan.ebao.util.NetworkUtil;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.view.CommomSearchLayout;
import com.valrevan.ebao.view.ExpandTabView;

/**
 * <br><p><b>描述 :</b>
 * <br>右上角普通搜索
 * <br>
 *
 */
public class CommonSearchActivity extends BaseActivity implements View.OnFocusChangeListener, AutoListView.LoadListener{
	
	protected CommomSearchLayout layoutTitle;
	protected EditText mEditText;
	protected ExpandTabView mSingleTab;
	protected AutoListView listview;
	protected String searchStr;
	protected BaseAdapter adapter;
	protected BaseAdapter adapterSearch;
	protected  int curPage;
	/**
	 * Set on any search or cancel; initSearchStyle clears it.
	 */
	protected boolean isSearch = false;
	protected boolean isFirstLoad = true;
	/**
	 * True only for load-more page requests; searches and focus changes reset it so a new first
	 * page is fetched.
	 */
	protected boolean isLoad = false;
	protected boolean isLoadFormDb;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_search);
		layoutTitle = (CommomSearchLayout) findViewById(R.id.layout_search_title);
		mEditText = (EditText)findViewById(R.id.et_search);
		mEditText.clearFocus();
		mEditText.setOnFocusChangeListener(this);
		mSingleTab = (ExpandTabView) findViewById(R.id.btn_filter);
		listview = (AutoListView) findViewById(R.id.listview);
		listview.setHeaderVisible(false);
		listview.setOnLoadListener(this);
		listview.setPageSize(AppConstants.PAGE_SIZE_SEARCH);
		// The empty view is created up front but kept hidden until the first result arrives.
		emptyView=mEmptyView.createEmptyView(listview, "抱歉！暂无数据信息哦");
		listview.setEmptyView(emptyView);
		((TextView)findViewById(android.R.id.empty)).setVisibility(View.GONE);
		layoutTitle.setEditListenter(new CommomSearchLayout.SearchEditListener() {
			
			@Override
			public void onSearchFocus() {
				((TextView)findViewById(android.R.id.empty)).setVisibility(View.GONE);
				listview.setVisibility(View.GONE);
			}
			
			@Override
			public void onSearch(String searchContent, boolean isCancle) {
				isSearch = true;
				isLoad = false;
				if (isCancle) {
					// 取消搜索
					initSearchStyle();
					setDefaultView();
				} else {
					searchStr = searchContent;
					curPage = 0;
					sendRequest();
				}
			}
		});
		ininView();
		setAdapter();
		// Without network the list is hidden, but loadData still runs.
		if(!NetworkUtil.isNetworkAvailable()){
			listview.setVisibility(View.GONE);
		}else{
			listview.setVisibility(View.VISIBLE);
		}
		loadData();
	}
	
	protected void ininView() {
		
	}
	
	protected void loadData(){
		sendRequest();
	}

	protected void setAdapter() {
		listview.setAdapter(adapter);
	}

	protected void sendRequest() {
		
	}
	protected void setDefaultView(){
		
	}
	
	/**
	 * 当为数据库数据的时候会调用
	 */
	protected void loadDataFromDataBase(){
		// The default only ends the list's loading state; subclasses add their database loading.
		listview.onLoadComplete();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Focusing hides the edit box and filter tab and resets paging, so the next search starts
		// at page 0.
		if(hasFocus){
			mEditText.setVisibility(View.GONE);
			mSingleTab.setVisibility(View.GONE);
			layoutTitle.setFocus();
			listview.setVisibility(View.GONE);
			curPage = 0;
			isLoad = false;
		}
	}
	
	/**
	 * 初始化搜索布局
	 */
	public void initSearchStyle(){
		isSearch = false;
		searchStr = "";
		listview.setVisibility(View.VISIBLE);
		mEditText.setVisibility(View.VISIBLE);
		((TextView)findViewById(android.R.id.empty)).setVisibility(View.VISIBLE);
		layoutTitle.setDefaultMode(CommomSearchLayout.MODE_TEXT);
		if(mEmptyView!=null){
			mEmptyView.setMode(0);
		}
	}

	@Override
	public void onLoad() {
		isLoad = true;
		// Each load-more advances the page, e.g. from curPage 0 the next request asks for page 1.
		curPage++;
		loadData();
		
	}

	@Override
	public void onReLoadViewData() {
		// A reload marks the next load as first but keeps curPage.
		isFirstLoad = true;
		loadData();
	}
	
	@Override
	public void finishCallBack(String oper, String result, Object obj, String... args) {
		((TextView)findViewById(android.R.id.empty)).setVisibility(View.VISIBLE);
	}
	
}
