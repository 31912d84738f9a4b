/*
 * Lists social insurance payment records for a chosen year and opens the detail screen for a
 * tapped row. onCreate queries the current year, and the title-bar date button opens a YearsPicker
 * whose choice calls onYearsSelected, which stores curYear and sends a list request through the
 * shared query service with this activity as listener. finishCallBack either fills the adapter or
 * shows the empty TextView, then sets that view's text and icon by network state, making it a
 * retry button when offline. Scroll callbacks toggle a grey bottom tag and bottom padding by list
 * position.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.insurance.InsuranceQueryService;
import cn.valrevan.app.insurance.InsuranceRequestBuilder;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.adapter.CustomPaymentAdapter;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.DateUtil;
import com.valrevan.ebao.util.NetworkUtil;
import com.valrevan.ebao.view.YearsPicker;
import com.valrevan.ebao.view.YearsPicker.OnYearsSelectedListener;
import com.valrevan.ebao123.std.pay.dto.SocInsStatDTO;

/**
 * 社保缴费查询界面
 */
public class TotalSIPaymentQueryActivity extends BaseActivity implements View.OnClickListener,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener, OnYearsSelectedListener {
	private RelativeLayout mLayout;
	private ListView mAutoListView;
	private LinearLayout mllContent;
	private CustomPaymentAdapter adapter;
	/**
	 * Written by onScroll and read by onScrollStateChanged, so a touch scroll that starts at the
	 * top or bottom keeps the bottom tag visible.
	 */
	private boolean isScrollBottomOrTop = false;
	/**
	 * Bottom padding in pixels, applied only while the last item is on screen.
	 */
	private int mLvBottom = 0;

	/** listview最下面的灰色区域 */
	private View mBottomTag;
	private YearsPicker picker;
	/**
	 * Year of the latest request; a tap on the empty view sends it again.
	 */
	private String curYear;
	private Context mContext;
	/**
	 * Taken from the last non-empty reply and passed on as SITYPE, where "0" selects the worker
	 * layout.
	 */
	private String med_treat_code;
	private TextView tvEmpty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sipayment_query);
		initView();
		onYearsSelected(DateUtil.getCurrentYear());
	}

	private void initView() {
		mContext = this;
		tvTitle.setText(R.string.index_social_security_payment);
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setImageResource(R.drawable.titlebar_icon_date);
		btnRight.setOnClickListener(this);
		picker = new YearsPicker(this, this);
		mLayout = (RelativeLayout) findViewById(R.id.layout_content);
		mAutoListView = (ListView) findViewById(R.id.payment_content);
		mBottomTag = findViewById(R.id.query_payment_bottom_tag);
		mllContent = (LinearLayout) findViewById(R.id.payment_ll_content);
		tvEmpty = (TextView) findViewById(R.id.empty);
		adapter = new CustomPaymentAdapter(this);
		emptyView = mEmptyView.createEmptyView(mAutoListView, "没有获取到相关数据");
		mAutoListView.setEmptyView(emptyView);
		mAutoListView.setAdapter(adapter);
		mAutoListView.setOnScrollListener(this);
		mAutoListView.setOnItemClickListener(this);
		// getDimension returns float pixels, and the cast drops the fraction.
		mLvBottom = (int) getResources().getDimension(R.dimen.payment_query_listview_bottom);
	}

	private void loadViewData(SocInsStatDTO response) {
		// Keeps the picker's selected position on the year whose data just arrived.
		if (!TextUtils.isEmpty(curYear))
			picker.setStatementsCurrentYearPosition(curYear);
		// A null or empty list hides the content and shows tvEmpty; med_treat_code is then left as
		// it was from an earlier reply.
		if (response.getPay_info_list() == null || response.getPay_info_list().isEmpty()) {
			tvEmpty.setVisibility(View.VISIBLE);
			mLayout.setVisibility(View.GONE);
		} else {
			med_treat_code = response.getMed_treat_code();
			// The code is set before the data, so it is in place when the new rows are handed
			// over.
			adapter.setMed_treat_code(med_treat_code);
			adapter.setData(response.getPay_info_list());
			tvEmpty.setVisibility(View.GONE);
			mLayout.setVisibility(View.VISIBLE);
		}
	}

	/** OnScrollListener实现 ***Start */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		Log.e("log", "scrollState" + scrollState);
		// A touch scroll hides the tag only when onScroll last saw the middle of the list; going
		// idle always shows it again.
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL && !isScrollBottomOrTop) {// 触摸滚动(滚到中间时触发)
			mBottomTag.setVisibility(View.GONE);
		} else if (scrollState == SCROLL_STATE_IDLE) {
			mBottomTag.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Checked before the bottom case, so a list that fits on screen takes this branch: with 3
		// rows all visible, first=0, visible=3 and total=3, and no bottom padding is added.
		if (firstVisibleItem == 0) {// 滑到顶部时触发
			Log.e("log", "滑到顶部");
			isScrollBottomOrTop = true;
			mBottomTag.setVisibility(View.VISIBLE);
			mllContent.setPadding(0, 0, 0, 0);
		} else if (visibleItemCount + firstVisibleItem == totalItemCount) {// 判断listview已经滑到最后一个item
			Log.e("log", "滑到底部");
			isScrollBottomOrTop = true;
			mBottomTag.setVisibility(View.VISIBLE);
			mllContent.setPadding(0, 0, 0, mLvBottom);
		} else {// 滑到中间时触发
			Log.e("log", "滑到中间");
			isScrollBottomOrTop = false;
			mBottomTag.setVisibility(View.GONE);
			mllContent.setPadding(0, 0, 0, 0);
		}
	}

	/** OnScrollListener实现 ***End */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(mContext, TotalSIPaymentDetailActivity.class);
		if (adapter.getCount() >= position) {
			SocInsStatDTO.PayStat stat = adapter.getItem(position);
			// The pay date, the org and area names and the last med_treat_code become the extras
			// that TotalSIPaymentDetailActivity.initView reads.
			intent.putExtra("MONTH", stat.getPay_date());
			intent.putExtra("SITYPE", med_treat_code);
			intent.putExtra("Org_name", stat.getOrg_name());
			intent.putExtra("Area_name", stat.getArea_name());
			startActivity(intent);
		}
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
		// A failed list request shows the empty view in place of the content.
		if ("getSiStateList".equals(requestCode)) {
			if ("0".equals(errorCode)) {
				loadViewData((SocInsStatDTO) response);
			} else {
				tvEmpty.setVisibility(View.VISIBLE);
				mLayout.setVisibility(View.GONE);
			}
		}
		// Runs for every request code; when offline the empty view gets the network icon and HTML
		// text, and this activity becomes its click listener, so a tap on it (id empty) calls
		// onYearsSelected(curYear) again.
		if (NetworkUtil.isNetworkAvailable()) {
			tvEmpty.setText("没有获取到相关数据");
			tvEmpty.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.common_blank, 0, 0);
		} else {
			tvEmpty.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.common_network_failure, 0, 0);
			tvEmpty.setText(Html.fromHtml(getResources().getString(R.string.no_net)));
			tvEmpty.setLineSpacing(20, 1.2f);
			tvEmpty.setOnClickListener(this);
		}
	}

	@Override
	public void onYearsSelected(String year) {
		curYear = year;
		// Each call, whether from onCreate, the picker or a retry tap, sends a fresh list request
		// for the given year.
		ActionRequest request = InsuranceRequestBuilder.buildSiStateDetailRequest(curYear);
		InsuranceQueryService qs = InsuranceQueryService.getInstance();
		qs.setCallBackListener(TotalSIPaymentQueryActivity.this);
		qs.querySiStateList(request);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The picker popup is dismissed before finishing the activity.
		case R.id.leftBtn:
			picker.dismissPopupWindow();
			finish();
			break;
		case R.id.rightBtn:
			if (picker == null)
				picker = new YearsPicker(this, this);
			picker.showPopupWindow(v);
			break;
		// This is tvEmpty's id, and it is clickable only after an offline callback.
		case R.id.empty:
			onYearsSelected(curYear);
			break;
		default:
			break;
		}
	}

}
