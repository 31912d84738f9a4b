/*
 * Maternity medical-expense reimbursement list. It sets the title and attaches an adapter built
 * only from this activity to a MyListView. It sends no request, and its callback does nothing.
 */
package com.valrevan.ebao.hall.activity;

import android.os.Bundle;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.adapter.SyPaymentQueryAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.view.MyListView;

public class SyPaymentQueryActivity extends BaseActivity {
    private MyListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall_sypayment);
        initView();
    }

    private void initView() {
        tvTitle.setText("生育医疗费用报销查询");
        mListView = (MyListView) findViewById(R.id.sypayment_listview);
        // The adapter receives only the context, so the rows it shows come from the adapter itself
        // and not from a query.
        SyPaymentQueryAdapter  adapter = new SyPaymentQueryAdapter(this);
        mListView.setAdapter(adapter);
    }


    /**
     * Empty, because this screen starts no query.
     */
    @Override
    public void finishCallBack(String type, String errcode, Object object, String... values) {

    }
}
