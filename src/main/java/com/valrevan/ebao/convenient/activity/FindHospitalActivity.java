/*
 * Shows designated hospitals a page at a time, narrowed by a region pick and up to three
 * hospital-group picks, or by a keyword. setFilterInfo fills the region view and the group list
 * from the filter dictionary in the global configuration. Picks are kept in mSelectedFilters, and
 * findHospitalList sends them with the current keyword; searchKeyData sends the keyword with empty
 * filters. Each request first sets touchEventState, which tells loadListViewData whether a list it
 * gets replaces the rows (0) or is appended (1), and isSearchKey, which tells onLoad which request
 * to repeat. The filter views are made in initView, so setFilterInfo can only run after it.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.valrevan.app.find.FindParamsHelper;
import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.org.OrgConst;

import com.valrevan.ebao.store.GlobalConfStore;
import com.valrevan.ebao.convenient.adapter.FindHospictalAdatper;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.AppConstants;
import com.valrevan.ebao.view.CommomSearchLayout;
import com.valrevan.ebao.view.filter.FilterDoubleListView;
import com.valrevan.ebao.view.filter.listener.OnFilterActionListener;
import com.valrevan.ebao.view.filter.listener.OnFilterItemClickListener;
import com.valrevan.ebao.view.filter.model.FilterGroup;
import com.valrevan.ebao.view.filter.model.FilterItem;
import com.valrevan.ebao.view.regionFilter.SecondRelateView;
import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.common.dto.DictRecordDTO;
import com.valrevan.ebao123.common.dto.DictRecordGroupDTO;
import com.valrevan.ebao123.common.dto.find.HospitalBaseListDTO;
import com.valrevan.ebao123.common.dto.find.filter.FindHosFilterInfoDTO;
import com.valrevan.ebao123.common.dto.find.filter.HosFilterDataMap;
import com.valrevan.ebao123.common.dto.global.GlobalConfDTO;
import com.valrevan.ebao123.std.organization.dto.HospitalDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 定点医疗机构列表界面
 */
public class FindHospitalActivity extends BaseFindActivity implements
        OnFilterItemClickListener, OnFilterActionListener {

    private SecondRelateView mFilterSecondListView; //区域筛选列表
    private FilterDoubleListView mFilterDoubleListView; //医院类别筛选

    /**
     * Header titles pair with mChildViews by index: 0 is the region view, 1 is the hospital
     * groups.
     */
    private ArrayList<String> mHeaderFilters = new ArrayList<String>();
    private ArrayList<View> mChildViews = new ArrayList<View>();
    /**
     * The region pick under "0"; the hospital group picks under their request keys (hosp01..03).
     */
    private HashMap<String, FilterItem> mSelectedFilters = new HashMap<String, FilterItem>();
    /**
     * Groups shown in the double list, each starting with a no-limit item. They are appended
     * together with mGroupKeys, so both lists keep the same order.
     */
    private ArrayList<FilterGroup> mDouFilterChild = new ArrayList<FilterGroup>();
    /**
     * Request key of each group in mDouFilterChild, by the same index.
     */
    private ArrayList<String> mGroupKeys = new ArrayList<String>();
    /**
     * 0 means the next list replaces the rows (refresh or new query), 1 means it is appended
     * (load-more). It is set just before each request, and loadListViewData reads it.
     */
    private int touchEventState;
    /**
     * All rows loaded so far. Its size is the row offset that onLoad sends for the next page.
     */
    private ArrayList<HospitalDTO> mHospitalDTOs = new ArrayList<HospitalDTO>();


    @Override
    protected void initView() {
        setTitle("找医院");
        searchTitleLayout.setHint("请输入医院名称、地址");
        etSearch.setHint("请输入医院名称、地址");
        // The titles are in tab order: index 0 is the region, index 1 is the groups. searchKeyData
        // restores these same titles.
        mHeaderFilters.add("区县");
        mHeaderFilters.add("筛选");

        mFilterSecondListView = new SecondRelateView(this);
        mFilterSecondListView.setOnSelectListener(this);
        mChildViews.add(mFilterSecondListView);

        mFilterDoubleListView = new FilterDoubleListView(this);
        // The 1 matches this view's position in mChildViews and mHeaderFilters.
        mFilterDoubleListView.setIndex(1);
        mFilterDoubleListView.setOnClickFilterDoubleListItem(this);
        mChildViews.add(mFilterDoubleListView);
        // Both tabs sit in mDoubleTab; the single-tab bar stays unused.
        mSingleTab.setVisibility(View.GONE);

        mListview.setDividerHeight(30);
        // loadListViewData and loadListErrView cast adapter to this type, so it must stay a
        // FindHospictalAdatper.
        adapter = new FindHospictalAdatper(this);

        // No hospital map exists: the map image is dropped, and only the cancel of the search page
        // (false) acts.
        searchTitleLayout.setRightDefaultImg(0);
        searchTitleLayout.setOnClickMapListener(new CommomSearchLayout.MapClickListener() {
            @Override
            public void onMapClick(boolean isMapClick) {
                if (!isMapClick) {
                    finish();
                }
            }
        });
        super.initView();
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                // The row carries the hospital id, since the list's header shifts the positions.
                String hospId = (String) view.getTag(R.id.comment_view_tag);
                // A click on a view that has no id tag opens nothing.
                if (hospId != null) {
                    Intent intent = new Intent(FindHospitalActivity.this, HospitalDetailActivity.class);
                    intent.putExtra(HospitalDetailActivity.HOSPITAL_ID, hospId);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void loadListViewData(BaseDTO dto) {
        HospitalBaseListDTO listDTO = (HospitalBaseListDTO) dto;
        // Any other state value leaves the list as it is.
        if (touchEventState == 0) {
            //下拉刷新
            mListview.onRefreshComplete();
            // Clearing first makes a refresh replace the rows. A null or empty list leaves the
            // adapter empty and reports 0.
            mHospitalDTOs.clear();
            if (listDTO.getList() != null && listDTO.getList().size() > 0) {
                // The adapter is given mHospitalDTOs itself, the same list that later pages are
                // appended to.
                mHospitalDTOs.addAll(listDTO.getList());
                ((FindHospictalAdatper) adapter).setData(mHospitalDTOs);
            } else {
                ((FindHospictalAdatper) adapter).setData(new ArrayList<HospitalDTO>());
            }
            // A refresh reports the total number of rows. Load-more reports only the size of the
            // new page, or 0 when the page is empty.
            mListview.setResultSize(mHospitalDTOs.size());
        } else if (touchEventState == 1) {
            //上啦加载
            mListview.onLoadComplete();
            if (listDTO.getList() != null && listDTO.getList().size() > 0) {
                // Appending raises the next offset. For example, after two pages of 20 rows,
                // onLoad asks from row 40.
                mHospitalDTOs.addAll(listDTO.getList());
                ((FindHospictalAdatper) adapter).setData(mHospitalDTOs);
                mListview.setResultSize(listDTO.getList().size());
            } else {
                mListview.setResultSize(0);
            }
        }
    }

    @Override
    public void getFilterInfo() {
        // The filter data comes from the stored global configuration, not from a request. data9400
        // is passed along but setFilterInfo does not read it.
        GlobalConfDTO conf = GlobalConfStore.getGlobalConf();
        setFilterInfo(conf.getData9400(), conf.getData9500());
    }

    /**
     * Only the filter dictionary (data9500) is used: the region and the groups HOSP01..03.
     */
    @Override
    public void setFilterInfo(Object setting, Object filterInfo) {
        // With no filter info, neither tab is filled and showFilterView is not called.
        if (filterInfo != null) {
            // filterInfo must be a FindHosFilterInfoDTO, or the cast throws.
            HosFilterDataMap dataMap = ((FindHosFilterInfoDTO) filterInfo).getDataMap();
            if (dataMap != null) {
                if (dataMap.getREGN() != null) {
                    mFilterSecondListView.setListData(dataMap.getREGN().getGroupList());
                }
                // Groups are added in HOSP01, HOSP02, HOSP03 order; a missing one is left out.
                addGroup(dataMap.getHOSP01(), "hosp01");
                addGroup(dataMap.getHOSP02(), "hosp02");
                addGroup(dataMap.getHOSP03(), "hosp03");
                // addGroup only appends, so each call of setFilterInfo adds its groups after any
                // added before. mDouFilterChild and mGroupKeys still grow in step.
                mFilterDoubleListView.setDoubleFilterData(mDouFilterChild);
            }
            // The tabs are filled even when dataMap is null, and then their views have no data.
            mDoubleTab.setValue(mHeaderFilters, mChildViews);
            showFilterView();
        }
    }

    /**
     * Builds one group for the double list and records its request key at the same index. For
     * example, if HOSP02 is absent, group position 1 maps to "hosp03". group.getGroupList() must
     * not be null, because the loop walks it directly.
     */
    private void addGroup(DictRecordGroupDTO group, String key) {
        if (group != null) {
            ArrayList<FilterItem> items = new ArrayList<FilterItem>();
            // The first item, with an empty id, is the no-limit choice.
            items.add(new FilterItem("", "不限"));
            List<DictRecordDTO> recordList = group.getGroupList();
            for (DictRecordDTO record : recordList) {
                items.add(new FilterItem(record.getId(), record.getDispName()));
            }
            mDouFilterChild.add(new FilterGroup(group.getGroupId(), group.getGroupName(), items));
            mGroupKeys.add(key);
        }
    }

    @Override
    public void showFilterView() {
        // SearchPageType 3 is the instance started by doGoSearch.
        layoutSearch.setVisibility(View.GONE);
        // The search-page instance keeps the edit-with-cancel title bar. Any other instance gets
        // the edit bar without focus. The search layout is hidden in both cases.
        if (SearchPageType != CommomSearchLayout.MODE_EDIT_CANCEL) {
            searchTitleLayout.setDefaultMode(CommomSearchLayout.MODE_EDIT_NO_FOCUS);
        } else {
            searchTitleLayout.setDefaultMode(CommomSearchLayout.MODE_EDIT_CANCEL);
        }
    }

    @Override
    public void onLoad() {
        // With no rows loaded there is nothing to continue, so load-more ends at once without a
        // request.
        if (mHospitalDTOs == null || mHospitalDTOs.size() <= 0) {
            mListview.onLoadComplete();
            return;
        }
        // The offset is a row count, not a page number. With 20 rows loaded, pageindex is sent as
        // "20".
        int dataSize = mHospitalDTOs.size();
        // Repeats the same kind of query that produced the current rows.
        if (isSearchKey) {
            searchKeyData(dataSize, 1);
        } else {
            findHospitalList(dataSize, 1);
        }
    }

    @Override
    protected void sendRequest() {
        // Starts a fresh filtered list from row 0.
        isSearchKey = false;
        findHospitalList(0, 0);
    }

    /**
     * @param pageindex 当前索引（已加载的行数）
     *                  description：获取医院列表
     */
    protected void findHospitalList(int pageindex, int TouchEventState) {
        // This must be set before the request, because it decides later whether the rows are
        // replaced or appended.
        touchEventState = TouchEventState;
        // A filtered list leaves keyword mode, so load-more keeps its filters.
        isSearchKey = false;
        // The region pick is read under "0" and the group picks under their request keys. The
        // keyword is also sent with them.
        ActionRequest request = FindParamsHelper.getHospitalListParams(serachKeyString,
                longitude, latitude,
                getSingleValue(mSelectedFilters, "0"),
                getSingleValue(mSelectedFilters, "hosp01"),
                getSingleValue(mSelectedFilters, "hosp02"),
                getSingleValue(mSelectedFilters, "hosp03"),
                pageindex + "", AppConstants.PAGE_SIZE + "");

        org.request(request, OrgConst.ACT_GET_CONSULTATIONLIST_BY_FILTER);
    }

    @Override
    public void searchKeyData(int pageindex, int TouchEventState) {
        operateFilter();

        // A new keyword search clears the filter selections and resets the tab titles.
        if (TouchEventState == 0) {
            mSelectedFilters.clear();
            mDoubleTab.setTitle("区县", 0);
            mDoubleTab.setTitle("筛选", 1);
            // Resetting the views keeps them in line with the cleared map.
            mFilterSecondListView.setDefaultSelect();
            mFilterDoubleListView.clickReset();
        }

        // Kept for loadListViewData, as in findHospitalList.
        touchEventState = TouchEventState;
        isSearchKey = true;
        // Keyword searches always send empty filter values.
        ActionRequest request = FindParamsHelper.getHospitalListParams(serachKeyString,
                longitude, latitude,
                "", "", "", "",
                pageindex + "", AppConstants.PAGE_SIZE + "");

        org.request(request, OrgConst.ACT_GET_CONSULTATIONLIST_BY_FILTER);
    }

    @Override
    public void onClickFilterSingeItem(int index, int position, FilterItem item) {
        // Only the region view reports here (index 0).
        mSelectedFilters.put(String.valueOf(index), item);
        // Closes the drop-down, shows the pick as the tab title, and reloads from row 0 so the
        // list is replaced.
        mDoubleTab.onPressBack();
        mDoubleTab.setTitle(item.getName(), index);
        findHospitalList(0, 0);
    }

    @Override
    public void onClickFilterDoubleItem(int headerIndex, int groupPosition, int childPosition, FilterItem item) {
        // Kept until onClickComplete sends the request.
        mSelectedFilters.put(mGroupKeys.get(groupPosition), item);
    }

    @Override
    public void onClickComplete() {
        // Closes the filter tab and sends every pick at once, starting again from row 0.
        operateFilter();
        mDoubleTab.onPressBack();
        findHospitalList(0, 0);
    }

    @Override
    public void onClickReset() {
        // Only the group picks are removed; the region pick under "0" stays.
        for (String key : mGroupKeys) {
            mSelectedFilters.remove(key);
        }
        mFilterDoubleListView.clickReset();
    }

    @Override
    protected void loadListErrView() {
        ((FindHospictalAdatper) adapter).setData(new ArrayList<HospitalDTO>());
    }

    @Override
    protected void doGoSearch() {
        // Opens a new instance of this activity with MODE_EDIT_CANCEL as its search page type.
        Intent intent = new Intent(this, FindHospitalActivity.class);
        intent.putExtra("SearchPageType", CommomSearchLayout.MODE_EDIT_CANCEL);
        startActivity(intent);
    }
}
