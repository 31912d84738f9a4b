/*
 * Shows a paged list of notices of document type "3", loaded from the network when it is available
 * and otherwise from the local database cache. onCreateView builds the view once and starts the
 * first load. Network results arrive in finishCallBack, which passes them to loadInforData, and a
 * failed first request falls back to loadDbData. onLoad fetches the next page from whichever
 * source filled the list, tracked by isDbData, while onRefresh reloads from the network. Tapping a
 * row opens SiDicHtmlActivity with that notice's url and title.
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
import com.valrevan.ebao123.std.docssinfo.dto.DocSsInfoListDTO.SsInfo;

import java.util.ArrayList;
import java.util.List;

/** 公示公告 */
public class NoticeFragment extends BaseFragment implements AdapterView.OnItemClickListener,
		AutoListView.LoadListener, AutoListView.OnLoadListener {
	private AutoListView notice_listview;
	private List<SsInfo> infoLists = new ArrayList<SsInfo>();
	private InformationListAdapter noticeAdapter;
	private CommonSiAbout commonSiAbout;
	private List<DbSsInfo> dbssInfos = new ArrayList<DbSsInfo>(); 
	private DbSsInfo dbSsInfo; 
	private GreenDaoManager dbHelper; 
	/**
	 * Row count per page, used both for network requests and for database queries; it matches the
	 * setPageSize(40) given to the list.
	 */
	private String count = "40";
	/**
	 * isDbData records that the current list came from the database, so paging continues there.
	 * isFirst stays true until either source has loaded once.
	 */
	private boolean isDbData = false, isFirst = true;
	/**
	 * Document type sent with each request; finishCallBack drops results whose echoed type
	 * differs.
	 */
	private String type = "3";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is kept across calls, so inflating and the first load happen only once; later
		// calls just detach it from its old parent so it can be attached again.
		if (view == null) {
			dbHelper = GreenDaoManager.getInstance(mContext);
			view = inflater.inflate(R.layout.activity_tab_notice, null);
			notice_listview = (AutoListView) view
					.findViewById(R.id.notice_listview);
			noticeAdapter = new InformationListAdapter(getActivity(), infoLists);
			notice_listview.setAdapter(noticeAdapter);
			notice_listview.setPageSize(40);
			notice_listview.setOnRefreshListener(this);
			notice_listview.setOnLoadListener(this);
			notice_listview.setOnItemClickListener(this);
			notice_listview.setVisibility(View.GONE);
			if (NetworkUtil.isNetworkAvailable()) {
				loadData("1", "0", type);
			} else {
				loadDbData(0, Integer.valueOf(count), "0");
			}
		}
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}
	
	/**
	 * flag and docType are passed along with the request; finishCallBack reads extParam[0] as the
	 * mode ("0" replace, "1" append) and extParam[1] as the type.
	 */
	private void loadData(String page, String flag, String docType) {
		commonSiAbout = CommonSiAbout.getInstance();
		commonSiAbout.setCallBackListener(this);
		commonSiAbout.getDocSsInfoList(RequestParamBuilder.buildDocInfoRequest(
				page, count, docType), flag, docType);
	}

	@Override
	public void onResume() {
		super.onResume();
		AppLogger.debug("Fragment"+getClass().getName());
	}
	
	@Override
	public void finishCallBack(String requestName, String code, Object data,
			String... extParam) {
		if(NetworkUtil.isNetworkAvailable())
			notice_listview.onRefreshCompleteFinish();
		else
			notice_listview.onRefreshComplete();
		
		if ("get_doc_ss_info_list".equals(requestName)) {
			if ("0".equals(code)) {
				// Results for another document type are ignored, so they never touch this list or
				// the isDbData and isFirst state.
				if (type.equals(extParam[1])) {
					loadInforData((DocSsInfoListDTO) data, extParam);
					isDbData = false; 
					isFirst = false;
				}
			} else {
				notice_listview.onLoadComplete();
				// The database fallback runs only when nothing has loaded yet; after a successful
				// load, a failed refresh keeps the list already shown.
				if (!isDbData && isFirst) {
					//请求接口失败，则不能获取数据库最新数据，加载最新缓存数据
					loadDbData(0, Integer.valueOf(count), "0");
				}
			}
		}

		// The empty view is created on the first callback only and then reused.
		if (notice_listview.getEmptyView() == null) {
			emptyView = mEmptyView.createEmptyView(notice_listview, "抱歉！暂无数据信息哦");
			notice_listview.setEmptyView(emptyView);
		}

	}

	@Override
	public void onReLoadViewData() {
		loadData("1", "0", type);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void loadInforData(DocSsInfoListDTO dto, String[] extParam) {
		notice_listview.setVisibility(View.VISIBLE);
		List<SsInfo> datas = dto.getSsInfoList();
		dbssInfos.clear();
		if (dto != null && dto.getSsInfoList() != null && !dto.getSsInfoList().isEmpty()) {
			for (SsInfo ssInfo : dto.getSsInfoList()) {
				dbSsInfo = new DbSsInfo();
				dbssInfos.add(dbSsInfo);
			}
		}
		// Example of append mode: with 40 rows shown and a page of 40 that repeats 2 of them,
		// removeAll drops the 2 equal items and 38 are appended.
		switch (extParam[0]) {
		case "0":
			infoLists.clear();//清除缓存数据，加载最新数据
			if (datas != null) {
				infoLists.addAll(datas);
			}
			break;
		case "1":
			notice_listview.onLoadComplete();
			if (datas != null) {
				datas.removeAll(infoLists);
				infoLists.addAll(datas);
			}
			break;
		}
		// The result size is the count this page returned, not the list total, so the list can
		// tell whether a full page arrived.
		if (datas != null && datas.size() > 0) {
			notice_listview.setResultSize(datas.size());
		} else {
			notice_listview.setResultSize(0);
		}
		noticeAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 从数据库加载数据
	 * currentCount 	当前已加载的数据量
	 * needCount 		需要查询的数量，一页显示数据条数
	 * orderType 		"1"：追加到已有数据后；其他：清除后重新加载
	 */
	private void loadDbData(int currentCount, int needCount, String orderType) {
		notice_listview.setVisibility(View.VISIBLE);
		// From now on onLoad pages through the database instead of the network.
		isDbData = true; 
		isFirst = false;
		// currentCount is the offset. For example, with 40 rows shown, onLoad calls loadDbData(40,
		// 40, "1"), which appends up to 40 more cached rows.
		List<DocSsInfoListDTO.SsInfo> datas = dbHelper.loadSsInfoDtosByType(currentCount, needCount, type);
		if (orderType.equals("1")) {
			if (datas != null) {
				infoLists.addAll(datas);
			}
		} else {
			infoLists.clear();							//清除缓存数据，加载最新数据
			if (datas != null) {
				infoLists.addAll(datas);
			}
		}
		notice_listview.setResultSize(datas.size());
		noticeAdapter.notifyDataSetChanged();
		notice_listview.onLoadComplete();          		//上拉加载完成
		notice_listview.onRefreshComplete();      		//下拉刷新完成
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(mContext, SiDicHtmlActivity.class);
		intent.putExtra("doc_url", infoLists.get(position - 1).getUrl()); // 下拉刷新的Item多了一个
		intent.putExtra("share_content", infoLists.get(position - 1).getTitle());
		startActivity(intent);

	}

	@Override
	public void onLoad() {
		// With an empty list there is nothing to page from, so loading just ends.
		if (infoLists != null && infoLists.size() > 0) {
			if (!isDbData) {
				// The current item count is sent as the page value, with flag "1" so the result is
				// appended.
				loadData("" + infoLists.size(), "1", type);
			} else {
				loadDbData(infoLists.size(), Integer.valueOf(count), "1");
			}
		} else {
			notice_listview.onLoadComplete();
		}
	}

	@Override
	public void onRefresh() {
		if (notice_listview != null) {
			if (NetworkUtil.isNetworkAvailable()) {
				// Page "0" with flag "0" replaces the whole list. Without a network the refresh
				// ends with no change.
				loadData("0", "0", type);
			} else {
				notice_listview.onRefreshComplete();
			}
		}
	}

}
