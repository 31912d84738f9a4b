/*
 * Benefit details screen; it sets the title, and onClick opens the one-time or the long-term
 * payment screen, chosen by the id of the clicked view.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;

public class SyInsuranceInfoActivity extends BaseActivity implements View.OnClickListener{
    TextView mOneTimePayment;
    TextView mLongTimepayment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syinsurance_info);
        initView();
    }

    private void initView() {
        tvTitle.setText("待遇详情");
    }

    /**
     * Empty, because this screen sends no query.
     */
    @Override
    public void finishCallBack(String type, String errcode, Object object, String... values) {

    }

    @Override
    public void onClick(View v) {
        // The branch is chosen by view id: the one-time id opens PaymentOneTimeActivity, the
        // long-term id opens PaymentLongTimeActivity, and any other id is ignored.
        switch(v.getId()){
            case R.id.tv_injuryinfo_onetimepayment:
                startActivity(new Intent(this,PaymentOneTimeActivity.class));
                break;
            case R.id.tv_injuryinfo_longtimepayment:
                startActivity(new Intent(this,PaymentLongTimeActivity.class));
                break;
        }
    }
}
