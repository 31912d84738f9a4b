/*
 * Shows a pageable list of service agencies that can be narrowed by district and, when the global
 * setting enables it, by agency type, or searched by keyword. getFilterInfo and setFilterInfo
 * build the filter data from the global config and set up the dropdown tabs. Picking an item
 * stores it in mSelectedFilters and calls findAgencyList, while keyword searches go through
 * searchKeyData. Both send an AGENCY_LIST request and record touchEventState, which
 * loadListViewData reads to replace or append rows in mHandleDTOs. isSearchKey decides which of
 * the two request paths onLoad uses to fetch the next page.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.valrevan.app.find.FindParamsHelper;
import cn.valrevan.app.find.FindRequestTypes;
import cn.valrevan.app.net.request.ActionRequest;

import com.valrevan.ebao.store.GlobalConfStore;
import com.valrevan.ebao.convenient.activity.map.FindOrgMapActivity;
import com.valrevan.ebao.convenient.adapter.FindAgenciesAdatper;
import com.valrevan.ebao.util.AppConstants;
import com.valrevan.ebao.view.CommomSearchLayout;
import com.valrevan.ebao.view.filter.FilterSingleListView;
import com.valrevan.ebao.view.filter.listener.OnFilterItemClickListener;
import com.valrevan.ebao.view.filter.model.FilterItem;
import com.valrevan.ebao.view.regionFilter.SecondRelateView;
import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.common.dto.DictRecordGroupDTO;
import com.valrevan.ebao123.common.dto.SettingConditionDTO;
import com.valrevan.ebao123.common.dto.find.AgencyBaseListDTO;
import com.valrevan.ebao123.common.dto.find.filter.FindHosFilterInfoDTO;
import com.valrevan.ebao123.common.dto.find.filter.FindSettingDTO;
import com.valrevan.ebao123.common.dto.find.filter.HosFilterDataMap;
import com.valrevan.ebao123.common.dto.global.GlobalConfDTO;
import com.valrevan.ebao123.std.organization.dto.HandleDTO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 找服务机构列表界面
 */
public class FindAgenciesActivity extends BaseFindActivity implements
        OnFilterItemClickListener {

    /**
     * Items for the two single-choice lists. filterList1 is filled in setFilterInfo only when the
     * agency-type setting is valid, and filterList0 is not filled anywhere in this class.
     */
    protected ArrayList<FilterItem> filterList0 = new ArrayList<FilterItem>();
    protected ArrayList<FilterItem> filterList1 = new ArrayList<FilterItem>();

    private FilterSingleListView mFilterSingleListView0;
    private FilterSingleListView mFilterSingleListView1;
    private SecondRelateView mFilterSecondListView; //区域筛选列表

    /**
     * Tab titles and their dropdown views are kept index-aligned: entry 0 is the district view and
     * entry 1 the type list. addFilterView drops entry 1 from both in single-tab mode.
     */
    private ArrayList<String> mHeaderFilters = new ArrayList<String>();
    private ArrayList<View> mChildViews = new ArrayList<View>();
    /**
     * Holds the chosen item per filter list, keyed by the list's index as a string ("0", "1").
     * findAgencyList reads these keys to build the request, and a keyword refresh in two-tab mode
     * clears the map.
     */
    private HashMap<String, FilterItem> mSelectedFilters = new HashMap<String, FilterItem>();
    private boolean isDoubleTab = true;     //是否多种机构类型
    /**
     * Holds 0 for a refresh or first page and 1 for load-more. It is set just before each request
     * and read by loadListViewData.
     */
    private int touchEventState;
    /**
     * Holds all rows loaded so far. Its size is also the page offset that onLoad sends for
     * load-more.
     */
    private ArrayList<HandleDTO> mHandleDTOs = new ArrayList<HandleDTO>();


    @Override
    protected void initView() {
        setTitle("找服务机构");
        searchTitleLayout.setHint("请输入服务机构名称、地址");
        etSearch.setHint("请输入服务机构名称、地址");
        mHeaderFilters.add("区县");
        mHeaderFilters.add("机构类型");

        mFilterSingleListView0 = new FilterSingleListView(this);
        // The index is passed back in onClickFilterSingeItem and becomes the key in mSelectedFilters.
        mFilterSingleListView0.setIndex(0);
        mFilterSingleListView0.setOnClickFilterSingleListItem(this);
        mFilterSingleListView0.setFilterData(filterList0);

        // Init Region FilterList
        mFilterSecondListView = new SecondRelateView(this);
        mFilterSecondListView.setOnSelectListener(this);
        mChildViews.add(mFilterSecondListView);

        mFilterSingleListView1 = new FilterSingleListView(this);
        mFilterSingleListView1.setIndex(1);
        mFilterSingleListView1.setOnClickFilterSingleListItem(this);
        mFilterSingleListView1.setFilterData(filterList1);

        mChildViews.add(mFilterSingleListView1);


        mListview.setDividerHeight(30);
        adapter = new FindAgenciesAdatper(this);

        //设置地图点击状态
        searchTitleLayout.setOnClickMapListener(new CommomSearchLayout.MapClickListener() {
            @Override
            public void onMapClick(boolean isMapClick) {
                if (isMapClick) {
                    if (isHasPermission(PERMISSIONS)) {
                        startActivity(new Intent(mContext,FindOrgMapActivity.class));
                    }
                }else {
                    finish();
                }
            }
        });
        super.initView();
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                // Puts the tapped HandleDTO under FindAgenciesDetailActivity.Extra, the key that
                // screen reads back in onCreate.
                Intent intent = new Intent(FindAgenciesActivity.this, FindAgenciesDetailActivity.class);
                intent.putExtra(FindAgenciesDetailActivity.Extra, (HandleDTO) adapter.getItem(position));
                startActivity(intent);
            }
        });


    }

    private void initDoubleRegn() {
    }

    @Override
    protected void loadListViewData(BaseDTO dto) {
        // The cast means this method must only receive agency-list responses.
        AgencyBaseListDTO agencyBaseListDTO = (AgencyBaseListDTO) dto;
        // A refresh replaces mHandleDTOs and load-more appends to it. For example, a refresh with
        // 10 rows reports a result size of 10 (an empty refresh gives the adapter an empty list).
        // A following load-more with 4 rows grows the list to 14 but reports 4, the size of that
        // page alone.
        if (touchEventState == 0) {
            //下拉刷新
            mListview.onRefreshComplete();
            mHandleDTOs.clear();
            if (agencyBaseListDTO.getList() != null && agencyBaseListDTO.getList().size() > 0) {
                mHandleDTOs.addAll(agencyBaseListDTO.getList());
                ((FindAgenciesAdatper) adapter).setData(mHandleDTOs);
            } else {
                ((FindAgenciesAdatper) adapter).setData(new ArrayList<HandleDTO>());
            }
            mListview.setResultSize(mHandleDTOs.size());
        } else if (touchEventState == 1) {
            //上啦加载
            mListview.onLoadComplete();
            if (agencyBaseListDTO.getList() != null && agencyBaseListDTO.getList().size() > 0) {
                mHandleDTOs.addAll(agencyBaseListDTO.getList());
                ((FindAgenciesAdatper) adapter).setData(mHandleDTOs);
                mListview.setResultSize(agencyBaseListDTO.getList().size());
            } else {
                // An empty or missing page reports size 0 and leaves the current rows untouched.
                mListview.setResultSize(0);
            }
        }
    }


    @Override
    public void getFilterInfo() {
        // Passes the config's data9400 entry as the settings table and data9500 as the filter
        // data.
        GlobalConfDTO conf = GlobalConfStore.getGlobalConf();
        setFilterInfo(conf.getData9400(), conf.getData9500());
    }

    @Override
    public void setFilterInfo(Object setting, Object filterInfo) {

        // Nothing is built unless both arguments are present, so the tabs stay unset when either
        // is missing.
        if (filterInfo != null && setting != null) {
            FindSettingDTO findSettingDTO = (FindSettingDTO) setting;
            HosFilterDataMap dataMap = ((FindHosFilterInfoDTO) filterInfo).getDataMap();
            // Districts come from the REGN group of the filter data and fill the region view.
            if (dataMap != null && dataMap.getREGN() != null) {
                DictRecordGroupDTO regn = dataMap.getREGN();
                mFilterSecondListView.setListData(regn.getGroupList());
            }

            // 检查找服务机构设置表 机构类型信息;
            SettingConditionDTO valueSetting = getFilterSettingObj(findSettingDTO, "AGENCY");
            // Type filtering is offered only when the AGENCY setting exists and its valid flag is
            // "1". The first item, 不限, carries an empty code.
            if (valueSetting != null && ("1".equals(valueSetting.getValid_flag()))) {
                isDoubleTab = true;
                filterList1.clear();
                filterList1.add(new FilterItem("", "不限"));
                filterList1.add(new FilterItem("1", "医保经办机构"));
                filterList1.add(new FilterItem("2", "医保工作站"));
                filterList1.add(new FilterItem("3", "其它"));
                mFilterSingleListView1.setFilterData(filterList1);
            } else {
                isDoubleTab = false;
            }
            // Tabs are set up once the mode is known, then the search bar is shown or hidden to
            // match.
            addFilterView();
            showFilterView();

        }
    }

    /**
     * description：动态添加筛选条件
     */
    private void addFilterView() {
        //显示下拉菜单
        if (isDoubleTab) {
            mDoubleTab.setValue(mHeaderFilters, mChildViews);
        } else {
            // Removes the type entry at index 1, leaving the district view as the only dropdown
            // under a generic title. This relies on both lists still holding the two entries added
            // in initView.
            mChildViews.remove(1);
            mHeaderFilters.remove(1);
            mHeaderFilters.set(0, "筛选");
            mSingleTab.setValue(mHeaderFilters, mChildViews);
        }
    }

    @Override
    public void showFilterView() {
        // In the MODE_EDIT_CANCEL search page, the separate search bar is hidden and the title
        // field edits with cancel. Otherwise two-tab mode hides the bar and edits in the title,
        // while single-tab mode shows the bar with a plain text title.
        if (SearchPageType != CommomSearchLayout.MODE_EDIT_CANCEL) {
            if (isDoubleTab) {
                layoutSearch.setVisibility(View.GONE);
                searchTitleLayout.setDefaultMode(CommomSearchLayout.MODE_EDIT_NO_FOCUS);
            } else {
                layoutSearch.setVisibility(View.VISIBLE);
                searchTitleLayout.setDefaultMode(CommomSearchLayout.MODE_TEXT);
            }
        } else {
            layoutSearch.setVisibility(View.GONE);
            searchTitleLayout.setDefaultMode(CommomSearchLayout.MODE_EDIT_CANCEL);
        }
    }

    @Override
    public void onLoad() {
        // With no rows loaded there is no offset to continue from, so only the load-more indicator
        // is closed.
        if (mHandleDTOs == null || mHandleDTOs.size() <= 0) {
            mListview.onLoadComplete();
            return;
        }
        // The row count is sent as the page index, so after 20 rows the next request asks for
        // index 20.
        int dataSize = mHandleDTOs.size();
        // Load-more follows whichever request path produced the current rows.
        if (isSearchKey) {
            searchKeyData(dataSize, 1);
        } else {
            findAgencyList("", dataSize, 1);
        }
    }

    @Override
    protected void sendRequest() {
        // A plain refresh leaves keyword mode and requests the first page with the current
        // filters.
        isSearchKey = false;
        findAgencyList("", 0, 0);
    }

    /**
     * @param key           关键字
     * @param pageindex     当前索引
     *                      description：获取服务机构列表
     */
    protected void findAgencyList(String key, int pageindex, int TouchEventState) {
        // This is stored before the request so loadListViewData knows whether to replace or append
        // the rows. A filtered list leaves keyword mode, so load-more keeps its filters.
        touchEventState = TouchEventState;
        isSearchKey = false;
        // Filter values for keys "0" and "1" come from mSelectedFilters. The page index and
        // AppConstants.PAGE_SIZE are both sent as strings.
        ActionRequest request = FindParamsHelper.getAgencyListParams(serachKeyString,
                longitude, latitude,
                "",
                getSingleValue(mSelectedFilters, "0"),
                getSingleValue(mSelectedFilters, "1"),
                pageindex + "", AppConstants.PAGE_SIZE + "");

        org.request(request, FindRequestTypes.AGENCY_LIST);

    }


    @Override
    public void searchKeyData(int pageindex, int TouchEventState) {
        operateFilter();

        // A new keyword search in two-tab mode clears the selections, resets both tab titles and
        // moves each list back to its first item. Load-more keeps them as they are.
        if (TouchEventState == 0) {
            if (isDoubleTab) {
                mSelectedFilters.clear();
                mDoubleTab.setTitle("区县", 0);
                mDoubleTab.setTitle("服务类别", 1);
                mFilterSingleListView0.setFirstSelection();
                mFilterSingleListView1.setFirstSelection();

            }
        }

        touchEventState = TouchEventState;
        isSearchKey = true;
        // Keyword searches always send empty filter values, whatever is selected in mSelectedFilters.
        ActionRequest request = FindParamsHelper.getAgencyListParams(serachKeyString,
                longitude, latitude,
                "",
                "",
                "",
                pageindex + "", AppConstants.PAGE_SIZE + "");

        org.request(request, FindRequestTypes.AGENCY_LIST);
    }


    @Override
    public void onClickFilterSingeItem(int index, int position, FilterItem item) {
        // The index is stored as a string key so findAgencyList can read it back with "0" or "1".
        mSelectedFilters.put(String.valueOf(index), item);
        // In single-tab mode the chosen name goes on tab 0, the only tab left.
        if (isDoubleTab) {
            mDoubleTab.onPressBack();
            mDoubleTab.setTitle(item.getName(), index);

        } else {
            mSingleTab.onPressBack();
            mSingleTab.setTitle(item.getName(), 0);
        }
        // Any pick reloads the list from the first page as a refresh.
        findAgencyList("", 0, 0);
    }

    /**
     * On a failed request the adapter is given an empty list.
     */
    @Override
    protected void loadListErrView() {
        ((FindAgenciesAdatper) adapter).setData(new ArrayList<HandleDTO>());
    }

    @Override
    protected void doGoSearch() {
        // The search page is a new instance of this screen, and the extra carries
        // MODE_EDIT_CANCEL, the value showFilterView checks.
        Intent intent = new Intent(this, FindAgenciesActivity.class);
        intent.putExtra("SearchPageType", CommomSearchLayout.MODE_EDIT_CANCEL);
        startActivity(intent);
    }
}
