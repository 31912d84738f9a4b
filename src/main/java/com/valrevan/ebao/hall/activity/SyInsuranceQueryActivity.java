/*
 * Maternity insurance benefit list. It attaches an adapter built only from this activity to a
 * MyListView. Tapping any row opens SyInsuranceInfoActivity with no extras. It sends no request,
 * and its callback does nothing.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.adapter.SyInsuranceQueryAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.view.MyListView;

public class SyInsuranceQueryActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    private MyListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall_syinsurance);
        initView();
    }

    private void initView() {
        tvTitle.setText("生育保险待遇查询");
        mListView = (MyListView) findViewById(R.id.syinsurance_listview);
        SyInsuranceQueryAdapter adapter = new SyInsuranceQueryAdapter(this);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
    }

    /**
     * Empty, because no query is sent from this screen.
     */
    @Override
    public void finishCallBack(String type, String errcode, Object object, String... values) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position and id are ignored, so every row opens the same details screen and no row
        // data is passed.
        startActivity(new Intent(this,SyInsuranceInfoActivity.class));
    }
}
