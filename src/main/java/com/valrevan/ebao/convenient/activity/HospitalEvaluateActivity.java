/*
 * Lists every review of one hospital, page by page. The hospital id and total count come from the
 * intent extras that HospitalDetailActivity puts. Each request passes the adapter's current item
 * count and AppConstants.PAGE_SIZE, and AutoListView calls onLoad to ask for the next page.
 * finishCallBack feeds a successful response to the adapter and always ends the loading state.
 */
package com.valrevan.ebao.convenient.activity;

import android.os.Bundle;
import android.widget.TextView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.organization.OrgManager;
import cn.valrevan.app.organization.OrgRequestCodes;
import cn.valrevan.app.organization.OrgRequests;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.convenient.adapter.HospitalEvaluateAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.AppConstants;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao123.std.organization.dto.TmEvStarColListDTO;

/**
 * 医院*所有*的评价
 */

public class HospitalEvaluateActivity extends BaseActivity implements AutoListView.LoadListener {

	private HospitalEvaluateAdapter adapter;
	private AutoListView listview;
	private String ent_id;

	private TextView tvCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hospital_evaluate);
		tvTitle.setText("医院评价");
		// "ent_id" is the key HospitalDetailActivity uses for the hospital id.
		ent_id = getIntent().getStringExtra("ent_id");
		tvCount = (TextView) findViewById(R.id.tv_all_count);
		listview = (AutoListView) findViewById(R.id.listview);
		listview.setOnLoadListener(this);
		listview.setHeaderVisible(false);
		listview.setPageSize(AppConstants.PAGE_SIZE);
		adapter = new HospitalEvaluateAdapter(this);
		listview.setAdapter(adapter);
		sendEvaluateRequest();
	}

	private void sendEvaluateRequest() {
		tvCount.setText("全部评价(" + getIntent().getStringExtra("count") + ")");
		OrgManager manager = OrgManager.getInstance();
		// The adapter count grows as pages load, so the first request sends "0" and, once 20 items
		// are shown, the next one sends "20".
		ActionRequest request = OrgRequests.buildHospitalEvaluateRequest(ent_id,
				adapter.getCount() + "", AppConstants.PAGE_SIZE + "");
		manager.setCallBackListener(this);
		manager.request(request, OrgRequestCodes.HOSPITAL_EVALUATE_LIST);
	}

	@Override
	public void finishCallBack(final String taskType, final String resultCode,
			final Object data, final String... paramsInfo) {
		if ("0".equals(resultCode) && OrgRequestCodes.HOSPITAL_EVALUATE_LIST.equals(taskType)) {
			setEvaluateList((TmEvStarColListDTO) data);
		}
		emptyView = mEmptyView.createEmptyView(listview, "暂无评价");
		listview.setEmptyView(emptyView);
		// This runs on every callback, so a failed request also ends the list's loading state.
		listview.onLoadComplete();
	}

	private void setEvaluateList(TmEvStarColListDTO data) {
		adapter.setData(data.getList());
		listview.setResultSize(data.getList().size());
	}

	@Override
	public void onLoad() {
		sendEvaluateRequest();
	}

	@Override
	public void onReLoadViewData() {
		sendEvaluateRequest();
		super.onReLoadViewData();
	}

}
