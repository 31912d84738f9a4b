/*
 * Shows one year's medical-expense reimbursement totals and claim list. onCreate builds the views
 * and then calls onYearsSelected with the current year. That call sets the header text, builds a
 * request for the year and sends it through the InsuranceQueryService singleton, with this
 * activity as the callback. finishCallBack fills the totals and the list when a successful
 * "getMiBXList" result arrives. The date button in the title bar opens the year picker, which
 * sends a new query for the chosen year. onReLoadViewData resends the last stored request.
 */
package com.valrevan.ebao.hall.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.insurance.InsuranceQueryService;
import cn.valrevan.app.insurance.InsuranceRequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.adapter.MedicaSubmitAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.AmountFormatter;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao.view.YearsPicker;
import com.valrevan.ebao123.std.medbx.dto.MedBxListDTO;

import java.util.List;

/**
 * @Description: 医疗费用报销查询
 */
public class MedicalSubmitAccountQueryActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, YearsPicker.OnYearsSelectedListener {

    private ListView mListView;
    private TextView tvYearCost;
    private TextView tvAllPaySum;
    private TextView tvSelfPay;
    private TextView tvFundPay;

    private YearsPicker picker;
    private MedicaSubmitAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall_medica_submit);
        initView();

        // Calling the picker's listener directly makes the first load take the same path as a user
        // selection, so the first query covers the current year.
        onYearsSelected(DateUtil.getCurrentYear());
    }

    private void initView() {
        tvTitle.setText(R.string.index_medicare_reimbursement);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.titlebar_icon_date);
        btnRight.setOnClickListener(this);
        // The activity is both the context and the OnYearsSelectedListener here, so a year picked
        // in the popup comes back to onYearsSelected.
        picker = new YearsPicker(this, this);

        mListView = (ListView) findViewById(R.id.listview);
        mListView.setOnItemClickListener(this);
        adapter = new MedicaSubmitAdapter(this);
        mListView.setAdapter(adapter);

        tvYearCost = (TextView) findViewById(R.id.tv_year_cost);
        tvAllPaySum = (TextView) findViewById(R.id.tv_all_pay_sum);
        tvSelfPay = (TextView) findViewById(R.id.tv_self_pay_sum);
        tvFundPay = (TextView) findViewById(R.id.tv_fund_pay_sum);

        // The header shows "--" only briefly, because onCreate replaces it with the current year
        // right after initView returns.
        tvYearCost.setText(String.format(getResources().getString(R.string.medical_reimbursement_cost), "--"));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    }

    @Override
    public void onYearsSelected(String date) {
        tvYearCost.setText(String.format(getResources().getString(R.string.medical_reimbursement_cost), date));
        // The other query screens also register on this singleton service, so the callback is set
        // again right before each query to make the result return to this activity.
        account.setCallBackListener(this);
        // The request is kept in a field so onReLoadViewData can resend the same year without the
        // picker.
        accountParams = InsuranceRequestBuilder.buildMiAccountRequest(date);
        account.queryMiBxList(accountParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                picker.dismissPopupWindow();
                break;
            case R.id.rightBtn:
                picker.showPopupWindow(v);
                break;
        }
    }

    /**
     * Holds the most recently built request; onCreate fills it through onYearsSelected before any
     * reload can use it.
     */
    ActionRequest accountParams;
    InsuranceQueryService account = InsuranceQueryService.getInstance();

    @Override
    public void finishCallBack(String type, String errcode, Object object, String... values) {
        // Only a successful response of this type changes the data shown; any other callback
        // leaves the current figures in place but still reaches the empty-view step below.
        if ("getMiBXList".equals(type) && "0".equals(errcode)) {
            if (object != null)
                setViewData((MedBxListDTO) object);
        }
        // The empty view is created only once, on the first callback, so later queries for other
        // years do not create more views.
        if (mListView.getEmptyView() == null) {
            emptyView = mEmptyView.createEmptyView(mListView, "你还没用任何报销哦");
            mListView.setEmptyView(emptyView);
        }
    }

    private void setViewData(MedBxListDTO dto) {
        tvAllPaySum.setText(AmountFormatter.format(dto.getTotal_fee()));
        tvSelfPay.setText(AmountFormatter.format(dto.getPersonal_fee()));
        tvFundPay.setText(AmountFormatter.format(dto.getFund_fee()));

        List<MedBxListDTO.MedBx> data = dto.getMed_claim_list();
        adapter.refreshListData(data);

        // The footer tip is added only when the year has at least one claim and no footer exists
        // yet, so switching years never stacks footers; once added, it stays even if a later year
        // returns no claims.
        if (data != null && data.size() > 0 && mListView.getFooterViewsCount() == 0) {
            View foot = LayoutInflater.from(this).inflate(R.layout.medical_footer_tip, null);
            mListView.addFooterView(foot);
        }

    }

    @Override
    public void onReLoadViewData() {
        // Resends the stored request, which is the last selected year, before the base class does
        // its own reload handling.
        account.queryMiBxList(accountParams);
        super.onReLoadViewData();
    }

}
