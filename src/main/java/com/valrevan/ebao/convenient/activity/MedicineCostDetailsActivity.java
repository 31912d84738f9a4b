/*
 * Shows the itemized charges of one settlement for one item category, taking the settlement ids
 * and dates from the launching intent and the member id from the user session. onCreate binds the
 * views, fills the header from the intent extras, then asks CommonSiAbout for the detail list. The
 * reply arrives in finishCallBack, which refills clmDetails for the adapter. For inpatient visits,
 * a date row opens a picker limited to the admission-to-discharge range, and each chosen date
 * sends a new request for that day's charges, handled by the same callback.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valrevan.app.request.CommonSiAbout;
import cn.valrevan.app.request.RequestParamBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.adapter.MedicineCostAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao.util.NetworkUtil;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.DatePickerFragment;
import com.valrevan.ebao.view.DateSelectListener;
import com.valrevan.ebao123.std.clmana.dto.ClmDtlDTO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @名           称：MedicineCostDetailsActivity
 */
public class MedicineCostDetailsActivity extends BaseActivity implements View.OnClickListener{
    private Context mContext;
    private String  p_mi_id; //个人编号
    private String  clm_id; //结算id
    private String  item_cat_id; //1:药物,2:诊疗,3:材料,4:其他
    private String clm_date;  //结算时间
    private String med_type; //就诊类型
    private String entr_date; //入院时间
    private String disch_date;//出院时间

    private TextView cost_hosp_date; // 住院起始时间
    private TextView inhosp_datenum; // 住院天数
    private TextView cost_current_date; // 当前日期

    private RelativeLayout cost_hosp_date_lay;

    private ListView cost_current_listview;
    private MedicineCostAdapter costAdapter;
    /**
     * Passed to costAdapter at construction and refilled in place by finishCallBack on each
     * successful reply.
     */
    private List<ClmDtlDTO.ClmDetail> clmDetails=new ArrayList<>();

    private CommonSiAbout mCommonSiAbout;

    /**
     * Last chosen charge day; it starts as the parsed settlement date and seeds the picker's
     * initial date.
     */
    private Date  select_date;

    private String chrg_time; //费用发生时间

    /**
     * Formats picker dates as yyyyMMdd for the request, while the first request formats clm_date
     * through DateUtil.toRequestDate instead.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("yyyyMMdd");
    // listener to execute when user select a date
    private DateSelectListener listener = new DateSelectListener() {
        @Override
        public void onDateSelected(Date date) {
            // Requests the chosen day's charges with the same member, settlement and category ids;
            // the reply goes through finishCallBack like the first load.
            mCommonSiAbout.getCostDetailList(RequestParamBuilder
                    .buildCostDetailParams(p_mi_id,clm_id,item_cat_id,mFormatter.format(date)));

            select_date=date;
            cost_current_date.setText(DateUtil.formatDate(select_date));
        }

        @Override
        public void onCancelled() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine_cost);

        // initView must come first because getIntentData writes into the views and calls
        // costAdapter.setFlag, and loadData needs the ids that getIntentData reads.
        initView();
        getIntentData();
        loadData();
    }

    private void initView(){
        mContext=this;
        cost_hosp_date=(TextView)findViewById(R.id.cost_hosp_date);
        inhosp_datenum=(TextView)findViewById(R.id.inhosp_datenum);
        cost_current_date=(TextView)findViewById(R.id.cost_current_date);
        cost_hosp_date_lay=(RelativeLayout)findViewById(R.id.cost_hosp_date_lay);
        // Both date views start hidden and are shown again only by finishCallBack when the network
        // is available.
        cost_current_date.setVisibility(View.GONE);
        cost_hosp_date_lay.setVisibility(View.GONE);
        cost_current_listview=(ListView)findViewById(R.id.cost_current_list);

        costAdapter=new MedicineCostAdapter(mContext,clmDetails);
        cost_current_listview.setAdapter(costAdapter);
        cost_hosp_date_lay.setOnClickListener(this);
    }

    private void getIntentData(){
        p_mi_id=UserSession.getInstance().getUserDto().getMiId();
        clm_id=getIntent().getStringExtra("clm_id");
        item_cat_id=getIntent().getStringExtra("item_cat_id");
        med_type=getIntent().getStringExtra("med_type");
        clm_date=getIntent().getStringExtra("clm_date");
        entr_date=getIntent().getStringExtra("entr_date");
        disch_date=getIntent().getStringExtra("disch_date");

        // Only category codes 1 to 4 add a category prefix to the title.
        if(item_cat_id.equals("1")){
            setTitle("药物"+getString(R.string.medicine_cost_detail));
        }else if(item_cat_id.equals("2")){
            setTitle("诊疗"+getString(R.string.medicine_cost_detail));
        }else if(item_cat_id.equals("3")){
            setTitle("材料"+getString(R.string.medicine_cost_detail));
        }else if(item_cat_id.equals("4")){
            setTitle("其他"+getString(R.string.medicine_cost_detail));
        }

        costAdapter.setFlag(item_cat_id);
        // Only inpatient (住院) visits get the admission-to-discharge text; for other visit types
        // the row stays hidden.
        if(!med_type.equals("住院")){
            cost_hosp_date_lay.setVisibility(View.GONE);
        }else{
            cost_hosp_date.setText(DateUtil.formatDate(entr_date)+"至"+ DateUtil.formatDate(disch_date));
        }

        select_date= DateUtil.parseDate(clm_date);
        cost_current_date.setText(DateUtil.formatDate(clm_date));
        // Passes the discharge date first so the difference is non-negative when discharge follows
        // admission.
        inhosp_datenum.setText(getCalculateDay(disch_date,entr_date));
    }


    private void loadData(){
        mCommonSiAbout = CommonSiAbout.getInstance();
        // Registers this activity for the reply before sending; the same instance later serves the
        // picker requests made by listener.
        mCommonSiAbout.setCallBackListener(this);
        mCommonSiAbout.getCostDetailList(RequestParamBuilder
                .buildCostDetailParams(p_mi_id,clm_id,item_cat_id, DateUtil.toRequestDate(clm_date)));
    }

    @Override
    public void finishCallBack(String enumflag, String retCode, Object obj, String... str) {
        // Only the cost detail action touches the list: retCode 0 replaces its rows, 35103 shows a
        // failure toast, and any other code leaves the list as it was.
        if  ("get_cost_detail_list".equals(enumflag)){
            if ("0".equals(retCode)){
                ClmDtlDTO clmDtlDTO= (ClmDtlDTO) obj;
                clmDetails.clear();
                clmDetails.addAll(clmDtlDTO.getList());
                // Setting the adapter again redraws the list with the refilled rows.
                cost_current_listview.setAdapter(costAdapter);
            }else if("35103".equals(retCode)){
                ToastUtil.show(MedicineCostDetailsActivity.this, "查询结算单费用明细失败");
            }
        }

        // The empty view is created on the first callback and then reused, since later callbacks
        // find it already set.
        if(cost_current_listview.getEmptyView()==null ){
            emptyView = mEmptyView.createEmptyView(cost_current_listview, "很抱歉，未找到相关数据");
            cost_current_listview.setEmptyView(emptyView);
        }

        // The date views reappear only when the network is up, and the hospital range row also
        // needs an inpatient visit.
        if(NetworkUtil.isNetworkAvailable()){
            cost_current_date.setVisibility(View.VISIBLE);
            if(med_type.equals("住院")){
                cost_hosp_date_lay.setVisibility(View.VISIBLE);
            }
        }else{
            cost_current_date.setVisibility(View.GONE);
            cost_hosp_date_lay.setVisibility(View.GONE);
        }

    }

    /**
     * Counts days inclusive of both ends from two millisecond timestamps. For example, entry 0 and
     * discharge 172800000 give 172800000 / 86400000 + 1 = 3, returned as "3天". Integer division
     * drops any partial day.
     */
    private  String getCalculateDay(String disch_date,String entr_date){
        long day= (Long.parseLong(disch_date)-Long.parseLong(entr_date))/(1000*3600*24)+1;

        return day+"天";

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cost_hosp_date_lay:
                // The picker opens on the last chosen date and allows only dates from admission to
                // discharge.
                new DatePickerFragment.Builder(getSupportFragmentManager())
                        .setListener(listener)
                        .setInitialDate(select_date) // select given date
                        .setMinDate(DateUtil.parseDate(entr_date))
                        .setMaxDate(DateUtil.parseDate(disch_date)).build().show();
                break;
        }
    }

    @Override
    public void onReLoadViewData() {
        // Reload sends the request again for the settlement date from the intent, not for the last
        // picked date.
        loadData();
    }
}
