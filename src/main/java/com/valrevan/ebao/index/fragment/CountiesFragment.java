/*
 * Shows a paged list of information items of type "2". Data comes from the network through
 * CommonSiAbout, or from the local GreenDao store when offline or when the first request fails.
 * onCreateView starts one of the two paths. Network replies arrive in finishCallBack and are
 * merged by loadInforData, while store pages go through loadDbData. Both write into infoLists,
 * which backs the adapter. onRefresh reloads from offset zero, onLoad fetches the next page from
 * whichever source isDbData names, and a click opens SiDicHtmlActivity with the item's url and
 * title.
 */
package com.valrevan.ebao.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.valrevan.app.request.CommonSiAbout;
import cn.valrevan.app.request.RequestParamBuilder;
import cn.valrevan.app.sql.GreenDaoManager;
import cn.valrevan.app.sql.greendao.DbSsInfo;

import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.convenient.activity.SiDicHtmlActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.index.adapter.InformationListAdapter;
import com.valrevan.ebao.util.NetworkUtil;
import com.valrevan.ebao.util.log.AppLogger;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao123.std.docssinfo.dto.DocSsInfoListDTO;

import java.util.ArrayList;
import java.util.List;

public class CountiesFragment extends BaseFragment implements AdapterView.OnItemClickListener,AutoListView.LoadListener,AutoListView.OnLoadListener{
	
	private AutoListView counties_listview;
	private InformationListAdapter countiesAdapter;
	private CommonSiAbout commonSiAbout;
	/**
	 * The adapter renders this exact list, so every load path changes it in place and then calls
	 * notifyDataSetChanged instead of reassigning it.
	 */
	private List<DocSsInfoListDTO.SsInfo> infoLists=new ArrayList<DocSsInfoListDTO.SsInfo>();
	private GreenDaoManager dbHelper;
	private DbSsInfo dbSsInfo;
	private List<DbSsInfo> dbssInfos=new ArrayList<DbSsInfo>();
	/**
	 * Page size as a string for the request builder, kept equal to setPageSize(40) and the 40-row
	 * store pages.
	 */
	private String count="40";
	/**
	 * True once rows came from the local store; onLoad then pages the store rather than the
	 * network, and a successful network reply sets it back to false.
	 */
	private boolean isDbData=false;
	/**
	 * Stays true until the first network success or store load, and only while it is true does a
	 * failed reply fall back to the store.
	 */
	private boolean isFirst=true;
	private String type="2";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is built and loaded once; later calls reuse the cached view and its list
		// contents.
		if (view == null) {
			dbHelper = GreenDaoManager.getInstance(mContext);
			view = inflater.inflate(R.layout.activity_tab_counties, null);
			counties_listview=(AutoListView) view.findViewById(R.id.counties_listview);
			countiesAdapter=new InformationListAdapter(getActivity(), infoLists);
			counties_listview.setPageSize(40);
			counties_listview.setOnRefreshListener(this);
			counties_listview.setAdapter(countiesAdapter);
			counties_listview.setOnLoadListener(this);
			counties_listview.setOnItemClickListener(this);
			counties_listview.setVisibility(View.GONE);
			if (NetworkUtil.isNetworkAvailable()) {
				loadData("0", "0",type);
			} else {
				loadDbData(0, 40, "0");
			}
		}
		// A View can have only one parent and adding it again while attached throws, so the cached
		// view is detached from its old container first.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
}
	/**
	 * Registers this fragment as the callback listener before every request, so the reply reaches
	 * finishCallBack. startNo is the row offset; action "0" means replace and "1" means append.
	 */
	private void loadData(String startNo,String action,String type) {
		commonSiAbout = CommonSiAbout.getInstance();
		commonSiAbout.setCallBackListener(this);
		commonSiAbout.getDocSsInfoList(RequestParamBuilder.buildDocInfoRequest(startNo, count,type), action,type);
	}
	@Override
	public void onResume() {
		super.onResume();
		AppLogger.debug("Fragment" + this.getClass().getName());	
	}
	@Override
	public void finishCallBack(String actionName, String code,
			Object returnData, String... params) {
		// Runs for every callback, success or not, so the refresh indicator always stops.
		if (NetworkUtil.isNetworkAvailable())
			counties_listview.onRefreshCompleteFinish();
		else 
			counties_listview.onRefreshComplete();
		
		if ("get_doc_ss_info_list".equals(actionName)) {
			if ("0".equals(code)) {//刷新
				// Replies whose type in params[1] is not "2" are ignored.
				if (type.equals(params[1])) {
					loadInforData((DocSsInfoListDTO)returnData,params);
					isDbData=false;
					isFirst=false;
				}					
			} else {
				// On a non-"0" code the load-more indicator stops and the current rows stay,
				// unless nothing has loaded yet; in that case the store supplies the first page.
				counties_listview.onLoadComplete();
				if (!isDbData && isFirst) {
					loadDbData(0, 40, "0");
				}
			}
			
		}
		// The empty-state view is created once, on the first callback, and reused afterwards.
		if(counties_listview.getEmptyView() == null){
			emptyView = mEmptyView.createEmptyView(counties_listview, "抱歉！暂无数据信息哦");
			counties_listview.setEmptyView(emptyView);
		}
	}
	
	
	@Override
	public void onReLoadViewData() {
		loadData("0", "0", type);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	private void loadInforData(DocSsInfoListDTO result,String[] params) {
		counties_listview.setVisibility(View.VISIBLE);
		List<DocSsInfoListDTO.SsInfo> ssInfoList=result.getSsInfoList();
		dbssInfos.clear();
		if (result != null) {
			if (result.getSsInfoList() !=null && !result.getSsInfoList().isEmpty()) {
				for (DocSsInfoListDTO.SsInfo info:result.getSsInfoList()) {
					dbssInfos.add(dbSsInfo);
				}
			}
		}
		// "0" replaces the list (refresh or first load) and "1" appends (onLoad).
		switch (params[0]) {
		case "0":
			infoLists.clear();
			if (ssInfoList != null) 
				infoLists.addAll(ssInfoList);
			break;
		case "1":
			counties_listview.onLoadComplete();
			if (ssInfoList != null) {
				// Rows already shown are dropped before appending, so if 40 come back and 5 are
				// already listed, 35 are added.
				ssInfoList.removeAll(infoLists);
				infoLists.addAll(ssInfoList);
			}		
			break;
		default:
			break;		
		}
		// Reports this page's size after de-duplication, not the total, with 0 for a null or empty
		// page.
		if (ssInfoList !=null && ssInfoList.size() >0) {
			counties_listview.setResultSize(ssInfoList.size());
		} else {
			counties_listview.setResultSize(0);
		}
		countiesAdapter.notifyDataSetChanged();
		
	}
	private void loadDbData(int start,int count,String action) {
		counties_listview.setVisibility(View.VISIBLE);
		isDbData=true;
		isFirst=false;
		// The count parameter hides the string field; start and count select a window of stored
		// rows of this type.
		List<DocSsInfoListDTO.SsInfo>  dbInfoList = dbHelper.loadSsInfoDtosByType(start,count,type);
		if (action.equals("1")) {
			if(dbInfoList != null){
				infoLists.addAll(dbInfoList);
			}		
		} else {
			infoLists.clear();
			if(dbInfoList != null){
				infoLists.addAll(dbInfoList);
			}
		}
		counties_listview.setResultSize(dbInfoList.size());
		countiesAdapter.notifyDataSetChanged();
		// Both indicators are stopped because this path serves first load, refresh fallback and
		// load-more alike.
		counties_listview.onLoadComplete();
		counties_listview.onRefreshComplete();
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent=new Intent(mContext,SiDicHtmlActivity.class);
		// List positions run one ahead of infoLists, so position 1 reads index 0.
		intent.putExtra("doc_url",infoLists.get(position-1).getUrl());
		intent.putExtra("share_content",infoLists.get(position-1).getTitle());
		startActivity(intent);		
	}
	@Override
	public void onLoad() {
		if (infoLists!=null && infoLists.size() >0) {
			if (!isDbData ) {
				// The next offset is the current size: with 40 rows shown, the request starts at
				// "40".
				loadData("" + infoLists.size(), "1",type);
			} else {
				loadDbData(infoLists.size(), 40, "1");
			}		
		} else {
			counties_listview.onLoadComplete();
		}
	}
	@Override
	public void onRefresh() {
		if (counties_listview != null) {
			if(NetworkUtil.isNetworkAvailable()){
				loadData("0", "0", type);
			} else {
				// When offline, refresh only stops the indicator and keeps the rows already shown.
				counties_listview.onRefreshComplete();
			}
		}	
	}
}
