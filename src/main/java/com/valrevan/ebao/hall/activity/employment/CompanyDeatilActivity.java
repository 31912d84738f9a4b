/*
 * Shows the name and profile of one company, identified by the intent extra "COMPANYID". onCreate
 * binds the two text views and sends the company request. finishCallBack first passes the result
 * to the base class. It then fills the views only for method "getRecruitCompanyInfo" with error
 * code "0". Any other method or code leaves the views unchanged.
 */
package com.valrevan.ebao.hall.activity.employment;

import android.os.Bundle;
import android.widget.TextView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.employment.EmploymentApi;
import cn.valrevan.app.employment.EmploymentRequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao123.std.employment.dto.CompanyDTO;

/**
 *
 * 公司详情
 *
 */
public class CompanyDeatilActivity extends BaseActivity {

    private TextView tvCompanyName, tvCompanyProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_detail);
        setTitle("公司详情");
        initView();
        // The id read from the extra is passed on unchanged, even if it is absent, and becomes the
        // request's only parameter.
        getRecruitCompanyInfo(getIntent().getStringExtra("COMPANYID"));
    }

    /**
     * 初始化视图
     */
    private void initView() {
        tvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        tvCompanyProfile = (TextView) findViewById(R.id.tv_company_profile);
    }

    /**
     * 查询企业信息
     */
    private void getRecruitCompanyInfo(String ent_id) {
        ActionRequest request = EmploymentRequestBuilder.buildCompanyRequest(ent_id);
        EmploymentApi.getInstance().requestRecruitCompanyInfo(request);
    }

    @Override
    public void finishCallBack(String method, String errorCode, Object dto, String... params) {
        // The base class handles the callback first, so any shared handling it has runs before
        // this screen's check.
        super.finishCallBack(method, errorCode, dto, params);
        if ("getRecruitCompanyInfo".equals(method)) {
            if ("0".equals(errorCode)) {
                initCompanyInfo((CompanyDTO) dto);
            }
        }
    }

    /**
     * 初始化企业信息
     */
    private void initCompanyInfo(CompanyDTO dto) {
        // The name comes from getAab004 and the profile from getAwb00b, both on the DTO's getRet()
        // object. The DTO is used as received.
        tvCompanyName.setText(dto.getRet().getAab004());
        tvCompanyProfile.setText(dto.getRet().getAwb00b());
    }
}
