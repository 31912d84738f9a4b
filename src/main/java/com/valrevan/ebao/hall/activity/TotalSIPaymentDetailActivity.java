/*
 * Shows the payment details for one social insurance period chosen on the query screen. Intent
 * extras decide between a worker and a non-worker header and fill it, then a detail request for
 * that period goes through the shared query service with this activity as its callback listener.
 * finishCallBack receives the reply, hands the detail list to the expandable list's adapter,
 * reveals the footer tip and attaches an empty view the first time. initView must run before
 * sendRequest, because the callback uses the adapter, tip view and list built there.
 */
package com.valrevan.ebao.hall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.insurance.InsuranceQueryService;
import cn.valrevan.app.insurance.InsuranceRequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.adapter.CusSiPaymentDetailAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao.util.DisplayUtil;
import com.valrevan.ebao.view.TipView;
import com.valrevan.ebao123.std.pay.dto.SocInsDetDTO;

/**
 * 社保缴费明细界面
 */
public class TotalSIPaymentDetailActivity extends BaseActivity {
	public String self_coll;
	/**
	 * True only when the SITYPE extra is exactly "0"; a missing extra gives false.
	 */
	private boolean isWorker;
	private TextView tvYearKey, tvYear, tvCompany, tvAddress;
	private LinearLayout layoutCompany;
	private ExpandableListView mListView;
	private LinearLayout mLayoutIndex, mLayoutIndexWorkers;
	private CusSiPaymentDetailAdapter adapter;
	private TipView tipView;
	/**
	 * Raw MONTH extra; it fills the header and is also the only parameter of the detail request.
	 */
	private String month;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sipayment_detail);
		initView();
		sendRequest();
	}

	private void initView() {
		isWorker = "0".equals(getIntent().getStringExtra("SITYPE"));
		month = getIntent().getStringExtra("MONTH");
		String name = getIntent().getStringExtra("Org_name");
		String areaName = getIntent().getStringExtra("Area_name");
		tvTitle.setText(R.string.pay_detail);
		tvYearKey = (TextView) findViewById(R.id.tv_year_key);
		tvYear = (TextView) findViewById(R.id.tv_year);
		layoutCompany = (LinearLayout) findViewById(R.id.layout_company);
		tvCompany = (TextView) findViewById(R.id.tv_company);
		tvAddress = (TextView) findViewById(R.id.tv_address);
		mListView = (ExpandableListView) findViewById(R.id.nsl_si_payment_detail);
		// The tip footer stays hidden until a reply arrives, and it is added before setAdapter,
		// which older ListView versions require for footers.
		tipView = new TipView(this, R.string.pay_detail_tip);
		tipView.setLeftDrawable(R.drawable.social_icon_pay);
		tipView.setVisibility(View.GONE);
		mListView.addFooterView(tipView);
		adapter = new CusSiPaymentDetailAdapter(this, isWorker, name);
		mListView.setAdapter(adapter);

		mLayoutIndex = (LinearLayout) findViewById(R.id.si_detail_index);

		mLayoutIndexWorkers = (LinearLayout) findViewById(R.id.si_detail_index_workers);

		if (isWorker) {
			layoutCompany.setVisibility(View.VISIBLE);
			mLayoutIndex.setVisibility(View.GONE);
			mLayoutIndexWorkers.setVisibility(View.VISIBLE);
			tvYearKey.setText("年月:");
			// Workers get the value parsed with the pattern yyyyMM and shown as yyyy-MM; the
			// non-worker branch shows the extra unchanged.
			tvYear.setText(DisplayUtil.textOrDash(DateUtil.format(DateUtil.parse(month, "yyyyMM"), "yyyy-MM")));
			tvCompany.setText(name);
			tvAddress.setText(areaName);
		} else {
			mLayoutIndex.setVisibility(View.VISIBLE);
			mLayoutIndexWorkers.setVisibility(View.GONE);
			layoutCompany.setVisibility(View.GONE);
			tvYearKey.setText("年份:");
			tvYear.setText(DisplayUtil.textOrDash(month));
			tvAddress.setText(areaName);
		}
	}

	private void loadViewData(SocInsDetDTO response) {
		// An empty list leaves the adapter untouched, so the empty view attached in finishCallBack
		// can show instead.
		if (response.getColl_detail_list().size() > 0) {
			adapter.setData(response.getColl_detail_list());
		}
		// The tip is shown on every successful reply, even with no rows, with its icon removed and
		// its text switched to the work tip.
		tipView.setVisibility(View.VISIBLE);
		tipView.getTextView().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		tipView.setText(getResources().getString(R.string.pay_detail_work_tip));
	}

	private void sendRequest() {
		ActionRequest request = InsuranceRequestBuilder.buildMiStateDetailRequest(month);
		InsuranceQueryService qs = InsuranceQueryService.getInstance();
		// The service is a shared instance, so the listener is set right before each query to
		// route the reply here.
		qs.setCallBackListener(TotalSIPaymentDetailActivity.this);
		qs.querySiStateListDetail(request);
	}

	/**
	 * 数据返回成功、或者失败都会回调
	 * 
	 * @param requestCode
	 *            接口命名
	 * @param errorCode
	 *            成功为0，其他为失败
	 * @param response
	 *            指定格式的数据对象
	 * @param params
	 *            备用字段（塞扩展字段）
	 */
	@Override
	public void finishCallBack(String requestCode, String errorCode, Object response, String... params) {
		// Only a successful getSiStateListDetail reply loads data; a failure skips straight to the
		// empty-view setup.
		if ("getSiStateListDetail".equals(requestCode)) {
			if ("0".equals(errorCode)) {
				loadViewData((SocInsDetDTO) response);
			}
		}
		// The null check creates and attaches the empty view only once, however many callbacks
		// arrive; mEmptyView.setVisible(false) then runs on every callback.
		if (mListView.getEmptyView() == null) {
			emptyView = mEmptyView.createEmptyView(mListView, "未找到相关数据");
			mListView.setEmptyView(emptyView);
		}
		mEmptyView.setVisible(false);
	}

}
