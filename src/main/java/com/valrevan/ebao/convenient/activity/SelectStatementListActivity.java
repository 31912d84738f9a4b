/*
 * Lists the user's statements for one year and returns the tapped statement's clm_id to the
 * caller. The caller passes a claim date, hospital and medical type, which are shown as header
 * text, and the first four characters of the date give the starting year. onCreate runs
 * onYearsSelected with that year, which builds the list request with the fixed start and count and
 * sends it through the shared CommonSiAbout. finishCallBack replaces the list when the
 * statement-list action succeeds. The year picker in the title bar reruns the same path for
 * another year, and a reload resends the last request built.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.request.CommonSiAbout;
import cn.valrevan.app.request.RequestParamBuilder;

import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.adapter.ClmListAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.personal.style.StatusStyler;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.YearsPicker;
import com.valrevan.ebao123.std.clmana.dto.ClmListDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择结算单
 */
public class SelectStatementListActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        YearsPicker.OnYearsSelectedListener {
    private Context mContext;
    private CommonSiAbout mCommonSiAbout;
    /**
     * Last request built, kept so onReLoadViewData can resend it unchanged.
     */
    private ActionRequest mComrequestParams;
    private YearsPicker picker;//年份选择器
    private TextView select_diagnose_date,select_diagnose_hosp,select_diagnose_type,select_current_year;
    private ListView select_listView;
    private LinearLayout select_top_lay;
    private ClmListAdapter clmListAdapter;
    private Intent mIntent;
    /**
     * Never reassigned here, so each query asks for records from 0 with a count of 20.
     */
    private String recordStart = "0";//记录起始位置
    private String recordCount = "20";//查询记录数
    private String p_mi_id;
    private String clm_date,clm_id,ent,med_type;
    private String current_year;//当前年
    /**
     * Backing list of clmListAdapter, refilled in place on each successful response; row positions
     * index it directly.
     */
    private List<ClmListDTO.ClmDTO> listDTOs=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_statements);
        setTitle(R.string.select_statements);
        initView();
        initData();
        // Sends the first query; it must follow initData, which sets current_year and registers
        // the callback.
        onYearsSelected(current_year);

    }
    private void initView() {
        mContext = this;
        // The base class's right title-bar button becomes the date button that opens the year
        // picker.
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.titlebar_icon_date);
        btnRight.setOnClickListener(this);
        picker = new YearsPicker(SelectStatementListActivity.this, this);
        select_diagnose_date=(TextView) findViewById(R.id.select_diagnose_date);
        select_diagnose_hosp=(TextView) findViewById(R.id.select_diagnose_hosp);
        select_diagnose_type=(TextView) findViewById(R.id.select_diagnose_type);
        select_current_year=(TextView) findViewById(R.id.select_current_year);
        select_listView=(ListView) findViewById(R.id.select_current_list);
        select_top_lay=(LinearLayout) findViewById(R.id.select_top_lay);
        clmListAdapter=new ClmListAdapter(mContext,listDTOs);
        select_listView.setAdapter(clmListAdapter);
        select_listView.setOnItemClickListener(SelectStatementListActivity.this);
        select_top_lay.setOnClickListener(this);
    }

    private void initData() {
        // Needs a logged-in user, since the user DTO is dereferenced directly.
        p_mi_id=UserSession.getInstance().getUserDto().getMiId();
        clm_date=getIntent().getStringExtra("clm_date");
        ent=getIntent().getStringExtra("ent");
        med_type=getIntent().getStringExtra("med_type");
        // Takes the first four characters as the year, so clm_date must be present and at least
        // four characters long.
        current_year=clm_date.substring(0,4);
        //设置默认数据
        select_diagnose_date.setText(clm_date);
        select_diagnose_hosp.setText(ent);
        StatusStyler.setGreenStyle(mContext, select_diagnose_type);
        select_diagnose_type.setText(med_type);
        mCommonSiAbout = CommonSiAbout.getInstance();
        // Registering here, before the first query in onCreate, lets the response reach
        // finishCallBack.
        mCommonSiAbout .setCallBackListener(this);

    }

    @Override
    public void finishCallBack(String actionId, String status, Object t, String... otherData) {
        if("statements_list".equals(actionId)){
            if("0".equals(status)){
                ClmListDTO listDto= (ClmListDTO) t;
                // On success the list is cleared even when the response holds no list, which
                // leaves the empty view showing.
                listDTOs.clear();
                if (listDto.getList() != null) {
                    listDTOs.addAll(listDto.getList());
                    if(listDto.getList() != null && listDto.getList().size() > 0){
                        // The heading and picker follow the first record's date, which can differ
                        // from the year asked for; an empty date leaves them at the selected year.
                        if(!TextUtils.isEmpty(listDto.getList().get(0).getClm_date())){
                            String year = DateUtil.getYear(listDto.getList().get(0).getClm_date());
                            picker.setCurrentYearPosition(listDto.getList().get(0).getClm_date());
                            select_current_year.setText(year + getString(R.string.statement_all_num));
                        }
                    }
                }
                clmListAdapter.notifyDataSetChanged();
            }else if ("35102".equals(status)) {
                ToastUtil.show(mContext, "查询结算单列表失败");
            }
        }
        // The empty view is rebuilt on every callback, whatever the action or status.
        emptyView = mEmptyView.createEmptyView(select_listView,"本年度暂无结算单");
        select_listView.setEmptyView(emptyView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                picker.dismissPopupWindow();
                break;
            case R.id.rightBtn:
                // The picker popup is anchored to the tapped title-bar button.
                picker.showPopupWindow(v);
                break;
            case R.id.select_top_lay:
               // Tapping the header closes the screen without setting a result, so the caller gets
               // RESULT_CANCELED.
               finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mIntent = new Intent();
        // The position indexes listDTOs directly, and the caller receives clm_id with RESULT_OK.
        mIntent.putExtra("clm_id",listDTOs.get(position).getClm_id());
        setResult(RESULT_OK, mIntent);
        finish();
    }

    @Override
    public void onYearsSelected(String year) {
        select_current_year.setText(year + getString(R.string.statement_all_num));
        // After the heading is set, the picker moves to that year and a request is built for it
        // from record 0 with a count of 20.
        picker.setStatementsCurrentYearPosition(year);
        mComrequestParams = RequestParamBuilder.buildStatementListParams(p_mi_id,year,recordStart,recordCount);
        mCommonSiAbout.queryStatementList(mComrequestParams);

    }

    @Override
    public void onReLoadViewData() {
        // Resends the request last built for the selected year rather than building a new one.
        mCommonSiAbout.queryStatementList(mComrequestParams);
        super.onReLoadViewData();
    }
}
