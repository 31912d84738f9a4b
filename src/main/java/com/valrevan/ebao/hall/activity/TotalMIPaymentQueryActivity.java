/*
 * Queries statistics for one year and shows the result in an expandable list, starting with the
 * current year when the screen opens. The title bar's right button opens a year picker, and each
 * picked year builds a new request that is sent through the shared query service. The service
 * reports back through finishCallBack, which fills the adapter on success or clears it on failure.
 * The last request is kept so a reload can repeat the same year's query.
 */
package com.valrevan.ebao.hall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.insurance.InsuranceQueryService;
import cn.valrevan.app.insurance.InsuranceRequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.adapter.CusMiPaymentAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao.view.YearsPicker;
import com.valrevan.ebao123.std.pay.dto.MedInsStatDTO;

import java.util.ArrayList;

public class TotalMIPaymentQueryActivity extends BaseActivity implements View.OnClickListener, YearsPicker.OnYearsSelectedListener {

	private YearsPicker picker;
	private ExpandableListView mListView;
	private LinearLayout layout;
	private CusMiPaymentAdapter adapter;
	/**
	 * Singleton query service; initView registers this activity as its callback listener, so
	 * responses arrive in finishCallBack.
	 */
	InsuranceQueryService account;
	/**
	 * Last request built in onYearsSelected; onReLoadViewData sends it again unchanged.
	 */
	ActionRequest params;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mipayment_query);
		initView();
		// Must follow initView, because onYearsSelected uses account, which initView assigns; the
		// current year is queried as if the user had picked it.
		onYearsSelected(DateUtil.getCurrentYear());
	}

	private void initView() {
		tvTitle.setText(R.string.medical_pay_query);
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setImageResource(R.drawable.titlebar_icon_date);
		btnRight.setOnClickListener(this);
		picker = new YearsPicker(this, this);
		layout = (LinearLayout) findViewById(R.id.si_detail_index);
		// The header layout stays hidden until a response arrives with at least one list entry.
		layout.setVisibility(View.GONE);
		mListView = (ExpandableListView) findViewById(R.id.mi_payment_lv);
		adapter = new CusMiPaymentAdapter(this);
		mListView.setAdapter(adapter);
		account = InsuranceQueryService.getInstance();
		account.setCallBackListener(this);
	}

	private void loadViewData(MedInsStatDTO obj) {
		// A null or empty list hides both the list and the header layout; one or more entries
		// shows both.
		if (obj.getColl_stat_list() != null && obj.getColl_stat_list().size() > 0) {
			mListView.setVisibility(View.VISIBLE);
			layout.setVisibility(View.VISIBLE);
		} else {
			mListView.setVisibility(View.GONE);
			layout.setVisibility(View.GONE);
		}
		// The flag is true only when the treatment code is exactly "0"; a code of "1" or null
		// gives false.
		adapter.refreshListData(obj.getColl_stat_list(),"0".equals(obj.getMed_treat_code()));
		// Re-attaches the same adapter after its data has been replaced.
		mListView.setAdapter(adapter);
	}

	@Override
	public void finishCallBack(String actionId, String rspCode, final Object obj, String... errorInfo) {
		// Only "getMiStateList" responses change the list; other action ids go straight to the
		// empty-view setup below.
		if ("getMiStateList".equals(actionId)) {
			if ("0".equals(rspCode) && obj != null) {
				loadViewData((MedInsStatDTO) obj);
			}else{
				// A non-"0" code or a null object clears the list, keeps it visible and hides the
				// header, so the empty view set below is what the user sees.
				adapter.refreshListData(new ArrayList(), false);
				mListView.setVisibility(View.VISIBLE);
				layout.setVisibility(View.GONE);
			}
		}
		
		// Runs after every callback, whatever the action or outcome, so the list always has an
		// empty view with the no-data message.
		emptyView = mEmptyView.createEmptyView(mListView, "没有获取到相关数据");
		mListView.setEmptyView(emptyView);
	}

	@Override
	public void onYearsSelected(String date) {
		// Stored in params so a reload repeats the query for this year.
		params = InsuranceRequestBuilder.buildGradeMiAccountRequest(date);
		account.queryMiStateList(params);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.leftBtn:
			// Closes the year popup before finishing so it is not left showing.
			picker.dismissPopupWindow();
			finish();
			break;
		case R.id.rightBtn:
			picker.showPopupWindow(v);
			break;
		default:
			
			break;
		}

	}
	
	@Override
	public void onReLoadViewData() {
		// Repeats the last stored request: the last picked year, or the current year if none was
		// picked.
		account.queryMiStateList(params);
		super.onReLoadViewData();
	}
	
}
