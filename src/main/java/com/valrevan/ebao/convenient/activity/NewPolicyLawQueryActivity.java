/*
 * Lists policy/regulation or work-guide documents from a knowledge search service, with keyword
 * search and a filter tab. The intent extra picks the mode, and ininView sets titles and builds
 * the double-list filter view, which setFilterInfo then fills from the global config. Filter
 * clicks store items in mSelectedFilters and restart the query at page zero. sendRequest turns the
 * mode and those items into type labels for the search. finishCallBack passes results to
 * refreshList, which feeds the adapter and caches the first unfiltered page in defaultList for
 * setDefaultView.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.valrevan.app.knowledge.KnowledgeBase;
import cn.valrevan.app.knowledge.KnowledgeRequests;
import cn.valrevan.app.knowledge.KnowledgeService;
import cn.valrevan.app.net.request.ActionRequest;

import com.valrevan.ebao.convenient.adapter.PolicyLawAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.store.GlobalConfStore;
import com.valrevan.ebao.view.filter.FilterDoubleListView;
import com.valrevan.ebao.view.filter.FilterSingleListView;
import com.valrevan.ebao.view.filter.listener.OnFilterActionListener;
import com.valrevan.ebao.view.filter.listener.OnFilterItemClickListener;
import com.valrevan.ebao.view.filter.model.FilterGroup;
import com.valrevan.ebao.view.filter.model.FilterItem;
import com.valrevan.ebao123.common.dto.DictRecordDTO;
import com.valrevan.ebao123.common.dto.DictRecordGroupDTO;
import com.valrevan.ebao123.common.dto.SettingConditionDTO;
import com.valrevan.ebao123.common.dto.find.filter.FindHosFilterInfoDTO;
import com.valrevan.ebao123.common.dto.find.filter.FindSettingDTO;
import com.valrevan.ebao123.common.dto.find.filter.HosFilterDataMap;
import com.valrevan.ebao123.std.docss.dto.DocSsFilterDTO;
import com.valrevan.ebao123.std.docss.dto.DocSsListDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NewPolicyLawQueryActivity extends CommonSearchActivity implements
		View.OnFocusChangeListener, AdapterView.OnItemClickListener,
		OnFilterActionListener, OnFilterItemClickListener {

	private PolicyLawAdapter adapter;
	/**
	 * Mode read from the intent; it stays "" without an intent and may become null from
	 * getStringExtra, so every comparison puts the constant first and a null type simply matches
	 * neither mode.
	 */
	private String type = "";
	public static final String INTENT_FLAG = "siDic";
	public static final String INTENT_POLICY_LAW = "policyLaw";
	public static final String INTENT_WORK_GUIDE = "workGuide";

	private FilterSingleListView mFilterSingleListView0, mFilterSingleListView1;
	private FilterDoubleListView mFilterDoubleListView;

	private int touchEventState;

	private KnowledgeBase mKnowledge;
	private ActionRequest mComrequestParams;
	/**
	 * Page size sent as a string with each search; the start offset for load-more is the adapter's
	 * current item count.
	 */
	private static final int PAGESIZE = 40;

	private ArrayList<String> mDocLabels = new ArrayList<>();

	private List<DocSsListDTO.Doc> docs;//列表数据

	/**
	 * Copy of the first page of a non-keyword query, restored by setDefaultView when the search is
	 * cleared.
	 */
	private List<DocSsListDTO.Doc> defaultList;

	/**
	 * Region choices, headed by "全市" with an empty id.
	 */
	protected ArrayList<FilterItem> filterList0 = new ArrayList<FilterItem>();
	private ArrayList<String> mHeaderFilters = new ArrayList<String>();
	private ArrayList<View> mChildViews = new ArrayList<View>();

	/**
	 * 单个选择的结果各个子窗口的值集合
	 */
	private HashMap<String, FilterItem> mSelectedFilters = new HashMap<String, FilterItem>();// 单个选择结果集合
	/**
	 * 双个选择的结果各个子窗口的值集合
	 */
	private ArrayList<FilterGroup> mDouFilterChild = new ArrayList<FilterGroup>();
	/**
	 * Items of the HOSP01, HOSP02 and HOSP03 groups, each headed by "不限" with an empty id, so
	 * picking it adds no label in sendRequest.
	 */
	protected ArrayList<FilterItem> filterList1 = new ArrayList<FilterItem>();
	protected ArrayList<FilterItem> filterList2 = new ArrayList<FilterItem>();
	protected ArrayList<FilterItem> filterList3 = new ArrayList<FilterItem>();


	@Override
	protected void ininView() {
		getIntentFlag();
		if (INTENT_POLICY_LAW.equals(type)) {
			layoutTitle.setTitle("政策法规查询");
		} else if (INTENT_WORK_GUIDE.equals(type)) {
			layoutTitle.setTitle("办事指南查询");
			mSingleTab.setVisibility(View.GONE);
		}
		layoutTitle.setHint("请输入关键字搜索");

		mHeaderFilters.add("筛选");
		mFilterDoubleListView = new FilterDoubleListView(this);
		mFilterDoubleListView.setIndex(1);
		mFilterDoubleListView.setOnClickFilterDoubleListItem(this);

		mFilterDoubleListView.setDoubleFilterData(mDouFilterChild);
		mChildViews.add(mFilterDoubleListView);

		mEditText.setHint("请输入关键字搜索");

		defaultList = new ArrayList<>();
		docs = new ArrayList<>();
		getFilterInfo();
	}

	private void getIntentFlag() {
		Intent intent = getIntent();
		if (intent != null) {
			type = intent.getStringExtra(INTENT_FLAG);
		}
	}

	public void getFilterInfo() {
		setFilterInfo(GlobalConfStore.getGlobalConf().getData9500());
	}

	// 获取地域、常见类型
	public void setFilterInfo(Object filterInfo) {
		/** 获取地域 **/
		if (filterInfo != null) {
			// filterInfo must be a FindHosFilterInfoDTO; any other type throws ClassCastException.
			HosFilterDataMap dataMap = ((FindHosFilterInfoDTO) filterInfo).getDataMap();
			if (dataMap != null) {
				if (dataMap.getREGN() != null) {
					DictRecordGroupDTO regn = dataMap.getREGN();
					filterList0.clear();
					filterList0.add(new FilterItem("", "全市"));
					List<DictRecordDTO> recordList = regn.getGroupList();
					String showName = "";
					for (DictRecordDTO record : recordList) {
						showName = record.getDispName();
						filterList0.add(new FilterItem(record.getId(),
								showName));
					}
				}
				if (dataMap.getHOSP01() != null) {
					DictRecordGroupDTO hosp01 = dataMap.getHOSP01();
					filterList1.clear();
					filterList1.add(new FilterItem("", "不限"));
					List<DictRecordDTO> recordList = hosp01.getGroupList();
					String showName = "";
					for (DictRecordDTO record : recordList) {
						showName = record.getDispName();
						filterList1.add(new FilterItem(record.getId(),
								showName));
					}
					// Groups are added in HOSP01, HOSP02, HOSP03 order, skipping absent ones, so a
					// click's groupPosition follows this order; with HOSP01 missing, HOSP02 is
					// group 0.
					mDouFilterChild.add(new FilterGroup(hosp01.getGroupId(),
							hosp01.getGroupName(), filterList1));

				}
				if (dataMap.getHOSP02() != null) {
					DictRecordGroupDTO hosp02 = dataMap.getHOSP02();
					filterList2.clear();
					filterList2.add(new FilterItem("", "不限"));
					List<DictRecordDTO> recordList = hosp02.getGroupList();
					String showName = "";
					for (DictRecordDTO record : recordList) {
						showName = record.getDispName();
						filterList2.add(new FilterItem(record.getId(),
								showName));
					}
					mDouFilterChild.add(new FilterGroup(hosp02.getGroupId(),
							hosp02.getGroupName(), filterList2));
				}
				if (dataMap.getHOSP03() != null) {
					DictRecordGroupDTO hosp03 = dataMap.getHOSP03();
					filterList3.clear();
					filterList3.add(new FilterItem("", "不限"));
					List<DictRecordDTO> recordList = hosp03.getGroupList();
					String showName = "";
					for (DictRecordDTO record : recordList) {
						showName = record.getDispName();
						filterList3.add(new FilterItem(record.getId(),
								showName));
					}
					mDouFilterChild.add(new FilterGroup(hosp03.getGroupId(),
							hosp03.getGroupName(), filterList3));
				}
			}
			// Runs even when dataMap is null, so the tab is still set up, with whatever groups
			// exist.
			mFilterDoubleListView.setDoubleFilterData(mDouFilterChild);
			addFilterView();
		}

	}

	// 政策法规、办事指南根据不同类型获取常见类型
	private void loadFilterData(DocSsFilterDTO docSsFilterDTO) {
		if (docSsFilterDTO != null) {
			filterList0.clear();
			filterList0.add(new FilterItem("", "全部"));
			List<DocSsFilterDTO.DocLabel> labels = docSsFilterDTO.getSiTypeList();
			String labelDesc = "";
			for (DocSsFilterDTO.DocLabel label : labels) {
				labelDesc = label.getLabelDesc();
				if (labelDesc.equals("其他")) {
				} else {
					filterList0.add(new FilterItem(label
							.getLabelId(), labelDesc));
				}
			}
			mFilterSingleListView0.setFilterData(filterList0);
			addFilterView();
		}
	}

	/**
	 * Linear scan that returns the first condition whose fid equals fileID, or null when none
	 * matches.
	 */
	public SettingConditionDTO getFilterSettingObj(FindSettingDTO obj,
			String fileID) {
		Iterator<SettingConditionDTO> itr = obj.getList().iterator();
		SettingConditionDTO dto = null;
		while (itr.hasNext()) {
			dto = itr.next();
			if (dto.getFid().equals(fileID)) {
				return dto;
			}
		}
		return null;
	}

	/**
	 * 添加过滤器模块
	 */
	private void addFilterView() {
		mSingleTab.setValue(mHeaderFilters, mChildViews);
		mSingleTab.setBackgroundColor(getResources().getColor(
				R.color.transparentcolor));
	}

	@Override
	protected void setAdapter() {
		adapter = new PolicyLawAdapter(this, docs);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
	}

	@Override
	protected void sendRequest() {
		mDocLabels.clear();
		if (INTENT_POLICY_LAW.equals(type)) {
			mDocLabels.add("FILETYPE1");
		} else if (INTENT_WORK_GUIDE.equals(type)) {
			mDocLabels.add("FILETYPE2");
		}

		// Both click handlers key this map by a position string, so a single pick at header 0 and
		// a double pick in group 0 both use key "0" and replace each other.
		Iterator<Map.Entry<String, FilterItem>> res = mSelectedFilters
				.entrySet().iterator();
		String[] typeNames = new String[0];
		// A keyword search sends only the base type, ignoring any filter selections held in
		// mSelectedFilters.
		if (isSearch) {
			if (INTENT_POLICY_LAW.equals(type)) {
				typeNames = new String[] { "FILETYPE1" };
			} else if (INTENT_WORK_GUIDE.equals(type)) {
				typeNames = new String[] { "FILETYPE2" };
			}
		} else {
			FilterItem filterModel;
			while (res.hasNext()) {
				Map.Entry<String, FilterItem> entry = res.next();
				filterModel = entry.getValue();
				if (!TextUtils.isEmpty(filterModel.getId())) {
					mDocLabels.add(filterModel.getId());
				}
				System.out.println("zzz0" + filterModel.getName());
			}

			int length = mDocLabels.size();
			if (length != 0) {
				typeNames = mDocLabels.toArray(new String[length]);
			} else {
				if (INTENT_POLICY_LAW.equals(type)) {
					typeNames = new String[] { "FILETYPE1" };
				} else if (INTENT_WORK_GUIDE.equals(type)) {
					typeNames = new String[] { "FILETYPE2" };
				}
			}
		}
		KnowledgeBase knowledge = KnowledgeService.getInstance();
		knowledge.setCallBackListener(NewPolicyLawQueryActivity.this);
		mComrequestParams = KnowledgeRequests.buildSearchRequest(searchStr,
				"MIC620400", typeNames, (isLoad?adapter.getCount():0) + "", PAGESIZE + "");
		knowledge.search(mComrequestParams);
	}

	@Override
	public void finishCallBack(String tag, String statusCode, Object resData,
			String... params) {

		super.finishCallBack(tag, statusCode, resData, params);

		// Only the search tag is handled here. On failure the list is emptied and shows zero
		// results. onLoadComplete ends the loading state on both paths.
		if ("searchSiKnowledgeList".equals(tag)) {
			if ("0".equals(statusCode)) {
				refreshList(resData);
				isFirstLoad = false;
				isLoadFormDb = false;
			} else {
				docs.clear();
				listview.setVisibility(View.VISIBLE);
				listview.setResultSize(0);
				adapter.notifyDataSetChanged();
			}
			listview.onLoadComplete();
		}

	}

	private void refreshList(Object resData) {

		// resData must be a DocSsListDTO.
		DocSsListDTO dto = (DocSsListDTO) resData;

		List<DocSsListDTO.Doc> doclist = dto.getDoclist();

		listview.setVisibility(View.VISIBLE);

		adapter.setSearchStr(searchStr);
		// A fresh query replaces the adapter data and reattaches the adapter; load-more passes the
		// page to setData instead.
		if (!isLoad) {
			adapter.setDefaultData(doclist);
			listview.setAdapter(adapter);
		} else {
			adapter.setData(doclist);
		}

		if (doclist != null) {
			// Result size is this page's count, not the running total.
			listview.setResultSize(doclist.size());
		} else {
			listview.setResultSize(0);
		}

		// Caches only the first page of a non-keyword query with results, so paging and keyword
		// searches never overwrite the default list.
		if (!isSearch && doclist != null && doclist.size() > 0
				&& curPage == 0) {
			defaultList.clear();
			defaultList.addAll(doclist);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, SiDicHtmlActivity.class);
		// position is used directly as an index into docs.
		intent.putExtra("docSsId", docs.get(position).getId());
		intent.putExtra("share_content", docs.get(position).getTitle());
		startActivity(intent);
	}

	@Override
	protected void setDefaultView() {
		if (INTENT_POLICY_LAW.equals(type)) {
			mSingleTab.setVisibility(View.VISIBLE);
		}
		docs.clear();
		docs.addAll(defaultList);
		adapter.setSearchStr("");

		listview.setResultSize(defaultList.size());

		listview.setAdapter(adapter);

	}

	@Override
	public void onClickFilterSingeItem(int headerPosition, int position, FilterItem item) {
		operateFilter();
		mSelectedFilters.put(String.valueOf(headerPosition), item);
		mSingleTab.onPressBack();
		mSingleTab.setTitle(item.getName(), 0);
		isLoad = false;
		curPage = 0;
		sendRequest();
	}

	@Override
	public void onClickComplete() {
		operateFilter();
		mSingleTab.onPressBack();
		isLoad = false;
		curPage = 0;
		sendRequest();
	}

	@Override
	public void onClickReset() {
		mSelectedFilters.clear();
		mFilterDoubleListView.clickReset();
	}

	@Override
	public void onClickFilterDoubleItem(int headerPosition, int groupPosition,
			int childrenPosition, FilterItem item) {
		mSelectedFilters
				.put(String.valueOf(groupPosition), item);
	}

	@Override
	public void onLoad() {
		if (docs != null && docs.size() > 0) {
			isLoad = true;
			curPage++;
			sendRequest();
		} else {
			listview.onLoadComplete();
		}
	}

	// 切换空视图的提示状态
	public void operateFilter() {
		if (mEmptyView != null)
			mEmptyView.setMode(2);
	}

}
