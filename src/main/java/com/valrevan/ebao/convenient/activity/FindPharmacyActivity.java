/*
 * Shows designated pharmacies a page at a time, narrowed by a single region pick or by a keyword.
 * setFilterInfo fills the one region tab from the filter dictionary in the global configuration.
 * findPharmacyList sends the stored region pick with the current keyword, while searchKeyData
 * sends the keyword with an empty region and leaves the stored pick in place. Before each request,
 * touchEventState tells loadListViewData whether a list replaces the rows (0) or is appended (1),
 * and isSearchKey tells onLoad which request to repeat. setFilterInfo uses the view made in
 * initView, so it can only run after it.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Intent;
import android.view.View;

import cn.valrevan.app.find.FindParamsHelper;
import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.org.OrgConst;

import com.valrevan.ebao.store.GlobalConfStore;
import com.valrevan.ebao.convenient.adapter.FindPharmacyAdatper;
import com.valrevan.ebao.util.AppConstants;
import com.valrevan.ebao.view.CommomSearchLayout;
import com.valrevan.ebao.view.filter.listener.OnFilterItemClickListener;
import com.valrevan.ebao.view.filter.model.FilterItem;
import com.valrevan.ebao.view.regionFilter.SecondRelateView;
import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.common.dto.find.DrugstoreBaseListDTO;
import com.valrevan.ebao123.common.dto.find.filter.FindHosFilterInfoDTO;
import com.valrevan.ebao123.common.dto.find.filter.HosFilterDataMap;
import com.valrevan.ebao123.common.dto.global.GlobalConfDTO;
import com.valrevan.ebao123.std.organization.dto.DrugstoreDTO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 定点零售药店列表界面
 */
public class FindPharmacyActivity extends BaseFindActivity implements
        OnFilterItemClickListener {

    private SecondRelateView mFilterSecondListView; //区域筛选列表

    /**
     * Header titles and child views pair by index; each list holds one entry.
     */
    private ArrayList<String> mHeaderFilters = new ArrayList<String>();
    private ArrayList<View> mChildViews = new ArrayList<View>();
    /**
     * The region pick, under "0".
     */
    private HashMap<String, FilterItem> mSelectedFilters = new HashMap<String, FilterItem>();
    /**
     * 0 means the next list replaces the rows, 1 means it is appended. It is set just before each
     * request.
     */
    private int touchEventState;
    /**
     * All rows loaded so far. Its size is the row offset for the next page.
     */
    private ArrayList<DrugstoreDTO> mDrugstoreDTOs = new ArrayList<DrugstoreDTO>();


    @Override
    protected void initView() {
        setTitle("找药店");
        searchTitleLayout.setHint("请输入药店名称、地址");
        etSearch.setHint("请输入药店名称、地址");
        // One tab only: the region, under the generic header.
        mHeaderFilters.add("筛选");

        mFilterSecondListView = new SecondRelateView(this);
        mFilterSecondListView.setOnSelectListener(this);
        mChildViews.add(mFilterSecondListView);
        // The one tab sits in mSingleTab; the two-tab bar stays unused.
        mDoubleTab.setVisibility(View.GONE);

        mListview.setDividerHeight(30);
        // loadListViewData and loadListErrView cast adapter to this type, so it must stay a
        // FindPharmacyAdatper.
        adapter = new FindPharmacyAdatper(this);

        // No pharmacy map exists: the map image is dropped, and only the cancel of the search
        // page (false) acts. The rows carry their own call and go-there actions.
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
    }

    @Override
    protected void loadListViewData(BaseDTO dto) {
        DrugstoreBaseListDTO listDTO = (DrugstoreBaseListDTO) dto;
        if (touchEventState == 0) {
            //下拉刷新
            mListview.onRefreshComplete();
            // Clearing first makes a refresh replace the rows. A null or empty list leaves the
            // adapter empty and reports 0.
            mDrugstoreDTOs.clear();
            if (listDTO.getList() != null && listDTO.getList().size() > 0) {
                mDrugstoreDTOs.addAll(listDTO.getList());
                ((FindPharmacyAdatper) adapter).setData(mDrugstoreDTOs);
            } else {
                ((FindPharmacyAdatper) adapter).setData(new ArrayList<DrugstoreDTO>());
            }
            // A refresh reports the total number of rows. Load-more reports only the new page's
            // size, or 0 when the page is empty.
            mListview.setResultSize(mDrugstoreDTOs.size());
        } else if (touchEventState == 1) {
            //上啦加载
            mListview.onLoadComplete();
            if (listDTO.getList() != null && listDTO.getList().size() > 0) {
                // Appending raises the next offset. For example, 20 rows already loaded plus a
                // page of 20 makes onLoad ask from row 40.
                mDrugstoreDTOs.addAll(listDTO.getList());
                ((FindPharmacyAdatper) adapter).setData(mDrugstoreDTOs);
                mListview.setResultSize(listDTO.getList().size());
            } else {
                mListview.setResultSize(0);
            }
        }
    }

    @Override
    public void getFilterInfo() {
        GlobalConfDTO conf = GlobalConfStore.getGlobalConf();
        // data9400 is passed along but setFilterInfo does not read it.
        setFilterInfo(conf.getData9400(), conf.getData9500());
    }

    /**
     * Only the region of the filter dictionary (data9500) is used.
     */
    @Override
    public void setFilterInfo(Object setting, Object filterInfo) {
        // With no filter info, the tab is never filled and showFilterView is not called.
        if (filterInfo != null) {
            HosFilterDataMap dataMap = ((FindHosFilterInfoDTO) filterInfo).getDataMap();
            if (dataMap != null && dataMap.getREGN() != null) {
                mFilterSecondListView.setListData(dataMap.getREGN().getGroupList());
            }
            // The tab is filled even when the region data is missing.
            mSingleTab.setValue(mHeaderFilters, mChildViews);
            showFilterView();
        }
    }

    @Override
    public void showFilterView() {
        // A normal instance shows the search layout and a text title. The search-page instance
        // hides the layout and keeps the edit-with-cancel bar.
        if (SearchPageType != CommomSearchLayout.MODE_EDIT_CANCEL) {
            layoutSearch.setVisibility(View.VISIBLE);
            searchTitleLayout.setDefaultMode(CommomSearchLayout.MODE_TEXT);
        } else {
            layoutSearch.setVisibility(View.GONE);
            searchTitleLayout.setDefaultMode(CommomSearchLayout.MODE_EDIT_CANCEL);
        }
    }

    @Override
    public void onLoad() {
        // With no rows loaded, load-more ends at once without a request.
        if (mDrugstoreDTOs == null || mDrugstoreDTOs.size() <= 0) {
            mListview.onLoadComplete();
            return;
        }
        // The offset is a row count. With 20 rows loaded, pageindex is sent as "20".
        int dataSize = mDrugstoreDTOs.size();
        if (isSearchKey) {
            searchKeyData(dataSize, 1);
        } else {
            findPharmacyList(dataSize, 1);
        }
    }

    @Override
    protected void sendRequest() {
        // Starts a fresh list from row 0 using the current region pick.
        isSearchKey = false;
        findPharmacyList(0, 0);
    }

    /**
     * @param pageindex 当前索引（已加载的行数）
     *                  description：获取药店列表
     */
    protected void findPharmacyList(int pageindex, int TouchEventState) {
        // This must be set before the request, because it decides later whether the rows are
        // replaced or appended.
        touchEventState = TouchEventState;
        // A filtered list leaves keyword mode, so load-more keeps its filters.
        isSearchKey = false;
        // The region pick is read under "0". The keyword is sent as well.
        ActionRequest request = FindParamsHelper.getPharmacyListParams(serachKeyString,
                longitude, latitude,
                getSingleValue(mSelectedFilters, "0"),
                pageindex + "", AppConstants.PAGE_SIZE + "");

        org.request(request, OrgConst.ACT_GET_PHARMACYLIST_BY_Filter);
    }

    @Override
    public void searchKeyData(int pageindex, int TouchEventState) {
        operateFilter();
        touchEventState = TouchEventState;
        // The region pick is not cleared, so a later region choice sends both the keyword and that
        // region.
        isSearchKey = true;
        // Keyword searches always send an empty region.
        ActionRequest request = FindParamsHelper.getPharmacyListParams(serachKeyString,
                longitude, latitude,
                "",
                pageindex + "", AppConstants.PAGE_SIZE + "");

        org.request(request, OrgConst.ACT_GET_PHARMACYLIST_BY_Filter);
    }

    @Override
    public void onClickFilterSingeItem(int index, int position, FilterItem item) {
        // The key is the view's index as a string; findPharmacyList reads the pick under "0".
        mSelectedFilters.put(String.valueOf(index), item);
        mSingleTab.onPressBack();
        // The title goes to tab 0, the only tab, whatever index is.
        mSingleTab.setTitle(item.getName(), 0);
        // Reloads from row 0 so the list is replaced.
        findPharmacyList(0, 0);
    }

    /**
     * mDrugstoreDTOs keeps its rows, so a later load-more still counts them in its offset.
     */
    @Override
    protected void loadListErrView() {
        ((FindPharmacyAdatper) adapter).setData(new ArrayList<DrugstoreDTO>());
    }

    @Override
    protected void doGoSearch() {
        // Opens a new instance of this activity with MODE_EDIT_CANCEL as its search page type.
        Intent intent = new Intent(this, FindPharmacyActivity.class);
        intent.putExtra("SearchPageType", CommomSearchLayout.MODE_EDIT_CANCEL);
        startActivity(intent);
    }
}
