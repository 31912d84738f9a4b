/*
 * Abstract base for location-driven search list screens. onCreate reads SearchPageType from the
 * intent, registers this activity with the org manager and the location client, builds the views,
 * calls the subclass initView, loads filters when global config exists, and starts locating unless
 * the mode is MODE_EDIT_CANCEL. Each location result updates the address label, stores longitude
 * and latitude as strings, and calls the subclass sendRequest. List results return through
 * finishCallBack, which hands them to loadListViewData or loadListErrView. In MODE_EDIT_CANCEL,
 * locating waits for the first onResume, guarded by isLoc.
 */
package com.valrevan.ebao.convenient.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valrevan.app.location.client.LocationClient;
import cn.valrevan.app.org.OrgConst;
import cn.valrevan.app.organization.OrgManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.valrevan.ebao.store.GlobalConfStore;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.AppConstants;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.view.CommomSearchLayout;
import com.valrevan.ebao.view.ExpandTabView;
import com.valrevan.ebao.view.filter.model.FilterItem;
import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.common.dto.SettingConditionDTO;
import com.valrevan.ebao123.common.dto.find.filter.FindSettingDTO;

import java.util.HashMap;

/**
 * 
 * 
 * 描述 底层菜单父类
 * 
 */
public abstract class BaseFindActivity extends BaseActivity implements View.OnClickListener,View.OnFocusChangeListener,
		BDLocationListener,AutoListView.LoadListener {

	static final String[] PERMISSIONS = new String[] {
		Manifest.permission.ACCESS_FINE_LOCATION,
		Manifest.permission.ACCESS_COARSE_LOCATION };
	public AutoListView mListview;
	protected RelativeLayout layoutSearch;
	protected LinearLayout mUnderLayout;
	protected EditText etSearch;
	// 顶部搜索框
	protected CommomSearchLayout searchTitleLayout;
	// 页面的搜索模式
	protected int SearchPageType;
	// 弹出框
	protected ExpandTabView mSingleTab, mDoubleTab;
	protected TextView mLocaTextView;
	private ImageView mImgRefresh;
	private Animation operatingAnim;
	// 地图自动定位的类成员
	protected LocationClient mBdClient;
	protected OrgManager org;
	protected BaseAdapter adapter;
	protected String emptyTip;
	
	/**
	 * True while a keyword search is active; a cancel clears it.
	 */
	protected boolean isHaveSearchKey = false;
	protected String serachKeyString = "";
	
	protected boolean isSearchKey = false;
	
	protected Context mContext;
	/**
	 * Filled as strings from each location fix and null until the first one; subclasses read them
	 * in sendRequest.
	 */
	protected String longitude;//经度
	protected String latitude;//纬度
	
	// 诊所查询标志
	protected boolean isLoc = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = BaseFindActivity.this;
		setContentView(R.layout.activity_find_pharmacy);
		SearchPageType = getIntent().getIntExtra("SearchPageType", CommomSearchLayout.MODE_EDIT_NO_FOCUS);
		// 先初始化定位
		initManagerObj();
		// 初始化界面的UI
		initCommonView();
		// The default initView binds the adapter field, so a subclass has to assign adapter before
		// this call reaches it.
		initView();
		if(GlobalConfStore.getGlobalConf()!=null){
			getFilterInfo();
		}
		if(SearchPageType!=CommomSearchLayout.MODE_EDIT_CANCEL){
			getLocationInfo();
		}
		
	}
	/**
	 * 重新定位
	 */
	private void getLocationInfo() {
		// The animation is cleared and the label replaced in onReceiveLocation once a fix or
		// failure arrives.
		mBdClient.startLocation();
		mLocaTextView.setText("正在定位中...");
		mImgRefresh.startAnimation(operatingAnim);
	}
	/**
	 * 初始化管理对象
	 */
	private void initManagerObj() {
		org = OrgManager.getInstance();
		// Both callbacks point back here: org results arrive in finishCallBack and location fixes
		// in onReceiveLocation.
		org.setCallBackListener(BaseFindActivity.this);
		mBdClient = LocationClient.getInstance();
		mBdClient.registerListener(BaseFindActivity.this);
	}
	
	public void setTitle(String title){
		searchTitleLayout.setTitle(title);
	}
	/**
	 * 初始化顶部搜索栏UI
	 */
	private void initCommonView() {
		// 初始化顶部搜索栏
		mLocaTextView = (TextView) findViewById(R.id.find_current_location);
		mUnderLayout = (LinearLayout) findViewById(R.id.under_search_edit_content);
		if(SearchPageType==CommomSearchLayout.MODE_EDIT_CANCEL){
			mUnderLayout.setVisibility(View.GONE);
		}else{
			mUnderLayout.setVisibility(View.VISIBLE);
		}
		searchTitleLayout = (CommomSearchLayout) findViewById(R.id.title_search);
		etSearch = (EditText) findViewById(R.id.tv_search);
		// With focus disabled, a tap fires the click listener and doGoSearch instead of opening
		// the keyboard.
		etSearch.setFocusable(false);
		etSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doGoSearch();
			}
		});
		mSingleTab = (ExpandTabView) findViewById(R.id.btn_filter);
		mDoubleTab = (ExpandTabView) findViewById(R.id.convenient_find_filter);
		layoutSearch = (RelativeLayout) findViewById(R.id.layout_serach);
		mImgRefresh = (ImageView) findViewById(R.id.img_refresh);
		mListview = (AutoListView)findViewById(R.id.listview);
		mListview.setVisibility(View.GONE);
		// The refresh icon animation uses a linear interpolator so it runs at constant speed while
		// locating.
		operatingAnim = AnimationUtils.loadAnimation(this,
				R.anim.location_icon_refresh);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		mImgRefresh.setOnClickListener(this);
		mListview.setHeaderVisible(false);
		emptyTip = "未找到相关结果";
		searchTitleLayout.setRightDefaultImg(R.drawable.titlebar_icon_map_normal);
		searchTitleLayout.setDefaultMode(SearchPageType);
		searchTitleLayout.setEditListenter(new CommomSearchLayout.SearchEditListener() {
			@Override
			public void onSearch(String searchContent, boolean isCancle) {	
				// Once an empty view exists, it is hidden and switched to search mode before
				// results for the new search arrive.
				if(mListview.getEmptyView()!=null){
					findViewById(android.R.id.empty).setVisibility(View.GONE);
					operateSearch();
				}
				mListview.setVisibility(View.GONE);
				mUnderLayout.setVisibility(View.VISIBLE);
				// On cancel with an active keyword, only the flag is cleared and the list stays
				// hidden; without one, the list is shown again.
				if (isCancle) {
					// 取消搜索
					if(isHaveSearchKey){
						isHaveSearchKey=false;
					}else{
						mListview.setVisibility(View.VISIBLE);
					}
					
				} else {
					isHaveSearchKey = true;
					serachKeyString = searchContent;
					// A keyword search always starts at page 0 with state 0.
					searchKeyData(0,0);//根据搜索关键字去提交请求
				}
			}
			@Override
			public void onSearchFocus() {
				// Only MODE_EDIT_NO_FOCUS forwards a focus event from the search bar to
				// doGoSearch.
				if(SearchPageType == CommomSearchLayout.MODE_EDIT_NO_FOCUS){
					doGoSearch();
				}
			}
		});
		mListview.setPageSize(AppConstants.PAGE_SIZE);
		mListview.setOnLoadListener(this);
	}
	
	/**
	 * 执行搜索
	 */
	protected void doGoSearch() {
		//default do nothing
	}
	protected void initView(){
		mListview.setAdapter(adapter);
	}
	/**
	 * 获取顶部搜索栏信息
	 */
	public abstract void getFilterInfo();

    public abstract void showFilterView();

    public abstract void setFilterInfo(Object setting, Object filterInfo);

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Gaining focus hides the search layout and moves focus into the title search bar.
		if (hasFocus) {
			layoutSearch.setVisibility(View.GONE);
			searchTitleLayout.setFocus();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_refresh:
			getLocationInfo();
			break;
		default:
			break;
		}
	}

	@Override
	public void finishCallBack(String oper, String result, Object obj,
			String... args) {
		// 操作成功
		if ("0".equals(result)) {
			if (OrgConst.ACT_GET_ORGLIST_BY_FILTER.equals(oper)) {
				loadListViewData((BaseDTO)obj);
                 
			} else if (OrgConst.ACT_GET_PHARMACYLIST_BY_Filter.equals(oper)) {
				loadListViewData((BaseDTO)obj);
				
			} else if (OrgConst.ACT_GET_CONSULTATIONLIST_BY_FILTER.equals(oper)) {
				loadListViewData((BaseDTO)obj);
			}
		} else {
			loadListErrView();
		}
		
		// The empty view is created once and reused, then made visible after every result, success
		// or failure.
		if(mListview.getEmptyView()==null){
			emptyView=mEmptyView.createEmptyView(mListview, emptyTip);
			mListview.setEmptyView(emptyView);
		}
		findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
		
		
	}

	/**
	 * 加载列表失败时的处理
	 */
	protected abstract void loadListErrView();

	/**
	 * 根据不同界面，加载不同页面的ListView的数据
	 * @param baseDTO 返回的数据
	 */
	protected abstract void loadListViewData(BaseDTO baseDTO);
	
	@SuppressLint("SetTextI18n")
	@Override
	public void onReceiveLocation(BDLocation location) {
		if (mImgRefresh != null) {
			mImgRefresh.clearAnimation();
		}
		if (location != null) {
			if (mLocaTextView != null) {
				// When province and city are equal, the city is left out so it is not repeated:
				// province "X" and city "X" give "当前位置：X" plus district and street.
				if (location.hasAddr()&&!TextUtils.isEmpty(location.getAddress().address)) {
					if(location.getProvince().equals(location.getCity())){
						mLocaTextView
							.setText("当前位置："	+ location.getProvince() + location.getDistrict()+ location.getStreet());
					}else{
						mLocaTextView
						.setText("当前位置："	+ location.getProvince() + location.getCity()+ location.getDistrict()+ location.getStreet());
					}
				} else {
					mLocaTextView.setText("当前位置：未获取到位置");
				}	
			}
		} else {
			ToastUtil.show(BaseFindActivity.this, "获取当前位置失败！");
		}
		// Coordinates are only updated on a non-null fix; on failure, sendRequest still runs with
		// the previous values or null.
		if(location!=null){
			longitude =location.getLongitude()+"";
			latitude =location.getLatitude()+"";
		}
		// Each fix, including a manual refresh, triggers a new request unless the page is in
		// MODE_EDIT_CANCEL.
		if(SearchPageType!=CommomSearchLayout.MODE_EDIT_CANCEL){
			sendRequest();
		}
	}
	
	/**
	 * 发送请求，定位结束后调用
	 */
	protected abstract void sendRequest() ;

	/**
	 * Returns the id of the item chosen under key, or null when nothing is chosen; the map itself
	 * must not be null.
	 */
	protected String getSingleValue(HashMap<String, FilterItem> singleCurrentValue,String key) {
		if(singleCurrentValue.get(key)!=null){
			return singleCurrentValue.get(key).getId();
		}else{
			return null;
		}
	}
	
	@Override
	protected void onResume() {
		// Registering here and unregistering in onPause means location callbacks only reach this
		// screen while it is in the foreground.
		mBdClient.registerListener(BaseFindActivity.this);
		super.onResume();
		// MODE_EDIT_CANCEL skipped locating in onCreate, so the first resume prepares the empty
		// view and locates once.
		if(isLoc&&SearchPageType==CommomSearchLayout.MODE_EDIT_CANCEL){
			if(mListview.getEmptyView()==null){
				emptyView=mEmptyView.createEmptyView(mListview, emptyTip);
				mListview.setEmptyView(emptyView);
			}
			getLocationInfo();
			isLoc = false;
		} 
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onPause() {
		mBdClient.unregisterListener(BaseFindActivity.this);
		super.onPause();
	}

	/**
	 * 搜索关键字后需要去获取数据
	 */
	public abstract void searchKeyData(int curPage,int state) ;
	
	/**
	 * 重新加载
	 */
	@Override
	public void onReLoadViewData() {
		// Reloading relocates, and the resulting fix issues the request through onReceiveLocation.
		getLocationInfo();
		super.onReLoadViewData();
	}
	
	
	
	/**
	 * Linear scan that returns the first entry whose fid equals str, or null when none matches;
	 * every fid must be non-null.
	 */
	public  SettingConditionDTO getFilterSettingObj(FindSettingDTO gettingDTO, String str) {
		SettingConditionDTO returnGettingDTO = null;
		for (SettingConditionDTO sgDTo : gettingDTO.getList()) {
			if (sgDTo.getFid().equals(str)) {
				returnGettingDTO = sgDTo;
				break;
			}
		}
		return returnGettingDTO;
	}
	public void operateSearch() {
		if(mEmptyView!=null){
			// operateSearch and operateFilter switch the shared empty view to mode 3 or 2 and do
			// nothing when it is absent.
			mEmptyView.setMode(3);
		}
	}
	public void operateFilter() {
		if(mEmptyView!=null){
			mEmptyView.setMode(2);
		}
	}
}
