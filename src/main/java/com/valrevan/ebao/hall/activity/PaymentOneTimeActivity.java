/*
 * Shows the one-time benefit screen. It has a plain list and a non-scrolling expandable list, and
 * each gets an adapter built only from this activity. It sends no request, and its callback does
 * nothing.
 */
package com.valrevan.ebao.hall.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.adapter.OneTimeExpandAdapter;
import com.valrevan.ebao.hall.adapter.OneTimeListviewAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.view.NoScrollExpandableListView;

public class PaymentOneTimeActivity extends BaseActivity {
    private ListView mListView;
    private NoScrollExpandableListView mExpandableListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall_injuryinfo_onetime);
        initView();
    }

    private void initView() {
        tvTitle.setText("一次性发放待遇");
        mListView = (ListView) findViewById(R.id.injuryinfo_onetime_listview);
        // The adapter gets only the context and is given no data here, so the rows it shows come
        // from the adapter itself.
        OneTimeListviewAdapter mAdapter = new OneTimeListviewAdapter(this);
        mListView.setAdapter(mAdapter);

        mExpandableListView = (NoScrollExpandableListView) findViewById(R.id.hall_injuryinfo_onetime_expand);
        // The expandable list also gets a context-only adapter; a reference is kept only to the
        // view, not to either adapter.
        OneTimeExpandAdapter  mOneTimeExpandAdapter = new OneTimeExpandAdapter(this);
        mExpandableListView.setAdapter(mOneTimeExpandAdapter);
    }


    /**
     * Empty, because nothing on this screen calls a query service.
     */
    @Override
    public void finishCallBack(String type, String errcode, Object object, String... values) {

    }
}
