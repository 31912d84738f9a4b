/*
 * Shows the pension payment details for one month. The month comes from the "MONTH" intent extra,
 * which OldPensionGetQueryActivity puts in from the tapped row. initView finds the views first and
 * only then calls sendRequest, so the callback has views to update. A successful
 * "getOldPensionDetail" result shows either the detail list or an empty message.
 */
package com.valrevan.ebao.hall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.insurance.InsuranceQueryService;
import cn.valrevan.app.insurance.InsuranceRequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.adapter.PensionDetailsAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao123.std.pension.dto.PensionDetDTO;

/**
 * 养老金历史领取信息详情查询
 */
public class PensionDetailsActivity extends BaseActivity {

    private ListView listview;
    private TextView tvEmpty;
    private LinearLayout layoutContent;
    private PensionDetailsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pensionquery_details);
        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.pension_query_detail);
        tvEmpty = (TextView) findViewById(R.id.empty);
        layoutContent = (LinearLayout) findViewById(R.id.layout_content);
        listview = (ListView) findViewById(R.id.listview);
        adapter = new PensionDetailsAdapter(this);
        listview.setAdapter(adapter);
        sendRequest();
    }

    private void setViewData(PensionDetDTO dto) {
        // The empty message appears only when the list exists and has no items. A null list goes
        // to the else branch, and the adapter still receives the DTO.
        if (dto.getDraw_detail_list() != null && dto.getDraw_detail_list().size() < 1) {
            layoutContent.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            layoutContent.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
            // The adapter gets the whole DTO and takes its rows from it.
            adapter.setData(dto);
        }
    }

    private void sendRequest() {
        // The month is passed to the builder exactly as the extra holds it; getStringExtra returns
        // null when the extra is absent.
        ActionRequest request = InsuranceRequestBuilder.buildOldPensionDetailRequest(getIntent().getStringExtra("MONTH"));
        InsuranceQueryService service = InsuranceQueryService.getInstance();
        // Registers this activity on the shared singleton before the query, so the result comes
        // back here.
        service.setCallBackListener(this);
        service.queryOldPensionDetail(request);
    }

    @Override
    public void finishCallBack(String type, String errcode, Object object, String... values) {
        // Failures and other types change nothing, so the content and empty views keep their
        // layout state.
        if ("getOldPensionDetail".equals(type) && "0".equals(errcode)) {
            if (object != null) {
                setViewData((PensionDetDTO) object);
            }
        }
    }
}
