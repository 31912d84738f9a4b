/*
 * Searches job postings with the strSearch, fbrq, yxfw and zpqy extras, lists them 40 at a time,
 * and opens PositionDetailActivity with the tapped posting's id. onCreate reads the extras after
 * building the list and before the first request, which asks for page 1. onLoad moves to the next
 * page. finishCallBack hands each reply to the adapter and sets the result size, or shows an empty
 * view with a no-match message.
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
import com.valrevan.ebao.hall.adapter.employment.PositionListAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao123.std.employment.dto.RecruitJobListDTO;

/**
 * 职位列表
 */

public class PositionListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        AutoListView.LoadListener {

    /**
     * Search filters from the intent; they do not change while the screen is open and are sent
     * with every page request.
     */
    private String strSearch;
    private String fbrq;
    private String yxfw;
    private String zpqy;
    private AutoListView lvPosition;
    private PositionListAdapter mAdapter;
    /**
     * The first request hard-codes page 1. onLoad increments this before each later request, and a
     * failed page takes the increment back.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position_list);
        setTitle("职位列表");
        initView();
        addListener();
        // Must run before the first request, which reads these four fields.
        getIntentData();
        // Uses the same size of 40 as setPageSize in initView and the request in onLoad.
        getRecruitJob(strSearch, fbrq, yxfw, zpqy, 1, 40);
    }

    private void initView() {
        lvPosition = (AutoListView) findViewById(R.id.lv_position_list);
        lvPosition.setHeaderVisible(false);
        lvPosition.setResultSize(0);
        // 40 matches the page size sent in every request.
        lvPosition.setPageSize(40);
        mAdapter = new PositionListAdapter(this);
        lvPosition.setAdapter(mAdapter);
    }

    private void addListener() {
        lvPosition.setOnItemClickListener(this);
        lvPosition.setOnLoadListener(this);
    }

    private void getIntentData() {
        strSearch = getIntent().getStringExtra("strSearch");
        fbrq = getIntent().getStringExtra("fbrq");
        yxfw = getIntent().getStringExtra("yxfw");
        zpqy = getIntent().getStringExtra("zpqy");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RecruitJobListDTO.RecruitJobBean item = (RecruitJobListDTO.RecruitJobBean) parent
                .getAdapter().getItem(position);
        // Only the id is passed, under the key recruitJobId; the detail screen loads the rest
        // itself.
        String recruitJobId = item.getId();
        Intent intent = new Intent();
        intent.setClass(PositionListActivity.this, PositionDetailActivity.class);
        intent.putExtra("recruitJobId", recruitJobId);
        startActivity(intent);
    }


    // 根据搜索和发布日期查询职位List
    private void getRecruitJob(String keyWords, String publishDate, String wageRange, String regionId,
                               int pageNo, int pageSize) {
        ActionRequest request = EmploymentRequestBuilder
                .buildJobSearchRequest(keyWords, publishDate, wageRange, regionId, pageNo, pageSize);
        // The listener is set before each request so that the reply comes to this activity.
        EmploymentApi.getInstance().setCallBackListener(this);
        EmploymentApi.getInstance().requestRecruitJob(request);
    }

    @Override
    public void finishCallBack(String actionName, String resultCode, Object result,
                               String... params) {
        if ("getRecruitJob".equals(actionName)) {
            // Every answer ends the load, so a failed page does not block later loads.
            lvPosition.onLoadComplete();
            if ("0".equals(resultCode)) {
                if (result != null) {
                    RecruitJobListDTO dto = (RecruitJobListDTO) result;
                    // The adapter receives dto.getRet() before the size check, even when the list
                    // is null or empty.
                    mAdapter.setDatas(dto.getRet());
                    if (dto.getRet() != null && dto.getRet().size() > 0) {
                        lvPosition.setResultSize(dto.getRet().size());
                    } else {
                        lvPosition.setResultSize(0);
                        showEmptyView();
                    }
                } else {
                    showEmptyView();
                }
            } else {
                // The next load asks for the failed page again.
                if (page > 1) {
                    // For example, a failed page 3 sets page back to 2, and the next onLoad raises
                    // it to 3 again; page 1 is never lowered, because the first request does not
                    // raise it.
                    page = page - 1;
                }
                showEmptyView();
            }
        }
    }


    @Override
    public void onLoad() {
        // Raised before the request, so the first load after the initial page 1 asks for page 2.
        page = page + 1;
        getRecruitJob(strSearch, fbrq, yxfw, zpqy, page, 40);
    }

    private void showEmptyView() {
        if (lvPosition.getEmptyView() == null) {
            // Created once with a no-match message; later empty or failed replies reuse it.
            emptyView = mEmptyView.createEmptyView(lvPosition, "未找到符合条件的相关职位");
            lvPosition.setEmptyView(emptyView);
        }
    }

}
