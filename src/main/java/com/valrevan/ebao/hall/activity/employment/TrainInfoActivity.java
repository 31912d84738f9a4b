/*
 * Lists training news in pages of 40 and opens a tapped item in a web page screen. onCreate
 * requests the first page starting at 0, and when the AutoListView asks for more through onLoad,
 * the next request starts at the adapter's current item count. finishCallBack receives every reply
 * and ends the list's loading state. It then passes the received page to the adapter, or shows an
 * empty view when a page is empty or the request fails. Tapping an item builds its detail URL from
 * the item id and hands it to SiDicHtmlActivity.
 */
package com.valrevan.ebao.hall.activity.employment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.employment.EmploymentApi;
import cn.valrevan.app.employment.EmploymentRequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.activity.SiDicHtmlActivity;
import com.valrevan.ebao.hall.adapter.employment.CommEmployAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao123.std.employment.dto.CommEmployDTO;

import java.util.List;

public class TrainInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener, AutoListView.LoadListener{

    private AutoListView lvTrainInfo;
    private CommEmployAdapter mTrainInfoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_info);
        setTitle("培训资讯查询");
        ininView();
        addListener();
        getTrainInfo(0, 40);
    }

    private void ininView() {
        lvTrainInfo = (AutoListView) findViewById(R.id.lv_train_info);
        lvTrainInfo.setHeaderVisible(false);
        // The result size starts at 0 until the first page arrives; after that it is set to the
        // size of each page received.
        lvTrainInfo.setResultSize(0);
        mTrainInfoAdapter = new CommEmployAdapter(this);
        lvTrainInfo.setAdapter(mTrainInfoAdapter);
    }

    private void addListener() {
        lvTrainInfo.setOnItemClickListener(this);
        lvTrainInfo.setOnLoadListener(this);
    }

    private void getTrainInfo(int start, int count) {
        ActionRequest request = EmploymentRequestBuilder.buildRangeRequest(start, count);
        // The listener is set on the shared EmploymentApi instance before each request, so replies
        // come back to finishCallBack.
        EmploymentApi.getInstance().setCallBackListener(this);
        EmploymentApi.getInstance().requestTrainInfo(request);
    }

    @Override
    public void finishCallBack(String method, String code, Object data, String... strings) {
        // Called before the method check, so the loading state ends whichever reply arrives.
        lvTrainInfo.onLoadComplete();
        if ("getTrainInfo".equals(method)) {
            if ("0".equals(code)) {
                if (data != null){
                    CommEmployDTO dto = (CommEmployDTO) data;
                    List<CommEmployDTO.CommEmployBean> list = dto.getTrainInfolist();
                    if (list != null && list.size() > 0) {
                        // Each non-empty page is handed to the adapter, and its size is reported
                        // to the list.
                        mTrainInfoAdapter.setDatas(list);
                        lvTrainInfo.setResultSize(list.size());
                    } else {
                        lvTrainInfo.setResultSize(0);
                        showEmptyView();
                    }
                } else {
                    showEmptyView();
                }
            } else {
                showEmptyView();
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the adapter the list view reports, so that adapter resolves the
        // position.
        CommEmployDTO.CommEmployBean bean = (CommEmployDTO.CommEmployBean) parent.getAdapter().getItem(position);
        String url = getTrainInfoDeatil(bean.getId());
        String title = bean.getTitle();
        Intent intent = new Intent();
        intent.setClass(this, SiDicHtmlActivity.class);
        intent.putExtra("doc_url", url);
        intent.putExtra("share_content", title);
        // The title is passed as share text, and sharing is turned on for the detail screen.
        intent.putExtra("isShare", true);
        startActivity(intent);
    }

    private String getTrainInfoDeatil(String id) {
        return EmploymentApi.getInstance().getDetailUrl(id);
    }

    @Override
    public void onLoad() {
        if(mTrainInfoAdapter != null) {
            getTrainInfo(mTrainInfoAdapter.getCount(), 40);
        } else {
            lvTrainInfo.onLoadComplete();
        }
    }

    private void showEmptyView() {
        // The empty view is created and attached only once, and later empty replies reuse it.
        // emptyView and mEmptyView are inherited from BaseActivity.
        if (lvTrainInfo.getEmptyView() == null) {
            emptyView = mEmptyView.createEmptyView(lvTrainInfo, null);
            lvTrainInfo.setEmptyView(emptyView);
        }
    }

}
