/*
 * Shows the unemployment insurance benefit screen: it sets the title and binds an
 * UnemploymentQueryAdapter to the list. No request is sent, so what appears comes from the adapter
 * alone.
 */
package com.valrevan.ebao.hall.activity;

import android.os.Bundle;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.adapter.UnemploymentQueryAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.view.MyListView;

public class UnemploymentQueryActivity extends BaseActivity {
	private MyListView mListView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hall_unemployment);
		initView();
    }
	private void initView() {
		tvTitle.setText("失业保险待遇查询");
		mListView = (MyListView) findViewById(R.id.unemployment_listview);
		UnemploymentQueryAdapter adapter=new UnemploymentQueryAdapter(this);
		mListView.setAdapter(adapter);
	}

	/**
	 * Empty, as this screen starts no query whose reply would need handling.
	 */
	@Override
	public void finishCallBack(String requestCode, String errorCode, Object response, String... params) {
		
	}
}
