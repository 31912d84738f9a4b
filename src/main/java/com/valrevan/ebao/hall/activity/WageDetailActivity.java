/*
 * Shows a list screen titled 调资明细 whose rows come only from a WageDetailAdapter built from this
 * activity's context.
 */
package com.valrevan.ebao.hall.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.adapter.WageDetailAdapter;
import com.valrevan.ebao.huaian.R;

/**
 * 调资明细
 */
public class WageDetailActivity extends BaseActivity {
    private ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wage_detail);
        initView();
    }

    private void initView() {
        tvTitle.setText("调资明细");
        mListView = (ListView) findViewById(R.id.wage_detail_listview);
        // The adapter is built from the context alone; no request is sent.
        WageDetailAdapter adapter = new WageDetailAdapter(this);
        mListView.setAdapter(adapter);
    }

    /**
     * Left empty because this screen registers for no callbacks, so nothing arrives here.
     */
    @Override
    public void finishCallBack(String type, String errcode, Object object, String... values) {

    }
}
