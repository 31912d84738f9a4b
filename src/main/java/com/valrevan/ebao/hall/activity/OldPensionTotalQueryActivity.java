/*
 * Shows the cumulative pension information year by year, using the same query pattern as the other
 * hall screens. initView registers this activity on the InsuranceQueryService singleton. onCreate
 * then queries the current year. A successful "getOldPensionTotal" callback hands the year list to
 * the adapter. The first callback also installs an empty view. The date button is invisible, so in
 * practice only the current year is queried.
 */
package com.valrevan.ebao.hall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.insurance.InsuranceQueryService;
import cn.valrevan.app.insurance.InsuranceRequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.adapter.PensionTotalListAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao.view.YearsPicker;
import com.valrevan.ebao123.std.pension.dto.SIEndowYearInfoDTO;

public class OldPensionTotalQueryActivity extends BaseActivity implements View.OnClickListener,
        YearsPicker.OnYearsSelectedListener {

    private ListView listview;
    private PensionTotalListAdapter adapter;
    private String strTip = "";

    private YearsPicker picker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pension_total_query);
        initView();
        onYearsSelected(DateUtil.getCurrentYear());
    }

    private void initView() {
        tvTitle.setText(R.string.pension_total_query);
        // INVISIBLE keeps the button's space but it cannot be tapped, so the rightBtn branch in
        // onClick and the picker are not reached from the title bar.
        btnRight.setVisibility(View.INVISIBLE);
        btnRight.setImageResource(R.drawable.titlebar_icon_date);
        btnRight.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
        listview = (ListView) findViewById(R.id.listview);
        adapter = new PensionTotalListAdapter(this, null);
        listview.setAdapter(adapter);
        picker = new YearsPicker(this, this);
        // Registered once, not before each query, so this screen relies on being the last listener
        // on the shared service.
        account.setCallBackListener(this);
    }

    private void setViewData(SIEndowYearInfoDTO dto) {
        // Only the year info list is passed on; the adapter receives the list and not the whole
        // DTO.
        adapter.setListData(dto.getYear_info_list());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                picker.dismissPopupWindow();
                finish();
                break;
            case R.id.rightBtn:
                picker.showPopupWindow(v);
                break;
        }
    }

    @Override
    public void onYearsSelected(String years) {
        accountParams = InsuranceRequestBuilder.buildOldPensionTotalRequest(years);
        account.queryOldPensionTotal(accountParams);
    }

    ActionRequest accountParams;
    InsuranceQueryService account = InsuranceQueryService.getInstance();

    @Override
    public void finishCallBack(String type, String errcode, Object object, String... values) {
        // Only a successful response of this type updates the list; other callbacks fall through
        // to the empty-view setup.
        if ("getOldPensionTotal".equals(type) && "0".equals(errcode)) {
            if (object != null) {
                setViewData((SIEndowYearInfoDTO) object);
            }
        }
        // The empty view is created on the first callback only and shows an empty message.
        if (listview.getEmptyView() == null) {
            emptyView = mEmptyView.createEmptyView(listview, strTip);
            listview.setEmptyView(emptyView);
        }
    }

    @Override
    public void onReLoadViewData() {
        // Resends the request for the stored year, then lets the base class finish the reload.
        account.queryOldPensionTotal(accountParams);
        super.onReLoadViewData();
    }

}
