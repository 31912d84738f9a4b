/*
 * Shows a paged list of social security news items of one of two types. Items come from the server
 * through CommonSiAbout when the network is up, and from the local GreenDao store otherwise. Every
 * successful server batch is also written to the store, which then serves as the offline copy.
 * Results arrive asynchronously in finishCallBack, where mode "0" replaces the list and "1"
 * appends to it. The isDbData flag decides whether later paging goes to the server or to the
 * store.
 */
package com.valrevan.ebao.index.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import cn.valrevan.app.request.CommonSiAbout;
import cn.valrevan.app.request.RequestParamBuilder;
import cn.valrevan.app.sql.GreenDaoManager;
import cn.valrevan.app.sql.greendao.DbSsInfo;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.activity.SiDicHtmlActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.index.bean.InfoListBean;
import com.valrevan.ebao.index.adapter.InformationListAdapter;
import com.valrevan.ebao.util.NetworkUtil;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao123.std.docssinfo.dto.DocSsInfoListDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 社保资讯
 */
public class InformationListActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, AutoListView.LoadListener, AutoListView.OnLoadListener {
    private Context mContext;
    private AutoListView listView;
    private CommonSiAbout commonSiAbout;
    /**
     * The adapter was built with this same instance, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<DocSsInfoListDTO.SsInfo> infoLists = new ArrayList<>();
    private InformationListAdapter listviewAdapter;
    /**
     * Page size sent with every server request; it matches the 40 used for store reads and for
     * setPageSize.
     */
    private String count = "40";
    private RadioGroup infor_group;
    /**
     * Holds only the latest server batch and is cleared at the start of each callback.
     */
    private List<DocSsInfoListDTO.SsInfo> reInfos = new ArrayList<>();
    private List<DbSsInfo> dbssInfos = new ArrayList<>();
    /**
     * True while the list shows stored rows, so that onLoad pages through the store instead of the
     * server.
     */
    private boolean isDbData = false;
    private GreenDaoManager dbHelper;
    /**
     * Stays true until the first load ends either way; only then may a failed request fall back to
     * the store.
     */
    private boolean isFirst = true;
    private InfoListBean infoListDTO;
    private String type = "1";// 1 动态 2 通知


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        setTitle("社保资讯");
        initView();
        if (NetworkUtil.isNetworkAvailable()) {// 判断是否有网络
            loadData("0", "0", type);
        } else {
            loadDbData(0, 40);
        }
    }

    /**
     * Appends size stored rows of the current type starting at offset; for example, offset 40 and
     * size 40 reads rows 40 to 79. Callers that want a fresh list must clear infoLists first.
     */
    private void loadDbData(int offset, int size) {
        isDbData = true;
        isFirst = false;
        List<DocSsInfoListDTO.SsInfo> list = dbHelper.loadSsInfoDtosByType(offset, size, type);
        infoLists.addAll(list);
        listView.setResultSize(list.size());
        listviewAdapter.notifyDataSetChanged();
        listView.onLoadComplete();
        listView.onRefreshCompleteFinish();
    }
    /**
     * Reports the current item count to the list again when the screen returns to view.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (infoLists != null && infoLists.size() > 0) {
            listView.setResultSize(infoLists.size());
        }
    }

    private void initView() {
        mContext = this;
        dbHelper = GreenDaoManager.getInstance(mContext);
        infor_group = (RadioGroup) findViewById(R.id.infor_group);
        listView = (AutoListView) findViewById(R.id.information_listview);
        listviewAdapter = new InformationListAdapter(mContext, infoLists);
        listView.setAdapter(listviewAdapter);
        listView.setPageSize(40);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setOnItemClickListener(this);
        // Switching type restarts at offset 0 in refresh mode, so the callback clears the stored
        // rows and replaces the list.
        infor_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.btn_trends) {
                    type = "1";
                    loadData("0", "0", type);
                } else if (checkedId == R.id.btn_notice) {
                    type = "2";
                    loadData("0", "0", type);
                }
            }
        }); // 动态通知动态监听
        commonSiAbout = CommonSiAbout.getInstance();
        // Registers this activity to receive the asynchronous result in finishCallBack.
        commonSiAbout.setCallBackListener(this);
    }

    /**
     * Only offset and count go into the request; mode and type are passed alongside so that the
     * reply can be told apart as a refresh ("0") or a load-more ("1").
     */
    private void loadData(String offset, String mode, String type) {
        commonSiAbout.getDocSsInfoList(RequestParamBuilder.buildDocInfoRequest(offset,
                count, type), mode, type);
    }

    /**
     * Ends the pull-to-refresh state first, whatever the outcome; only code "0" counts as success.
     */
    @Override
    public void finishCallBack(String action, String code, Object data,
                               String... extras) {
        listView.onRefreshCompleteFinish();
        if ("get_doc_ss_info_list".equals(action)) {
            if ("0".equals(code)) {
                // 刷新时清空数据库中的旧数据
                if ("0".equals(extras[0])) {
                    // A refresh clears the stored items before the new batch is saved.
                    dbHelper.clearSsInfos();
                }
                loadInforData((DocSsInfoListDTO) data, extras);
                isDbData = false;
                isFirst = false;
            } else {
                listView.onLoadComplete();
                // On failure the store is used only for the very first load, and only when it is
                // not already the source; later failures leave the list as it is.
                if (!isDbData && isFirst) {
                    loadDbData(0, 40);
                }
            }
        }
        // The empty-state view is created once and reused afterwards.
        if (listView.getEmptyView() == null) {// 为列表添加空数据布局，防止重复添加
            emptyView = mEmptyView.createEmptyView(listView, "抱歉！暂无数据信息哦");
            listView.setEmptyView(emptyView);
        }
    }

    /**
     * 展示资讯列表，并存入数据库
     */
    private void loadInforData(DocSsInfoListDTO data, String[] extras) {
        // reInfos ends up empty, not null, when the response or its list is null.
        reInfos.clear();
        if (data != null && data.getSsInfoList() != null)
            reInfos.addAll(data.getSsInfoList());
        //        加载进数据库
        dbssInfos.clear();
        if (data != null && data.getSsInfoList() != null && !data.getSsInfoList().isEmpty()) {
            for (DocSsInfoListDTO.SsInfo ssInfo : data.getSsInfoList()) {
                DbSsInfo dbSsInfo = new DbSsInfo();
                dbSsInfo.setTitle(ssInfo.getTitle());
                dbSsInfo.setUrl(ssInfo.getUrl());
                dbSsInfo.setDate(ssInfo.getDate());
                dbSsInfo.setContent(ssInfo.getContent());
                // Rows are tagged with the current type so that loadDbData can filter by it.
                dbSsInfo.setType(type);
                dbssInfos.add(dbSsInfo);
                dbHelper.saveSsInfo(dbSsInfo);
            }
        }
        // extras[0] is read as the mode: "0" replaces the list and "1" appends to it; any other
        // value leaves infoLists untouched.
        switch (extras[0]) {
            case "0":
                infoLists.clear();
                if (reInfos != null)
                    infoLists.addAll(reInfos);
                break;
            case "1":
                listView.onLoadComplete();
                // 加载更多时，数据重复处理
                if (reInfos != null) reInfos.removeAll(infoLists);
                infoLists.addAll(reInfos);
                break;
        }
        if (reInfos != null && reInfos.size() > 0) {
            listView.setResultSize(reInfos.size());
        } else {
            listView.setResultSize(0);
        }
        listviewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(mContext, SiDicHtmlActivity.class);
        // Positions run one ahead of infoLists, so row 1 opens infoLists[0].
        intent.putExtra("doc_url", infoLists.get(position - 1).getUrl());
        intent.putExtra("share_content", infoLists.get(position - 1).getTitle());
        startActivity(intent);
    }

    @Override
    public void onLoad() {
        // Paging continues from the current count; for example, 40 shown items request offset "40"
        // from the server or rows from 40 in the store. With an empty list it only ends the
        // loading state.
        if (infoLists != null && infoLists.size() > 0) {
            if (!isDbData) {
                loadData(infoLists.size() + "", "1", type);
            } else {
                loadDbData(infoLists.size(), 40);
            }
        } else {
            listView.onLoadComplete();
        }
    }

    @Override
    public void onRefresh() {
        if (listView != null) {
            if (NetworkUtil.isNetworkAvailable()) {// 判断是否有网络
                loadData("0", "0", type);
            } else {
                // An offline refresh clears the list here because loadDbData only appends.
                infoLists.clear();
                loadDbData(0, 40);
            }
        }
    }
}
