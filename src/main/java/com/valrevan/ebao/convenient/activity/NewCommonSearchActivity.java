/*
 * Provides a search screen with a paged expandable result list and leaves the data work to
 * subclasses through the hooks ininView, setAdapter, sendRequest, setDefaultView and
 * loadDataFromDataBase. The flags isSearch, isLoad, isFirstLoad and isLoadFormDb, together with
 * the page counter curPage, are shared with subclasses. They decide whether a load replaces or
 * extends the list and whether it reads from the network or the local database. The search title's
 * listener either starts a new search at page 0 or, on back, leaves search mode and asks the
 * subclass to restore its browse view.
 */
package com.valrevan.ebao.convenient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.AppConstants;
import com.valrevan.ebao.util.NetworkUtil;
import com.valrevan.ebao.view.AutoExpandableListView;
import com.valrevan.ebao.view.CommomSearchLayout;

/**
 * 常用搜索界面
 */
public class NewCommonSearchActivity extends BaseActivity implements
        View.OnFocusChangeListener, AutoExpandableListView.OnLoadListener {
    /**
     * True while the results of a typed search are shown instead of the browse list.
     */
    protected boolean isSearch = false;
    /**
     * True until the first reply is handled; onReLoadViewData sets it again so loadData can retry
     * the network.
     */
    protected boolean isFirstLoad = true;
    /**
     * Set once data has been read from the local database; while set, loadData keeps reading there
     * unless isFirstLoad is true.
     */
    protected boolean isLoadFormDb;
    /**
     * True when the current request appends a further page rather than replacing the list.
     */
    protected boolean isLoad = false;
    /**
     * Zero-based page index, multiplied by the page size to get the request offset.
     */
    protected int curPage;
    protected String searchStr;
    /**
     * 输入框
     **/
    protected EditText mEditText;
    /**
     * 标题样式
     **/
    protected CommomSearchLayout layoutTitle;
    /**
     * 查询结果需要展示的listview
     **/
    protected AutoExpandableListView listview;

    protected BaseExpandableListAdapter adapter;
    protected BaseExpandableListAdapter adapterSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_common_search);
        layoutTitle = (CommomSearchLayout) findViewById(R.id.layout_search_title);
        mEditText = (EditText) findViewById(R.id.et_search);
        mEditText.clearFocus();
        mEditText.setOnFocusChangeListener(this);

        listview = (AutoExpandableListView) findViewById(R.id.listview);
        listview.setHeaderVisible(false);
        listview.setOnLoadListener(this);
        listview.setPageSize(AppConstants.PAGE_SIZE);
        // Shown by the list when it has no rows.
        emptyView = mEmptyView.createEmptyView(listview, "未找到相关结果");
        listview.setEmptyView(emptyView);
        ((TextView) findViewById(android.R.id.empty)).setVisibility(View.GONE);

        layoutTitle.setEditListenter(new CommomSearchLayout.SearchEditListener() {
            @Override
            public void onSearch(String searchStr, boolean isBackClick) {
                isSearch = true;
                isLoad = false;
                // Either branch sets isLoad to false first, so the result replaces the list
                // instead of extending it.
                if (isBackClick) {//显示返回键(清空搜索)
                    initSearchStyle();
                    setDefaultView();
                } else {//搜索键
                    NewCommonSearchActivity.this.searchStr = searchStr;
                    // A new search always restarts paging at page 0.
                    curPage = 0;
                    sendRequest();
                }
            }

            @Override
            public void onSearchFocus() {
                ((TextView) findViewById(android.R.id.empty)).setVisibility(View.GONE);
                listview.setVisibility(View.GONE);
            }
        });

        // Subclass setup runs before setAdapter so that subclass state, such as a type flag,
        // exists when the adapters are built.
        ininView();
        setAdapter();
        if (NetworkUtil.isNetworkAvailable()) {//有网就先不展示查询结果
            listview.setVisibility(View.GONE);
        } else {
            // Offline, the list is shown at once because its rows come from the database.
            listview.setVisibility(View.VISIBLE);
        }
        loadData();
    }

    protected void ininView() {

    }

    protected void loadData() {
        // Goes to the network only when it is available and the data did not come from the
        // database, or on a first load. After a database fallback, paging keeps reading the
        // database until onReLoadViewData sets isFirstLoad again.
        if (NetworkUtil.isNetworkAvailable() && (!isLoadFormDb || isFirstLoad))
            sendRequest();
        else {
            isLoadFormDb = true;
            loadDataFromDataBase();
        }
    }

    /**
     * 设置Adapter
     */
    protected void setAdapter() {
        listview.setAdapter(adapter);
    }

    protected void sendRequest() {

    }

    protected void setDefaultView() {

    }

    protected void loadDataFromDataBase() {
        listview.onLoadComplete();
    }


    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Moving focus to the title layout hides the results and resets paging, so the next search
        // starts from page 0.
        if (hasFocus) {
            mEditText.setVisibility(View.GONE);
            layoutTitle.setFocus();
            listview.setVisibility(View.GONE);//设置查询结果不可见
            curPage = 0;
            isLoad = false;
        }
    }

    /**
     * 退出搜索刷新原来的页面
     */
    public void initSearchStyle() {
        // Returns to browse mode and clears the search text so later requests are not filtered.
        isSearch = false;
        searchStr = "";
        listview.setVisibility(View.VISIBLE);
        mEditText.setVisibility(View.VISIBLE);
        ((TextView) findViewById(android.R.id.empty)).setVisibility(View.VISIBLE);
        layoutTitle.setDefaultMode(CommomSearchLayout.MODE_TEXT);
        if (mEmptyView != null)
            mEmptyView.setMode(0);
    }

    @Override
    public void onLoad() {
        // Marks the request as load-more so the subclass appends the next page.
        isLoad = true;
        curPage++;
        loadData();
    }

    @Override
    public void onReLoadViewData() {
        // Re-arming isFirstLoad lets loadData try the network even after a database fallback.
        isFirstLoad = true;
        loadData();
    }

    @Override
    public void finishCallBack(String enumflag, String retCode, Object obj, String... str) {
        ((TextView) findViewById(android.R.id.empty)).setVisibility(View.VISIBLE);
    }
}
