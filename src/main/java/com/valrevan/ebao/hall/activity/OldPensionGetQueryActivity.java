/*
 * Shows the pension payments for a chosen year, with the cumulative month count and the pension
 * status. initView registers this activity on the InsuranceQueryService singleton once, and
 * onCreate then requests the current year. Each year selection builds and sends a request. A
 * successful "getOldPensionList" callback fills the count, the status and the list. Tapping a row
 * opens PensionDetailsActivity for that row's month. The left title button closes the picker and
 * finishes the activity.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.insurance.InsuranceQueryService;
import cn.valrevan.app.insurance.InsuranceRequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.adapter.PensionListAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao.util.DisplayUtil;
import com.valrevan.ebao.view.YearsPicker;
import com.valrevan.ebao123.std.pension.dto.PensionListDTO;

public class OldPensionGetQueryActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, YearsPicker.OnYearsSelectedListener {

    /**
     * Message passed to the list's empty view; it is an empty string and is never changed.
     */
    String strTip = "";

    private ListView listview;
    private PensionListAdapter adapter;
    private TextView tvYears;
    private TextView tvStatus;
    private Button btnWage;
    private Button btnAuthentication;

    private YearsPicker picker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pensionquery);
        initView();

        // 添加默认选中本年度,并且此时开始请求数据
        onYearsSelected(DateUtil.getCurrentYear());
    }

    private void initView() {
        tvTitle.setText(R.string.pension_query);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.titlebar_icon_date);
        btnRight.setOnClickListener(this);

        btnLeft.setOnClickListener(this);

        tvYears = (TextView) findViewById(R.id.tv_accumulative_years);
        tvStatus = (TextView) findViewById(R.id.tv_pension_status_value);
        btnWage = (Button) findViewById(R.id.img_wage);
        // The wage button is hidden but still gets a click listener, so the img_wage branch in
        // onClick runs only if the button is made visible.
        btnWage.setVisibility(View.GONE);
        btnWage.setOnClickListener(this);
        btnAuthentication = (Button) findViewById(R.id.img_authentication);
        btnAuthentication.setVisibility(View.GONE);

        listview = (ListView) findViewById(R.id.listview);
        listview.setOnItemClickListener(this);
        adapter = new PensionListAdapter(this, null);
        listview.setAdapter(adapter);
        picker = new YearsPicker(this, this);

        // The callback is registered once here and not before each query, so results reach this
        // screen only while it is the last listener registered on the shared service.
        account.setCallBackListener(this);
    }

    private void setViewData(PensionListDTO dto) {
        // A missing, empty or exactly "0" month count shows as "--"; for example "0" gives "--"
        // and "24" gives "24".
        if (TextUtils.isEmpty(dto.getTotal_month_num()) || dto.getTotal_month_num().equals("0")) {
            tvYears.setText("--");
        } else {
            tvYears.setText(dto.getTotal_month_num());
        }
        // DisplayUtil turns the endow_state value into the text shown.
        tvStatus.setText(DisplayUtil.getPensionStatus(dto.getEndow_state()));
        // The adapter receives the whole DTO and takes its rows from it.
        adapter.setListData(dto);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        Intent intent = new Intent(this, PensionDetailsActivity.class);
        // The month is read from a tag stored on the row view under R.id.pension_month, so the
        // adapter must set that tag for each row; PensionDetailsActivity reads the value as the
        // "MONTH" extra.
        intent.putExtra("MONTH", (String) v.getTag(R.id.pension_month));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                // Closes the picker popup, if it is open, before leaving the screen.
                picker.dismissPopupWindow();
                finish();
                break;
            case R.id.rightBtn:
                picker.showPopupWindow(v);
                break;
            case R.id.img_wage:
                startActivity(new Intent(this, WageDetailActivity.class));
                break;
        }
    }

    @Override
    public void onYearsSelected(String years) {
        // The request is stored so that onReLoadViewData can repeat the last selected year.
        accountParams = InsuranceRequestBuilder.buildOldPensionListRequest(years);
        account.queryOldPensionList(accountParams);
    }

    ActionRequest accountParams;
    InsuranceQueryService account = InsuranceQueryService.getInstance();

    @Override
    public void finishCallBack(String type, String errcode, Object object, String... values) {
        // Any other type or error code leaves the list unchanged but still goes on to the
        // empty-view setup.
        if ("getOldPensionList".equals(type) && "0".equals(errcode)) {
            if (object != null)
                setViewData((PensionListDTO) object);
        }
        // The empty view is installed on the first callback only, whether or not it succeeded.
        if (listview.getEmptyView() == null) {
            emptyView = mEmptyView.createEmptyView(listview, strTip);
            listview.setEmptyView(emptyView);
        }
    }

    @Override
    public void onReLoadViewData() {
        // Repeats the query for the last selected year, then defers to the base class.
        account.queryOldPensionList(accountParams);
        super.onReLoadViewData();
    }

}
