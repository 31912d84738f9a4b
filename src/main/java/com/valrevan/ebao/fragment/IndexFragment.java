/*
 * Builds the home screen: a pull-to-refresh scroll view holding an ad carousel, a six-entry
 * service grid, three location cards and a short list of social-security news items. Both data
 * sets arrive asynchronously through the shared CommonSiAbout, whose replies come back to
 * finishCallBack and are told apart by action string. News from the network replaces the list and
 * is saved through GreenDaoManager. Without a network, or when the first request fails, up to six
 * saved items are read back instead. Grid taps for the three personal queries first send a
 * social-security number check, and its reply chooses between a number selection screen, a notice
 * dialog, logout or the query screen.
 */
package com.valrevan.ebao.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valrevan.app.request.CommonSiAbout;
import cn.valrevan.app.request.RequestParamBuilder;
import cn.valrevan.app.insurance.InsuranceQueryService;
import cn.valrevan.app.insurance.InsuranceRequestBuilder;
import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.sql.GreenDaoManager;
import cn.valrevan.app.sql.greendao.DbSsInfo;
import cn.valrevan.app.user.UserBase;
import cn.valrevan.app.user.UserRequests;
import cn.valrevan.app.user.UserService;

import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.base.BrowserActivity;
import com.valrevan.ebao.convenient.activity.FindAgenciesActivity;
import com.valrevan.ebao.convenient.activity.FindHospitalActivity;
import com.valrevan.ebao.convenient.activity.FindPharmacyActivity;
import com.valrevan.ebao.convenient.activity.SiDicHtmlActivity;
import com.valrevan.ebao.hall.activity.MedicalSubmitAccountQueryActivity;
import com.valrevan.ebao.hall.activity.TotalBasicInfoActivity;
import com.valrevan.ebao.hall.activity.TotalSIPaymentQueryActivity;
import com.valrevan.ebao.hall.activity.employment.EntrepreneuriaActivity;
import com.valrevan.ebao.hall.activity.employment.RecruitmentActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.index.adapter.IndexModuleAdapter;
import com.valrevan.ebao.index.adapter.InformationListAdapter;
import com.valrevan.ebao.index.model.ModuleItem;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.login.activity.SelectSsNumActivity;
import com.valrevan.ebao.personal.listener.OnArticleSelectedListener;
import com.valrevan.ebao.store.ImageOptions;
import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao.store.UserStateListener;
import com.valrevan.ebao.store.UserStateNotifier;
import com.valrevan.ebao.util.EmptyViewHelper;
import com.valrevan.ebao.util.NetworkUtil;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.util.log.AppLogger;
import com.valrevan.ebao.view.ImageCycleView;
import com.valrevan.ebao.view.KnowReportDialog;
import com.valrevan.ebao.view.NoScrollGridView;
import com.valrevan.ebao.view.NoScrollListView;
import com.valrevan.ebao.view.RefreshScrollView;
import com.valrevan.ebao123.std.docssinfo.dto.DocSsInfoListDTO;
import com.valrevan.ebao123.std.home.dto.TurnImgDTO;
import com.valrevan.ebao123.std.pension.dto.CheckMiIdDTO;
import com.valrevan.ebao123.std.personal.dto.UserDTO;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class IndexFragment extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, UserStateListener, KnowReportDialog.OnKnowClickListener,RefreshScrollView.OnRefreshScrollViewListener {

	/**
	 * Host activity, cast in onAttach; taps on leftBtn are forwarded to it.
	 */
	private OnArticleSelectedListener mListener;
	private TextView title;
	private RefreshScrollView refreshScrollview;
	private ImageButton rightBtn;
	private ImageButton left_percenter_Btn;
	private NoScrollGridView gridView;
	private NoScrollListView listview;
	private IndexModuleAdapter gridViewAdapter;

	private InformationListAdapter listviewAdapter;

	/**
	 * Assigned only in sendRequestGetAdInfo, yet also used by sendRequestGetDocInfo, so the ad
	 * request has to be sent before the first news request.
	 */
	private CommonSiAbout about;
	private ImageCycleView mAdView;
	/**
	 * Filled in loadTurningData in the same order as mImage, so a carousel position indexes both
	 * lists.
	 */
	private ArrayList<String> mImageUrl = null;
	private List<TurnImgDTO.ImageDTO> mImage;

	/**
	 * The same list instance is given to the adapter at creation and afterwards only cleared or
	 * refilled, each time followed by notifyDataSetChanged.
	 */
	private List<DocSsInfoListDTO.SsInfo> infoLists = new ArrayList<>();
	private List<DbSsInfo> dbSsInfos=new ArrayList<>();

	private LinearLayout emptyLayout;
	private ImageView empty_img;
	private TextView empty_tex;

	private ImageView imgViewLeft1;
	private ImageView imgViewLeft2;
	private ImageView imgViewRight;

	private TextView btn_index_more;

	private KnowReportDialog knowReportDialog;

	private GreenDaoManager dbHelper;
	private DbSsInfo dbSsInfo;

	/**
	 * Each flag stays true while its request for the current load or refresh is unanswered;
	 * finishCallBack clears it even on failure so the refresh can end.
	 */
	private boolean flag_isrefresh_ad = true;
	private boolean flag_isrefresh_ss = true;
	/**
	 * True until some news result has been shown; the fallback to saved rows after a failed
	 * request happens only while it is true.
	 */
	private boolean isFirst=true;
	/**
	 * Lets finishCallBack end the very first completed load with stopRefresh and every later one
	 * with stopRefreshFinish.
	 */
	private boolean isFirstFinish=true;
	/**
	 * True while the shown list came from the database; a successful network reply clears it.
	 */
	private boolean isDbData=false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The view field is kept, so setup, listener registration and the first requests run once
		// per fragment instance, and later calls return the same view.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_index, null);
			UserStateNotifier.getInstance().addListener(this);
			dbHelper=GreenDaoManager.getInstance(mContext);
			refreshScrollview = (RefreshScrollView)view.findViewById(R.id.scrollView);
			View visableView=inflater.inflate(R.layout.index_content,
					null);
			// The scrollable content is inflated separately and handed to the refresh view; this
			// fragment is its refresh listener.
			refreshScrollview.setupContainer(mContext, visableView);
			refreshScrollview.setOnRefreshScrollViewListener(this);

			title = (TextView) view.findViewById(R.id.tv_title);
			title.setText(R.string.index_title);
			btn_index_more=(TextView) view.findViewById(R.id.btn_index_more);
			btn_index_more.setOnClickListener(this);

			left_percenter_Btn = (ImageButton) view.findViewById(R.id.leftBtn);
			left_percenter_Btn
					.setImageResource(R.drawable.personal_btn_selector);
			left_percenter_Btn.setOnClickListener(this);
			emptyLayout = (LinearLayout) view.findViewById(R.id.empty);
			empty_img = (ImageView) view.findViewById(R.id.img_empty);
			empty_tex = (TextView) view.findViewById(R.id.tv_empty);
			// Sets the empty view's picture and text for the current network state; it is called
			// again after every reply.
			changeViewState();
			mAdView = (ImageCycleView) view.findViewById(R.id.ad_view);
			
			gridView = (NoScrollGridView) view.findViewById(R.id.index_module_gridview);
			// Item order from initModuleData is what the position switch in onItemClick relies on.
			gridViewAdapter = new IndexModuleAdapter(mContext,
					initModuleData());
			gridView.setOnItemClickListener(this);
			gridView.setAdapter(gridViewAdapter);

			listview = (NoScrollListView) view.findViewById(R.id.index_recommend_listview);
			listview.setOnItemClickListener(this);
			listviewAdapter = new InformationListAdapter(mContext,infoLists);
			listview.setAdapter(listviewAdapter);
			listview.setEmptyView(emptyLayout);

			// The reload callback simply re-sends the news request.
			new EmptyViewHelper(mContext).setReloadListener(new EmptyViewHelper.ReloadListener() {
				@Override
				public void onReLoadViewData() {
					sendRequestGetDocInfo();
				}
			});

			imgViewLeft1=(ImageView) view.findViewById(R.id.img_card1);
			imgViewLeft2=(ImageView)view.findViewById(R.id.img_card2);
			imgViewRight=(ImageView)view.findViewById(R.id.img_card3);
			imgViewLeft1.setOnClickListener(this);
			imgViewLeft2.setOnClickListener(this);
			imgViewRight.setOnClickListener(this);
			
			// Sent first because it assigns about, which sendRequestGetDocInfo needs.
			sendRequestGetAdInfo();
			// Online: fetch news. Offline: show up to six saved items starting at offset 0.
			if (NetworkUtil.isNetworkAvailable()) {
				sendRequestGetDocInfo();
			}else{
				loadDbData(0, 6);
			}
		}
		return view;
	}

	/**
	 * Appends saved rows rather than replacing the list, and ends the first-load phase so that a
	 * later failed reply does not append them again. The more button is shown only when at least
	 * one row was read.
	 */
	private void  loadDbData(int offset,int length){
		isDbData=true;
		isFirst=false;
		List<DocSsInfoListDTO.SsInfo> lists = dbHelper.loadSsInfoDtos(offset,length);
		if (lists != null && lists.size() > 0) 
			btn_index_more.setVisibility(View.VISIBLE);
		else
			btn_index_more.setVisibility(View.GONE);
		infoLists.addAll(lists);
		listviewAdapter.notifyDataSetChanged();	
	}
	
	/**
	 * Reply is handled in finishCallBack under the get_doc_ss_info_list action.
	 */
	private void sendRequestGetDocInfo() {
		ActionRequest request = RequestParamBuilder.buildDocInfoRequest("1", "6",
				"1");
		about.getDocSsInfoList(request,"0","0");
	}

	// 用户登出操作
	private void loginOut() {
		UserBase userService = UserService.getInstance();
		userService.setCallBackListener(IndexFragment.this);
		ActionRequest request = UserRequests.buildChangeInfoRequest();
		userService.logout(request);
	}

	@Override
	public void onAttach(Activity activity) {
		// Any host that does not implement OnArticleSelectedListener fails here with a
		// ClassCastException naming the activity.
		super.onAttach(activity);
		// 当前Fragment被添加进Activity时会执行
		try {
			mListener = (OnArticleSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnArticleSelectedListener");
		}
	}

	// 轮播图的网络请求
	private void sendRequestGetAdInfo() {
		ActionRequest request = RequestParamBuilder.buildAdRequest("5");
		about = CommonSiAbout.getInstance();
		about.setCallBackListener(this);
		about.getTurnImg(request);

	}

	/**
	 * Pairs each string of index_module_item with the icon at the same index. The icon array has
	 * six entries, so a string array with more than six items would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private ArrayList<ModuleItem> initModuleData() {
		String[] texts = mContext.getResources().getStringArray(
				R.array.index_module_item);
		int[] imageIds = new int[] { R.drawable.service_information,
				R.drawable.service_security, R.drawable.service_settlement,
				R.drawable.service_zhaopin, R.drawable.service_info,
				R.drawable.service_chuangye };

		ArrayList<ModuleItem> lists = new ArrayList<ModuleItem>();
		for (int i = 0; i < texts.length; i++) {
			ModuleItem item = new ModuleItem();
			item.setTitle(texts[i]);
			item.setIconRes(imageIds[i]);
			lists.add(item);
		}
		return lists;
	}
	
	/**
	 * Both location permissions, checked before any of the three location cards opens its screen.
	 */
	static final String[] PERMISSIONS = new String[]{
		android.Manifest.permission.ACCESS_FINE_LOCATION,
		android.Manifest.permission.ACCESS_COARSE_LOCATION
	};
	
	/**
	 * Each location card opens its finder screen only when mContext.isHasPermission reports both
	 * permissions; otherwise the tap does nothing here.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {

			case R.id.leftBtn:
				mListener.onArticleSelected();
				break;
			case R.id.img_card1:
					//跳转定位服务
					if(mContext.isHasPermission(PERMISSIONS)) {
						Intent findHospital = new Intent(mContext, FindHospitalActivity.class);
						startActivity(findHospital);
					}
				break;
			case R.id.img_card2:
				if(mContext.isHasPermission(PERMISSIONS)) {
					//跳转定位服务
					Intent findPharmacy = new Intent(mContext, FindPharmacyActivity.class);
					startActivity(findPharmacy);
				}
				break;
			case R.id.img_card3:
				if(mContext.isHasPermission(PERMISSIONS)) {
					//跳转定位服务
					Intent findAgencies = new Intent(mContext, FindAgenciesActivity.class);
					startActivity(findAgencies);
				}
				break;
			case R.id.btn_index_more:
				Intent HsdnamicIntent = new Intent(mContext,SiDicHtmlActivity.class);
				// The more button opens a fixed page in SiDicHtmlActivity, passed under the
				// doc_url key.
				HsdnamicIntent.putExtra("doc_url", "http://wx.example/wx/html/convenient/hsdynamics1.html");
				startActivity(HsdnamicIntent);
				break;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The carousel turns only while the fragment is resumed; onPause and onDestroy both stop
		// it.
		mAdView.startImageCycle();
	}

	@Override
	public void onPause() {
		super.onPause();
		mAdView.pushImageCycle();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// mAdView is assigned only in onCreateView, hence the null check.
		if (mAdView != null) {
			mAdView.pushImageCycle();
		}
	}

	/**
	 * One handler serves both the grid and the news list, told apart by the parent's id.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent=new Intent();
		if (parent.getId() == R.id.index_module_gridview) {

			switch (position) {
			// Positions 0 to 2 need a logged-in user, meaning UserSession has a UserDto. The
			// action name passed to checkMiId comes back with the reply and later picks the query
			// screen; without a login, LoginActivity opens instead.
			case 0:// 社保信息
					if (UserSession.getInstance().getUserDto() !=null)
					{
						checkMiId("BasicInfoCheckMiId");
					}
					else
					{
						intent.setClass(mContext, LoginActivity.class);
						startActivity(intent);
					}
					break;
				case 1:// 参保缴费查询
					if (UserSession.getInstance().getUserDto() != null) {
						checkMiId("SIPaymentCheckMiId");
					}else{
						intent.setClass(mContext, LoginActivity.class);
						startActivity(intent);
					}
					break;
				case 2:// 医保报销核算
					if (UserSession.getInstance().getUserDto() != null) {
						checkMiId("MedicalSubmitCheckMiId");
					}else{
						intent.setClass(mContext, LoginActivity.class);
						startActivity(intent);
					}
					break;
				case 3:// 就业招聘
					intent.setClass(mContext,RecruitmentActivity.class);
					startActivity(intent);
					break;
				case 4:// 就业资讯
					intent.setClass(mContext, BrowserActivity.class);
					intent.putExtra(BrowserActivity.BROWSER_URL,"http://jobs.example/News/NewsMore.aspx?parent=6b4642a9-f0ca-46dd-b1b6-0f533745d3d4");
					startActivity(intent);	
					break;
				case 5:// 创业就业
					intent.setClass(mContext, EntrepreneuriaActivity.class);
					intent.putExtra("TYPEID","2");
					startActivity(intent);
					break;
				// Any position past 5 only shows a not-yet-available toast.
				default:
					ToastUtil.show(mContext, "暂未开发。。。");
			}

		} else if (parent.getId() == R.id.index_recommend_listview) {
				// The list position indexes infoLists directly; the item's title is passed as the
				// share text, with sharing turned on.
				Intent detailIntent=intent.setClass(mContext, SiDicHtmlActivity.class);
				detailIntent.putExtra("doc_url",infoLists.get(position).getUrl());
				detailIntent.putExtra("share_content", infoLists.get(position).getTitle());
				detailIntent.putExtra("isShare", true);
				startActivity(detailIntent);
		}
	}

	@Override
	public void finishCallBack(String action, String errorCode, Object obj,String... args) {
		if ("get_turnimg".equals(action)) {
			if ("0".equals(errorCode) && obj != null) {
				// 清除缓存
				ImageLoader.getInstance().clearMemoryCache();
				ImageLoader.getInstance().clearDiskCache();
				TurnImgDTO turnImgDTO = (TurnImgDTO) obj;
				loadTurningData(turnImgDTO);
			}
			// Cleared whether or not the request succeeded, so that a failed reply still lets the
			// refresh end.
			flag_isrefresh_ad = false;
		} else if ("get_doc_ss_info_list".equals(action)) {
			if ("0".equals(errorCode)){
				// Saved rows are wiped before loadInforData saves the new ones, so the database
				// holds only the latest list.
				dbHelper.clearSsInfos();
				loadInforData(obj);
				isFirst=false;
				isDbData=false;
			}
			else 
				if(!isDbData&&isFirst){
					loadDbData(0, 6);
				}
			flag_isrefresh_ss = false;
		}else if("BasicInfoCheckMiId".equals(action)){
			if ("0".equals(errorCode))
				commCheckMiId(action,(CheckMiIdDTO) obj);
		}else if("SIPaymentCheckMiId".equals(action)) {
			if ("0".equals(errorCode))
				commCheckMiId(action,(CheckMiIdDTO) obj);
		}else if("MedicalSubmitCheckMiId".equals(action)) {
			if ("0".equals(errorCode))
				commCheckMiId(action,(CheckMiIdDTO) obj);
		}
		// With a network, the first time both flags are false ends with stopRefresh and clears
		// isFirstFinish; every later time ends with stopRefreshFinish. While a reply is still
		// pending, or without a network, only stopRefresh is called.
		changeViewState();
		if (!flag_isrefresh_ad && !flag_isrefresh_ss&&NetworkUtil.isNetworkAvailable()&&!isFirstFinish) {
			refreshScrollview.stopRefreshFinish();
		} else if(!flag_isrefresh_ad && !flag_isrefresh_ss&&NetworkUtil.isNetworkAvailable()){
			isFirstFinish=false;
			refreshScrollview.stopRefresh();
		}else{
			refreshScrollview.stopRefresh();	
		}
	}

	/**
	 * Shows the more button only for a non-empty list, then empties both lists. Each received
	 * item's url, title, date, content and type are copied into a new DbSsInfo, saved one at a
	 * time. A null or empty list leaves the news list empty, so the empty view shows.
	 */
	private void loadInforData(Object obj) {
		DocSsInfoListDTO docSsInfoListDTO = (DocSsInfoListDTO) obj;
		if (docSsInfoListDTO.getSsInfoList()!=null&&docSsInfoListDTO.getSsInfoList().size()>0) 
			btn_index_more.setVisibility(View.VISIBLE);
		else
			btn_index_more.setVisibility(View.GONE);
		dbSsInfos.clear();
		infoLists.clear();
		if (docSsInfoListDTO.getSsInfoList()!=null&&docSsInfoListDTO.getSsInfoList().size()>0) {
			for (DocSsInfoListDTO.SsInfo ssInfo : docSsInfoListDTO.getSsInfoList()) {
				dbSsInfo=new DbSsInfo();
					dbSsInfo.setUrl(ssInfo.getUrl());
					dbSsInfo.setTitle(ssInfo.getTitle());
					dbSsInfo.setDate(ssInfo.getDate());
					dbSsInfo.setContent(ssInfo.getContent());
					dbSsInfo.setType(ssInfo.getType());					
					dbSsInfos.add(dbSsInfo);
					dbHelper.saveSsInfo(dbSsInfo);
			}
			infoLists.addAll(docSsInfoListDTO.getSsInfoList());
		}
		listviewAdapter.notifyDataSetChanged();
	}

	/**
	 * Builds one image URL per img_list entry from its image id, and keeps the entries themselves
	 * so a click can find their link by the same position.
	 */
	private void loadTurningData(TurnImgDTO turnImgDTO) {
		mImageUrl = new ArrayList<String>();
		mImage = turnImgDTO.getImg_list();
		for (int i = 0; i < turnImgDTO.getImg_list().size(); i++) {
			mImageUrl.add(ImageOptions.getImageUrl(turnImgDTO.getImg_list().get(i).getImage_id()));
			AppLogger.log(mImageUrl.get(i));
		}

		mAdView.setImageResources(mImageUrl, mAdCycleViewListener);
	}

	/**
	 * A click opens BrowserActivity only when the tapped entry has a non-empty url. Images load
	 * through the application's ImageLoader, with caching in memory and on disk and
	 * banner_pic_default shown while loading, on failure and for an empty address.
	 */
	private ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
		@Override
		public void onImageClick(int position, View imageView) {
			if(!TextUtils.isEmpty(mImage.get(position).getUrl())) {
				Intent intent = new Intent(mContext, BrowserActivity.class);
				intent.putExtra(BrowserActivity.BROWSER_URL,mImage.get(position).getUrl());
				startActivity(intent);
			}
		}

		@Override
		public void displayImage(String imageURL, ImageView imageView) {
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.banner_pic_default) // resource
																		// or
																		// drawable
					.showImageOnFail(R.drawable.banner_pic_default) // resource
																	// or
																	// drawable
					.showImageForEmptyUri(R.drawable.banner_pic_default) // resource
																			// or
																			// drawable
					.cacheInMemory(true).cacheOnDisk(true).build();
			ImageLoader imageLoader = AndroidApplication.getInstance()
					.initImageLoader(mContext);
			imageLoader.displayImage(imageURL, imageView, options);
		}

	};

	/**
	 * User state changes are received through these callbacks but ignored here.
	 */
	@Override
	public void onMessageDTOChanged() {

	}

	@Override
	public void onLoginStateChanged(int type, UserDTO user) {

	}

	@Override
	public void onMyInfoDTOChanged(MyInfoDTO myInfoDTO) {

	}
	/**
	 * Both flags are set again before the requests go out, so the refresh ends only after both new
	 * replies arrive.
	 */
	@Override
	public void onRefresh() {
		if(refreshScrollview!=null){
			flag_isrefresh_ss=true;
			flag_isrefresh_ad=true;
			sendRequestGetDocInfo();
			sendRequestGetAdInfo();	
		}
	}
	/**
	 * Does nothing until the empty views are bound. Online, it shows a blank picture with a
	 * no-news text. Offline, it shows the no_net string rendered as HTML with wider line spacing
	 * and makes a tap on the empty area resend the news request.
	 */
	public void changeViewState() {
		if(empty_img!=null){
			if (NetworkUtil.isNetworkAvailable()) {
				empty_img.setBackgroundResource(R.drawable.common_blank);
				empty_tex.setText("您还没有资讯哦");
			} else {
				empty_img.setBackgroundResource(R.drawable.common_network_failure);
				empty_tex.setText(Html.fromHtml(getResources().getString(R.string.no_net)));
				empty_tex.setLineSpacing(20, (float) 1.2);
				emptyLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sendRequestGetDocInfo();
					}
				});
			}
		}
	}
	
	//****社保网上办事****//
	private void checkMiId(String action) {
		ActionRequest request = InsuranceRequestBuilder.buildEmploymentRequest();
		InsuranceQueryService service = InsuranceQueryService.getInstance();
			service.queryCheckMiId(action, request);
		
	}
	
	/**
	 * Decides by ckDTO.getData(). "1" opens SelectSsNumActivity marked FromLogin. "0" shows a
	 * notice whose button continues through onKnowClick. "2" shows a toast and logs out. Any other
	 * value opens the query screen chosen by action.
	 */
	private void commCheckMiId(String action,CheckMiIdDTO ckDTO) {
        Intent intent = new Intent();
		if ("1".equals(ckDTO.getData())) {
			Intent intent1 = new Intent(mContext,
					SelectSsNumActivity.class);
			intent1.putExtra("FromLogin", true);
			startActivity(intent1);	
		} else if ("0".equals(ckDTO.getData())) {
			showDialog("提示", "您当前选择的社保个人编号已被合并，将切换到最新的社保个人编号",action);		
		} else if("2".equals(ckDTO.getData())){
			ToastUtil.show(mContext, "您的社保账户不存在");
			loginOut();
		}else if("BasicInfoCheckMiId".equals(action)){
			intent.setClass(mContext, TotalBasicInfoActivity.class);
			startActivity(intent);	
		}else if("SIPaymentCheckMiId".equals(action)) {
			intent.setClass(mContext, TotalSIPaymentQueryActivity.class);
			startActivity(intent);	
		}else if("MedicalSubmitCheckMiId".equals(action)) {
			intent.setClass(mContext, MedicalSubmitAccountQueryActivity.class);
			startActivity(intent);
		}
	}
	
	
	/**
	 * Title and content are shown as given.
	 */
	private void showDialog(String title,String content,String action) {
		// Built for each notice, so its button hands on this notice's action.
		knowReportDialog = new KnowReportDialog(mContext, title, content,
				action,this);
		knowReportDialog.show();
	}

	/**
	 * Uses the same action-to-screen mapping as the last branches of commCheckMiId; an unknown
	 * action opens nothing.
	 */
	@Override
	public void onKnowClick(String action) {
		Intent intent = new Intent();
		if("BasicInfoCheckMiId".equals(action)){
			intent.setClass(mContext, TotalBasicInfoActivity.class);
			startActivity(intent);	
		}else if("SIPaymentCheckMiId".equals(action)) {
			intent.setClass(mContext, TotalSIPaymentQueryActivity.class);
			startActivity(intent);	
		}else if("MedicalSubmitCheckMiId".equals(action)) {
			intent.setClass(mContext, MedicalSubmitAccountQueryActivity.class);
			startActivity(intent);
		}
	}
}
