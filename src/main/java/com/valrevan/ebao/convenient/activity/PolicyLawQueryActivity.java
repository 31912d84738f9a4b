/*
 * Lists knowledge documents of one kind, either policy and law or work guides, chosen by an intent
 * extra, with a two-tab filter bar above an auto-paging list. onCreate registers this activity as
 * the callback of the shared KnowledgeService, fills the filter panels from the cached global
 * config and sends the first search. Each search turns the chosen filters into label ids, and its
 * response arrives in finishCallBack. That method replaces or appends to docs according to
 * touchEventState, which the latest searchPolicyLaw call sets. Loading more uses the number of
 * docs already shown as the offset of the next page.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.valrevan.app.knowledge.KnowledgeBase;
import cn.valrevan.app.knowledge.KnowledgeRequests;
import cn.valrevan.app.knowledge.KnowledgeService;
import cn.valrevan.app.net.request.ActionRequest;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.adapter.PolicyLawAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.store.GlobalConfStore;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.view.ExpandTabView;
import com.valrevan.ebao.view.filter.FilterDoubleListView;
import com.valrevan.ebao.view.filter.FilterSingleListView;
import com.valrevan.ebao.view.filter.listener.OnFilterActionListener;
import com.valrevan.ebao.view.filter.listener.OnFilterItemClickListener;
import com.valrevan.ebao.view.filter.model.FilterDoubleGroup;
import com.valrevan.ebao.view.filter.model.FilterItem;
import com.valrevan.ebao123.common.dto.global.GlobalConfDTO;
import com.valrevan.ebao123.std.docss.dto.DocSsFilterDTO;
import com.valrevan.ebao123.std.docss.dto.DocSsFilterDTO.DocLabel;
import com.valrevan.ebao123.std.docss.dto.DocSsListDTO;
import com.valrevan.ebao123.std.docss.dto.DocSsListDTO.Doc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 政策法规查询
 */
public class PolicyLawQueryActivity extends BaseActivity implements AdapterView.OnItemClickListener, AutoListView.LoadListener, OnFilterActionListener, OnFilterItemClickListener {
	/**
	 * Extra key whose value is compared with INTENT_POLICY_LAW and INTENT_WORK_GUIDE to pick the
	 * title and the type label; any other value changes neither.
	 */
	public static final String INTENT_FLAG = "siDic";
	public static final String INTENT_WORK_GUIDE = "workGuide";
	public static final String INTENT_POLICY_LAW = "policyLaw";
	private String type = "";
	private KnowledgeBase mKnowledge;
	private ActionRequest mComrequestParams;
	private AutoListView mListView;
	private PolicyLawAdapter mAdapter;
	private static final int PAGESIZE = 40;
	private ExpandTabView expandTabView;
	private FilterSingleListView mSingleFilterView;
	private FilterDoubleListView mDoubleFilterView;
	private ArrayList<String> mDocLabels = new ArrayList<String>();
	private ArrayList<FilterItem> siTypeList = new ArrayList<FilterItem>();
	private ArrayList<FilterItem> peTypeList = new ArrayList<FilterItem>();
	private ArrayList<FilterItem> medTypeList = new ArrayList<FilterItem>();
	private ArrayList<FilterItem> medReginList = new ArrayList<FilterItem>();
	private ArrayList<String> mHeaderFilters = new ArrayList<String>();
	private ArrayList<View> mChildViews = new ArrayList<View>();
	private ArrayList<FilterDoubleGroup> mDouFilterChild = new ArrayList<FilterDoubleGroup>();
	private ArrayList<Doc> docs = new ArrayList<Doc>();
	/**
	 * Single-panel choices are keyed by panel index, so a new pick replaces the old one;
	 * double-panel choices are keyed by index and group concatenated, e.g. index 1 and group 2
	 * give "12", so each group holds one pick.
	 */
	private HashMap<String, FilterItem> mSelectedFilters = new HashMap<String, FilterItem>();
	private HashMap<String, FilterItem> mSelectedDoubleFilters = new HashMap<String, FilterItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_policy_law_query);
		getIntentFlag();
		initManager();
		initView();
		getFilter();
		// Offset 0 with touch 0 means the response replaces the list rather than appending.
		searchPolicyLaw(0, 0);
	}

	private void getIntentFlag() {
		Intent intent = getIntent();
		if (intent != null) {
			// getStringExtra gives null when the extra is absent; every comparison puts the
			// constant first, so a null type just matches nothing.
			type = intent.getStringExtra(INTENT_FLAG);
		}
	}

	private void initManager() {
		mKnowledge = KnowledgeService.getInstance();
		// The service is a shared singleton, so this must be set before any search for responses
		// to reach finishCallBack here.
		mKnowledge.setCallBackListener(PolicyLawQueryActivity.this);
	}

	private void initView() {
		if (INTENT_POLICY_LAW.equals(type)) {
			setTitle("政策法规查询");
		} else if (INTENT_WORK_GUIDE.equals(type)) {
			setTitle("办事指南查询");
		}
		expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
		mListView = (AutoListView) findViewById(R.id.policy_law_content_listview);
		mListView.setPageSize(PAGESIZE);
		mListView.setHeaderVisible(false);
		mListView.setOnLoadListener(this);
		mListView.setOnItemClickListener(this);
		mAdapter = new PolicyLawAdapter(this, docs);
		mListView.setAdapter(mAdapter);
		mSingleFilterView = new FilterSingleListView(this);
		mSingleFilterView.setIndex(0);
		mSingleFilterView.setOnClickFilterSingleListItem(this);
		// siTypeList is still empty here; loadFilterData fills it later and passes it in again.
		mSingleFilterView.setFilterData(siTypeList);
		mChildViews.add(mSingleFilterView);
		mDoubleFilterView = new FilterDoubleListView(this);
		mDoubleFilterView.setIndex(1);
		mDoubleFilterView.setOnClickFilterDoubleListItem(this);
		mDoubleFilterView.setDoubleFilterData(mDouFilterChild);
		mChildViews.add(mDoubleFilterView);
		mHeaderFilters.add("全部");
		mHeaderFilters.add("筛选");
		expandTabView.setValue(mHeaderFilters, mChildViews);
	}

	private void getFilter() {
		GlobalConfDTO globalConf = GlobalConfStore.getGlobalConf();
		// With no cached config the filter lists stay empty unless a "getSiKnowledgeFilterList"
		// response arrives in finishCallBack.
		if (globalConf != null)
			loadFilterData(globalConf.getData15203());
	}

	private void loadFilterData(DocSsFilterDTO docSsFilterDTO) {
		if (docSsFilterDTO != null) {
			siTypeList.clear();
			siTypeList.add(new FilterItem("", "全部"));
			// Each list starts with an entry with an empty id, which searchPolicyLaw skips, so
			// picking it sets no constraint; only the insurance-type list drops the "综合" label.
			for (DocLabel lable : docSsFilterDTO.getSiTypeList()) {
				if (lable.getLabelDesc().equals("综合"))
					continue;
				siTypeList.add(new FilterItem(lable.getLabelId(), lable.getLabelDesc()));
			}
			peTypeList.clear();
			peTypeList.add(new FilterItem("", "不限"));
			for (DocLabel lable : docSsFilterDTO.getpSiCatList()) {
				peTypeList.add(new FilterItem(lable.getLabelId(), lable.getLabelDesc()));
			}
			medTypeList.clear();
			medTypeList.add(new FilterItem("", "不限"));
			for (DocLabel lable : docSsFilterDTO.getMedTypeList()) {
				medTypeList.add(new FilterItem(lable.getLabelId(), lable.getLabelDesc()));
			}
			medReginList.clear();
			medReginList.add(new FilterItem("", "不限"));
			for (DocLabel lable : docSsFilterDTO.getMedRegnList()) {
				medReginList.add(new FilterItem(lable.getLabelId(), lable.getLabelDesc()));
			}
			mSingleFilterView.setFilterData(siTypeList);
			// Shows all three groups in the double panel by default.
			clickAll();
		}
	}

	private void clickAll() {
		mDouFilterChild.clear();
		mDouFilterChild.add(new FilterDoubleGroup("0", "参保人员类别", peTypeList));
		mDouFilterChild.add(new FilterDoubleGroup("1", "就诊类型", medTypeList));
		mDouFilterChild.add(new FilterDoubleGroup("2", "就诊区域", medReginList));
		mDoubleFilterView.setDoubleFilterData(mDouFilterChild);
	}

	/**
	 * Narrows the double panel to the person-category group only.
	 */
	private void clickOldOrMissJob() {
		mDouFilterChild.clear();
		mDouFilterChild.add(new FilterDoubleGroup("0", "参保人员类别", peTypeList));
		mDoubleFilterView.setDoubleFilterData(mDouFilterChild);
	}

	/**
	 * 0 for a fresh search or filter change, 1 for load-more; finishCallBack reads it to choose
	 * between replacing and appending.
	 */
	private int touchEventState ;
	/**
	 * 根据筛选条件请求数据
	 * @param setPageIndex
	 * @param touch  
	 * touch = 0--》加载数据是搜索或者筛选<br>
	 * touch = 1--》加载数据是上拉加载更多 <br>
	 */
	private void searchPolicyLaw(int setPageIndex, int touch) {
		touchEventState = touch;
		// Rebuilt from scratch each call: the type label first, then the single-panel id, then
		// double-panel ids in HashMap order.
		mDocLabels.clear();
		if (INTENT_POLICY_LAW.equals(type)) {
			mDocLabels.add("FILETYPE1");
		} else if (INTENT_WORK_GUIDE.equals(type)) {
			mDocLabels.add("FILETYPE2");
		}

		for (Map.Entry<String, FilterItem> entry : mSelectedFilters.entrySet()) {
			FilterItem sing = entry.getValue();
			if (!TextUtils.isEmpty(sing.getId()))
				mDocLabels.add(sing.getId());
			System.out.println("zzz0" + sing.getName());
		}
		for (Map.Entry<String, FilterItem> entry : mSelectedDoubleFilters.entrySet()) {
			FilterItem sing = entry.getValue();
			if (!TextUtils.isEmpty(sing.getId()))
				mDocLabels.add(sing.getId());
			System.out.println("zzz1" + sing.getName());
		}
		String[] sourceStrArray = new String[mDocLabels.size()];
		// Example: policy law, a medical-insurance id X and one group pick Y give {"FILETYPE1", X,
		// Y}; the array is null only when type matched nothing and no filter has an id.
		String[] labels = mDocLabels.size() == 0 ? null : mDocLabels.toArray(sourceStrArray);
		// The request is kept so that onReLoadViewData can resend it; onLoad passes the current
		// doc count here, e.g. "40" after one full page.
		mComrequestParams = KnowledgeRequests.buildSearchRequest("", "MIC620400", labels, setPageIndex + "", "" + PAGESIZE);
		mKnowledge.search(mComrequestParams);
	}

	@Override
	public void onClickFilterSingeItem(int index, int groupChild, FilterItem items) {
		// Double-panel picks are reset because the available groups depend on the insurance type
		// chosen here.
		mSelectedFilters.put(String.valueOf(index), items);
		expandTabView.onPressBack();
		onClickReset();
		// "养老保险" and "失业保险" narrow the double panel; the other listed names show all groups, and
		// an unlisted name leaves the panel unchanged.
		if (items.getName().equals("全部")) {
			clickAll();
		} else if (items.getName().equals("医疗保险")) {
			clickAll();
		} else if (items.getName().equals("养老保险")) {
			clickOldOrMissJob();
		} else if (items.getName().equals("生育保险")) {
			clickAll();
		} else if (items.getName().equals("工伤保险")) {
			clickAll();
		} else if (items.getName().equals("失业保险")) {
			clickOldOrMissJob();
		}
		expandTabView.setTitle(items.getName(), index);
		searchPolicyLaw(0, 0);
	}

	@Override
	public void onClickFilterDoubleItem(int index, int groupChild, int position, FilterItem items) {
		// Only recorded; no search runs until onClickComplete.
		mSelectedDoubleFilters.put(String.valueOf(index) + String.valueOf(groupChild), items);
	}

	@Override
	public void onClickComplete() {
		expandTabView.onPressBack();
		searchPolicyLaw(0, 0);
	}

	@Override
	public void onClickReset() {
		mDoubleFilterView.clickReset();
		mSelectedDoubleFilters.clear();
	}

	@Override
	public void onLoad() {
		// Load-more runs only when something is already listed; otherwise the loading indicator is
		// just stopped.
		if (docs != null && docs.size() > 0) {
			searchPolicyLaw(docs.size(), 1);
		} else {
			mListView.onLoadComplete();
		}
	}

	@Override
	public void finishCallBack(String method, String resultCode, Object result, String... exObject) {
		if ("getSiKnowledgeFilterList".equals(method)) {
			if ("0".equals(resultCode)) {
				loadFilterData((DocSsFilterDTO) result);
			}
		} else if ("searchSiKnowledgeList".equals(method)) {
			if ("0".equals(resultCode)) {
				DocSsListDTO dto = (DocSsListDTO) result;
				// A fresh search clears docs before adding the page, while load-more appends; an
				// empty fresh result hands the adapter a new empty list.
				if (touchEventState == 0) {
					mListView.onRefreshComplete();
					docs.clear();
					if (dto.getDoclist() != null && dto.getDoclist().size() > 0) {
						docs.addAll(dto.getDoclist());
						mAdapter.notifyDataSetChanged();
						mListView.setResultSize(dto.getDoclist().size());
					} else {
						mAdapter.setData(new ArrayList<Doc>());
						mListView.setResultSize(0);
					}
				} else if (touchEventState == 1) {
					mListView.onLoadComplete();
					if (dto.getDoclist() != null && dto.getDoclist().size() > 0) {
						docs.addAll(dto.getDoclist());
						mAdapter.notifyDataSetChanged();
						mListView.setResultSize(dto.getDoclist().size());
					}
				}
			}
		}
		// Runs after every callback, including failed responses and other methods.
		emptyView = mEmptyView.createEmptyView(mListView, "未找到相关数据");
		mListView.setEmptyView(emptyView);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, SiDicHtmlActivity.class);
		// The position indexes docs directly; its id and title are passed on as "docSsId" and
		// "share_content".
		intent.putExtra("docSsId", docs.get(position).getId());
		intent.putExtra("share_content", docs.get(position).getTitle());
		startActivity(intent);
	}

	@Override
	public void onReLoadViewData() {
		// Resends the last request without touching touchEventState, so the response is handled
		// like the previous one.
		mKnowledge.search(mComrequestParams);
		super.onReLoadViewData();
	}
}
