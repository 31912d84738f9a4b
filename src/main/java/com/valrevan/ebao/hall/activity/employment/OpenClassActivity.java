/*
 * Lists training classes page by page and opens TrainDeatilActivity with the ID of a tapped class.
 * onCreate requests page 1 with 40 rows, and each onLoad raises page by one and requests that
 * page. Every reply reaches finishCallBack, which ends the load. A non-empty list goes to the
 * adapter with its size; an empty list, a null result or a non-zero code shows the empty view.
 */
package com.valrevan.ebao.hall.activity.employment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.employment.EmploymentApi;
import cn.valrevan.app.employment.EmploymentRequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.adapter.employment.OpenClassAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao123.std.employment.dto.TrainListDTO;

import java.util.List;

/**
 * 创业开班信息查询
 */
public class OpenClassActivity extends BaseActivity implements AdapterView.OnItemClickListener, AutoListView.LoadListener {
    private TextView tvEmpty;
    private AutoListView lvOpenClass;
    private OpenClassAdapter openClassAdapter;
    private final int PAGESIZE = 40;
    /**
     * Page number sent to the server; it starts at 1 and only onLoad changes it.
     */
    private int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_class);
        setTitle("创业开班信息查询");
        initView();
        addListener();
        getTrainList(page,PAGESIZE);
    }

    private void initView() {
        lvOpenClass = (AutoListView) findViewById(R.id.lv_open_class);
        lvOpenClass.setHeaderVisible(false);
        lvOpenClass.setResultSize(0);
        tvEmpty = (TextView) findViewById(R.id.empty);
        openClassAdapter = new OpenClassAdapter(this);
        lvOpenClass.setAdapter(openClassAdapter);
    }

    private void addListener() {
        lvOpenClass.setOnItemClickListener(this);
        lvOpenClass.setOnLoadListener(this);
    }

    private void getTrainList(int page, int rows) {
        // The request carries a page number and a row count, for example page 2 with 40 rows.
        ActionRequest request = EmploymentRequestBuilder
                .buildPagedRequest(page, rows);
        // The listener is set again before each request so that replies arrive in this activity's
        // finishCallBack.
        EmploymentApi.getInstance().setCallBackListener(this);
        EmploymentApi.getInstance().requestTrainList(request);
    }

    /*
     * 开班列表跳转详情
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(this, TrainDeatilActivity.class);
        // The tapped item's id is the only data passed to the detail screen, under the key ID.
        TrainListDTO.TrainListBean item = (TrainListDTO.TrainListBean) parent.getAdapter().getItem(position);
        intent.putExtra("ID", item.getId());
        startActivity(intent);
    }

    @Override
    public void finishCallBack(String action, String resultCode, Object result, String... params) {
        if ("getTrainList".equals(action)) {
            // The load is ended before the result code is checked, so failed replies end it too.
            lvOpenClass.onLoadComplete();
            if ("0".equals(resultCode)) {
                if (result != null) {
                    TrainListDTO dto = (TrainListDTO) result;
                    List<TrainListDTO.TrainListBean> trainlist = dto.getTrainlist();
                    // An empty page leaves the adapter's list as it was and only sets the result
                    // size to 0.
                    if (trainlist != null && trainlist.size() > 0) {
                        openClassAdapter.setTrainlist(trainlist);
                        lvOpenClass.setResultSize(trainlist.size());
                    } else {
                        lvOpenClass.setResultSize(0);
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

    private void showEmptyView() {
        // The empty view is created only once; later empty replies reuse it.
        if (lvOpenClass.getEmptyView() == null) {
            emptyView = mEmptyView.createEmptyView(lvOpenClass, null);
            lvOpenClass.setEmptyView(emptyView);
        }
    }

    @Override
    public void onLoad() {
        // Raised before the request, so the first load asks for page 2 and the second for page 3.
        page = page + 1;
        getTrainList(page,PAGESIZE);

    }
}
