/*
 * Shows the loss-report status of the signed-in user's medical insurance card and sends the user
 * through a password check to report a loss. On each resume it reads the "result" extra, then
 * requests the card state with the session user's MiId. finishCallBack fills the name, ID and card
 * number. The full state view (validity period, state text, button) is applied only when "result"
 * is true. A no-network result swaps the content for a tappable retry view.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.business.RequestCodes;
import cn.valrevan.app.business.RequestFactory;
import cn.valrevan.app.business.RequestSender;

import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.login.activity.CheckPasswordActivity;
import com.valrevan.ebao123.std.bussiness.dto.SiCardStateDTO;

/**
 * 医保卡挂失的Activity
 */
public class TotalMICardReportLossActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView tvName;
	private TextView tvIdNo;

	private TextView tvMiCardNo;

	private TextView tvTime;

	private TextView tvExplain;
	
	private TextView tvMiCardstate;

	private Button btnReport;

	private LinearLayout layoutResult;
	
	private LinearLayout sicard_report_lay;
	/**
	 * Set in onResume and read in finishCallBack; it decides whether a successful response may
	 * overwrite the state view.
	 */
	boolean result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_micard_report);

		initView();

	}

	private void initView() {
		tvTitle.setText("医保卡挂失");
		btnReport = (Button) findViewById(R.id.btn_report);
		btnReport.setOnClickListener(this);
		layoutResult = (LinearLayout) findViewById(R.id.layout_report_result);
		sicard_report_lay = (LinearLayout) findViewById(R.id.sicard_report_lay);
		tvName = (TextView) findViewById(R.id.tv_name);
		tvIdNo = (TextView) findViewById(R.id.tv_idNo);
		tvMiCardNo = (TextView) findViewById(R.id.tv_miCardNo);
		tvMiCardstate = (TextView) findViewById(R.id.tv_miCardstate);
		tvTime = (TextView) findViewById(R.id.tv_time);
		// The inherited emptyView field is pointed at this layout's own view; finishCallBack later
		// casts it to TextView.
		emptyView = (TextView)findViewById(R.id.empty);
	}

	/**
	 * 获取医保卡信息
	 */
	private void sendReqGetSicardState(){
		// Sent on every resume and from the retry tap on the no-network view.
		ActionRequest request = RequestFactory.buildSiCardStateRequest(UserSession.getInstance().getUserDto().getMiId());
		RequestSender.getInstance().setCallBackListener(this);
		RequestSender.getInstance().send(request, RequestCodes.SICARD_STATE);
	}
	@Override
	public void onClick(View v) {
		// Every click leads to CheckPasswordActivity with the value 9 under
		// "com.valrevan.ebao.Extra".
		Intent intent = new Intent(this,CheckPasswordActivity.class);
		intent.putExtra("com.valrevan.ebao.Extra", 9);
		startActivity(intent);
	}
	
	@Override
	public void finishCallBack(String uri, String resultCode, Object data,
			String... extras) {
		// A null data object, or a code other than "0" and "volley_not_net", leaves the screen
		// unchanged.
		if ("0".equals(resultCode) && data != null) {
			if (uri.equals(RequestCodes.SICARD_STATE)){
				if(result){
					setViewData((SiCardStateDTO)data);
				}else {
					tvName.setText(((SiCardStateDTO)data).getName());
					tvIdNo.setText(((SiCardStateDTO)data).getIdNo());
					tvMiCardNo.setText(((SiCardStateDTO)data).getSiCardNo());
					
				}
				emptyView.setVisibility(View.GONE);
				sicard_report_lay.setVisibility(View.VISIBLE);
			}
		}else if ("volley_not_net".equals(resultCode)){
			emptyView.setVisibility(View.VISIBLE);
			sicard_report_lay.setVisibility(View.GONE);
			((TextView)emptyView).setText(Html.fromHtml(getResources().getString(R.string.no_net)));
			((TextView)emptyView).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.common_network_failure, 0, 0);
			((TextView)emptyView).setLineSpacing(20, 1.2f);
			// The retry listener is set again on each no-network callback, replacing the previous
			// one.
			emptyView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					sendReqGetSicardState();
				}
			});
		}
	}

	private void setViewData(SiCardStateDTO dto) {
		tvName.setText(dto.getName());
		tvIdNo.setText(dto.getIdNo());
		tvMiCardNo.setText(dto.getSiCardNo());
		// The lockdate format string receives the lock date first and the unlock date second.
		tvTime.setText(String.format(getResources().getString(R.string.lockdate), dto.getLockDate(), dto.getUnlockDate()));

		changeViewState(dto.getState());
	}

	/**
	 * The same states as the si-card loss report: "1" or empty no report, "2" in progress, "3"
	 * done (with the valid period), "-1" failed (the button shows again).
	 */
	private void changeViewState(String biState){
		emptyView.setVisibility(View.GONE);
		sicard_report_lay.setVisibility(View.VISIBLE);
		// A state matching none of the branches, such as "4", changes neither the state text nor
		// the button and result visibility. Only the two container visibilities above are changed.
		if (TextUtils.isEmpty(biState) || biState.equals("1")) {
			tvMiCardstate.setText("正常");
			layoutResult.setVisibility(View.GONE);
			btnReport.setVisibility(View.VISIBLE);
		} else if (biState.equals("2")) {
			tvMiCardstate.setText("挂失已受理，办理中");
			layoutResult.setVisibility(View.GONE);
			btnReport.setVisibility(View.GONE);
		} else if (biState.equals("3")) {
			tvMiCardstate.setText("挂失成功");
			layoutResult.setVisibility(View.VISIBLE);
			btnReport.setVisibility(View.GONE);
		} else if (biState.equals("-1")) {
			tvMiCardstate.setText("数据提交失败，请稍候再试");
			layoutResult.setVisibility(View.GONE);
			btnReport.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onResume() {
		// As on the si-card screen: "result" false shows the failure at once, and the state is
		// asked again on every resume.
		result = getIntent().getBooleanExtra("result", true);
		if (!result) {
			changeViewState("-1");
		}
		sendReqGetSicardState();
		super.onResume();
	}
}
