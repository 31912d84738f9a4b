/*
 * Opens the long-term benefit screen: it sets the title and looks up a non-scrolling expandable
 * list that gets no adapter here. It sends no request and ignores every callback.
 */
package com.valrevan.ebao.hall.activity;

import android.os.Bundle;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.view.NoScrollExpandableListView;

public class PaymentLongTimeActivity extends BaseActivity {

    NoScrollExpandableListView mExpandableListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall_injuryinfo_longtime);
        initView();
    }

    private void initView() {
        tvTitle.setText("长期发放待遇");
        mExpandableListView = (NoScrollExpandableListView) findViewById(R.id.hall_injuryinfo_longtime_lv);
    }

    /**
     * Empty, because this screen starts no query.
     */
    @Override
    public void finishCallBack(String type, String errcode, Object object, String... values) {

    }
}
