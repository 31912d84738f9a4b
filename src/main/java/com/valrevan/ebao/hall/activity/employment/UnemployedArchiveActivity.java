/*
 * Shows the result of an unemployment archive lookup for the id card and name passed in the
 * launching intent. onCreate binds the views. It then calls findUnemployedArchive, which builds an
 * identity request and sends it through the EmploymentApi singleton with this activity registered
 * as its callback listener. The answer arrives in finishCallBack. On result "0" it hands the
 * returned object to showResult to fill the record panel, and on result "95102" it reveals the
 * no-record panel. This code only ever makes the two panels visible and never hides them, so their
 * starting state comes from the layout.
 */
package com.valrevan.ebao.hall.activity.employment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.employment.EmploymentApi;
import cn.valrevan.app.employment.EmploymentRequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao123.std.employment.dto.UnemployedArchiveDTO;

/**
 * Description:失业档案
 */
public class UnemployedArchiveActivity extends BaseActivity {

    /**
     * Panel holding the archive fields; it is made visible only when a non-null record arrives.
     */
    private LinearLayout llFileExist;
    private LinearLayout llFileNone;
    /**
     * Row containers; of these, only ll4 and ll5 are hidden by this code, through textOrHideRow.
     */
    private LinearLayout ll1;
    private LinearLayout ll2;
    private LinearLayout ll3;
    private LinearLayout ll4;
    private LinearLayout ll5;
    private LinearLayout ll6;
    private TextView tvFileNo;
    private TextView tvFileState;
    private TextView tvSaveTime;
    private TextView tvReceiveUnit;
    private TextView tvCallOutDate;
    private TextView tvAgency;
    private TextView tvCallPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unemployed_archive);

        setTitle("查询结果");
        initView();
        addListener();
        // Runs after initView because the callback writes into the bound views; an absent extra
        // reaches the request builder as null.
        findUnemployedArchive(getIntent().getStringExtra("mIdCard"), getIntent().getStringExtra("mName"));
    }

    protected void initView() {
        llFileExist = (LinearLayout) findViewById(R.id.ll_file_exist);
        llFileNone = (LinearLayout) findViewById(R.id.ll_file_none);
        ll1 = (LinearLayout) findViewById(R.id.ll_1);
        ll2 = (LinearLayout) findViewById(R.id.ll_2);
        ll3 = (LinearLayout) findViewById(R.id.ll_3);
        ll4 = (LinearLayout) findViewById(R.id.ll_4);
        ll5 = (LinearLayout) findViewById(R.id.ll_5);
        ll6 = (LinearLayout) findViewById(R.id.ll_6);
        tvFileNo=(TextView) findViewById(R.id.tv_file_no);
        tvFileState=(TextView) findViewById(R.id.tv_file_state);
        tvSaveTime=(TextView) findViewById(R.id.tv_save_time);
        tvReceiveUnit=(TextView) findViewById(R.id.tv_receive_unit);
        tvCallOutDate=(TextView) findViewById(R.id.tv_call_out_date);
        tvAgency=(TextView) findViewById(R.id.tv_agency);
        tvCallPhone=(TextView)findViewById(R.id.tv_call_phone);
    }

    private void addListener() {
        tvCallPhone.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public void finishCallBack(String flag, String result, Object obj, String... message) {
        // Responses with other flags, and other result codes for this flag, leave the screen
        // unchanged.
        if ("findUnemployedArchive".equals(flag)) {
            if ("0".equals(result)) {
                UnemployedArchiveDTO unemployedArchiveDTO = (UnemployedArchiveDTO)obj;
                showResult(unemployedArchiveDTO);
            } else if ("95102".equals(result)) {
                llFileNone.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showResult(UnemployedArchiveDTO unemployedArchiveDTO){

        if (null != unemployedArchiveDTO) {
            llFileExist.setVisibility(View.VISIBLE);
            // show skips empty values, so a field with no data keeps whatever text the layout
            // gives it.
            show(tvFileNo, unemployedArchiveDTO.getFileNo());//档案编号
            show(tvFileState, unemployedArchiveDTO.getFileStat());//档案状态
            show(tvSaveTime, unemployedArchiveDTO.getArchivTime());//转入时间
            // The receiving-unit and call-out rows are hidden when their value is empty or when
            // the file state is "在档"; in that case the returned null is what gets set as the text.
            tvReceiveUnit.setText(textOrHideRow(unemployedArchiveDTO.getAcceptUnit(),ll4,unemployedArchiveDTO.getFileStat()));//档案接收单位
            tvCallOutDate.setText(textOrHideRow(unemployedArchiveDTO.getCalloutTime(),ll5,unemployedArchiveDTO.getFileStat()));//调出时间
            show(tvAgency, unemployedArchiveDTO.getAgency());//中介机构
        }
    }


    private void show(TextView tv, String setTxt) {
        if (!TextUtils.isEmpty(setTxt)) {
            tv.setText(setTxt);
        }
    }

    private String textOrHideRow(String text, LinearLayout linearLayout,String fileState){
        // Empty text hides the row whatever the state, and a non-empty text is hidden too when the
        // state is "在档".
        if (TextUtils.isEmpty(text) || "在档".equals(fileState)) {
            linearLayout.setVisibility(View.GONE);
            return null;
        } else {
            return text;

        }
    }

    /**
     * 查询
     *
     * @param idcard 身份证号
     * @param name   姓名
     */
    private void findUnemployedArchive(String idcard, String name) {
        ActionRequest request = EmploymentRequestBuilder.buildIdentityRequest(idcard, name);
        // The listener is registered before the request goes out so that the response is delivered
        // to this activity's finishCallBack.
        EmploymentApi.getInstance()
                .setCallBackListener(this);
        EmploymentApi.getInstance()
                .requestUnemployedArchive(request);
    }
}
