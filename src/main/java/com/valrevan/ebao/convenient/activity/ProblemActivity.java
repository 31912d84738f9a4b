/*
 * Common-questions screen built on CommonSearchActivity, which supplies the search box, list, tab
 * and the isSearch, isLoad and curPage flags. This subclass builds one insurance-type filter panel
 * from the cached global config and sends FILETYPE3 searches. It adds the selected filter label
 * only when the request is not a keyword search. A first page from a non-keyword request is kept
 * in defaultList, so setDefaultView can restore it without sending a request.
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

import com.valrevan.ebao.convenient.adapter.ProblemAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.store.GlobalConfStore;
import com.valrevan.ebao.util.AppConstants;
import com.valrevan.ebao.view.filter.FilterSingleListView;
import com.valrevan.ebao.view.filter.listener.OnFilterItemClickListener;
import com.valrevan.ebao.view.filter.model.FilterItem;
import com.valrevan.ebao123.common.dto.global.GlobalConfDTO;
import com.valrevan.ebao123.std.docss.dto.DocSsFilterDTO;
import com.valrevan.ebao123.std.docss.dto.DocSsFilterDTO.DocLabel;
import com.valrevan.ebao123.std.docss.dto.DocSsListDTO;
import com.valrevan.ebao123.std.docss.dto.DocSsListDTO.Doc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常见问题
 */
public class ProblemActivity extends CommonSearchActivity implements View.OnFocusChangeListener, AdapterView.OnItemClickListener, OnFilterItemClickListener {

	/**
	 * defaultList caches the last first page of non-keyword results, and curList is the list the
	 * adapter was built on.
	 */
	private List<Doc> defaultList;
	private List<Doc> curList;
	protected ArrayList<FilterItem> filterList0 = new ArrayList<FilterItem>();
	protected ArrayList<FilterItem> filterList1 = new ArrayList<FilterItem>();
	private FilterSingleListView mFilterSingleListView0;
	private FilterSingleListView mFilterSingleListView1;
	private ArrayList<String> mHeaderFilters = new ArrayList<String>();
	private ArrayList<View> mChildViews = new ArrayList<View>();
	private HashMap<String, FilterItem> mSelectedFilters = new HashMap<String, FilterItem>();
	private ArrayList<String> mDocLabels = new ArrayList<String>();

	@Override
	protected void ininView() {
		layoutTitle.setTitle("常见问题");
		layoutTitle.setHint("请输入关键字搜索");
		mHeaderFilters.add("筛选");
		mFilterSingleListView0 = new FilterSingleListView(this);
		mFilterSingleListView0.setIndex(0);
		mFilterSingleListView0.setOnClickFilterSingleListItem(this);
		mFilterSingleListView0.setFilterData(filterList0);
		mChildViews.add(mFilterSingleListView0);
		mEditText.setHint("请输入关键字搜索");
		defaultList = new ArrayList<DocSsListDTO.Doc>();
		curList = new ArrayList<DocSsListDTO.Doc>();
		getFilter();
	}

	private void getFilter() {
		GlobalConfDTO globalConf = GlobalConfStore.getGlobalConf();
		if (globalConf != null)
			loadFilterData(globalConf.getData15103());
	}

	private void loadFilterData(DocSsFilterDTO docSsFilterDTO) {
		if (docSsFilterDTO != null) {
			filterList0.clear();
			filterList0.add(new FilterItem("", "全部"));
			// The leading "全部" entry has an empty id, so picking it adds no label; "综合" is
			// skipped.
			for (DocLabel lable : docSsFilterDTO.getSiTypeList()) {
				if (lable.getLabelDesc().equals("综合"))
					continue;
				filterList0.add(new FilterItem(lable.getLabelId(), lable.getLabelDesc()));
			}
			mFilterSingleListView0.setFilterData(filterList0);
			addFilterView();
		}
	}

	private void addFilterView() {
		mSingleTab.setValue(mHeaderFilters, mChildViews);
		mSingleTab.setBackgroundColor(getResources().getColor(R.color.transparentcolor));
	}

	@Override
	protected void setAdapter() {
		adapter = new ProblemAdapter(this, curList);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
	}

	@Override
	protected void sendRequest() {
		mDocLabels.clear();
		KnowledgeBase mKnowledge = KnowledgeService.getInstance();
		// The service is shared, so the callback is set again on each request.
		mKnowledge.setCallBackListener(this);
		mDocLabels.add("FILETYPE3");
		String[] sourceStrArray = null;
		// A keyword search ignores the selected filter and sends only FILETYPE3.
		if (!isSearch) {
			for (Map.Entry<String, FilterItem> entry : mSelectedFilters.entrySet()) {
				FilterItem sing = entry.getValue();
				if (!TextUtils.isEmpty(sing.getId()))
					mDocLabels.add(sing.getId());
				System.out.println("zzz0" + sing.getName());
			}
			sourceStrArray = new String[mDocLabels.size()];
			sourceStrArray = mDocLabels.size() == 0 ? new String[] { "FILETYPE3" } : mDocLabels.toArray(sourceStrArray);
		} else
			sourceStrArray = new String[] { "FILETYPE3" };

		// When loading more, the offset is the adapter's current item count; otherwise it is 0.
		ActionRequest mComrequestParams = KnowledgeRequests.buildSearchRequest(searchStr, "MIC620400", sourceStrArray, (isLoad ? adapter.getCount() : 0) + "", AppConstants.AREA_CODE + "");
		mKnowledge.search(mComrequestParams);
	}

	@Override
	public void finishCallBack(String method, String resultCode, Object result, String... exObject) {
		super.finishCallBack(method, resultCode, result, exObject);
		if ("searchSiKnowledgeList".equals(method)) {
			if ("0".equals(resultCode)) {
				refreshList(result);
				isFirstLoad = false;
				isLoadFormDb = false;
			} else {
				// On failure the list is emptied and shown with a result size of zero.
				curList.clear();
				listview.setVisibility(View.VISIBLE);
				listview.setResultSize(0);
				adapter.notifyDataSetChanged();
			}
			listview.onLoadComplete();
		}
	}

	private void refreshList(Object o) {
		List<DocSsListDTO.Doc> docs = ((DocSsListDTO) o).getDoclist();
		listview.setVisibility(View.VISIBLE);
		((ProblemAdapter) adapter).setSearchStr(searchStr);
		// A fresh request goes to setDefaultData and the adapter is reattached; load-more passes
		// the page to setData instead.
		if (!isLoad) {
			((ProblemAdapter) adapter).setDefaultData(docs);
			listview.setAdapter(adapter);
		} else {
			((ProblemAdapter) adapter).setData(docs);
		}
		if (docs != null) {
			listview.setResultSize(docs.size());
		} else {
			listview.setResultSize(0);
		}
		// Cached only for a non-keyword first page that is not empty, so an empty response keeps
		// the previous default list.
		if (!isSearch && docs != null && docs.size() > 0 && curPage == 0) {
			defaultList.clear();
			defaultList.addAll(docs);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, SiDicHtmlActivity.class);
		// The id comes from the row view's tag, and the title from curList at the clicked
		// position.
		intent.putExtra("docSsId", view.getTag(R.id.comment_view_tag).toString());
		intent.putExtra("share_content", curList.get(position).getTitle());
		startActivity(intent);
	}

	@Override
	protected void setDefaultView() {
		// Restores the cached list and clears the search highlight without a request.
		mSingleTab.setVisibility(View.VISIBLE);
		curList.clear();
		curList.addAll(defaultList);
		((ProblemAdapter) adapter).setSearchStr("");
		listview.setResultSize(defaultList.size());
		listview.setAdapter(adapter);
	}

	@Override
	public void onClickFilterSingeItem(int index, int groupChild, FilterItem items) {
		// Switches the empty view to mode 2, then restarts paging from offset 0 with the new
		// filter.
		operateFilter();
		mSelectedFilters.put(String.valueOf(index), items);
		mSingleTab.onPressBack();
		mSingleTab.setTitle(items.getName(), 0);
		isLoad = false;
		curPage = 0;
		sendRequest();
	}

	@Override
	public void onLoad() {
		// curPage is increased, but the offset sent is taken from the adapter count.
		if (curList != null && curList.size() > 0) {
			isLoad = true;
			curPage++;
			sendRequest();
		} else
			listview.onLoadComplete();
	}

	public void operateFilter() {
		if (mEmptyView != null) {
			mEmptyView.setMode(2);
		}
	}
}
