/*
 * Shows the card holder's name, ID number and card number together with the status of a temporary
 * loss report, and lets the user start a report. Each onResume reads the "result" extra (default
 * true) and requests the card state through the RequestSender singleton. When result is true the
 * callback shows the server's state; when false it fills only the identity fields and forces the
 * failure state. The report button opens the password check screen with code 9. A no-network
 * response replaces the content with a message that resends the request when tapped.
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

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.login.activity.CheckPasswordActivity;
import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao123.std.bussiness.dto.SiCardStateDTO;

/***
 * 社保卡临时挂失
 * **/
public class TotalSICardReportLossActivity extends BaseActivity implements
		View.OnClickListener {

	private Button btnReport;
	private TextView tvName, tvIdNo, tvSiCardNo, tvState, tvTime, tvExplain;
	private LinearLayout layoutResult;
	private LinearLayout sicard_report_lay;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("---------------------------------------------------onCreate");
		setContentView(R.layout.activity_sicard_report);
		initView();
		
	}

	private void initView() {
		tvTitle.setText("社保卡临时挂失");
		
		btnReport = (Button) findViewById(R.id.btn_report);//挂失
		btnReport.setOnClickListener(this);
		
		layoutResult = (LinearLayout) findViewById(R.id.layout_report_result);//结果显示布局
		sicard_report_lay = (LinearLayout) findViewById(R.id.sicard_report_lay);//内容布局
		
		tvName = (TextView) findViewById(R.id.tv_name); //姓名
		tvIdNo = (TextView) findViewById(R.id.tv_idNo);//身份证号码
		tvSiCardNo = (TextView) findViewById(R.id.tv_siCardNo);//社保卡号
		
		tvState = (TextView) findViewById(R.id.tv_state);//挂失状态
		tvTime = (TextView) findViewById(R.id.tv_time);//挂失时间
		
		tvExplain = (TextView) findViewById(R.id.tv_explain);//挂失说明内容
		
		// The inherited emptyView is bound to this layout's empty TextView; the no-network branch
		// later casts it back to TextView.
		emptyView=(TextView) findViewById(R.id.empty);
	}
	
	private void sendReqGetSicardState(){
		// Request keyed by the session user's MiId; the listener is set before sending, so the
		// response reaches finishCallBack with the SICARD_STATE action.
		ActionRequest request = RequestFactory.buildSiCardStateRequest(UserSession.getInstance().getUserDto().getMiId());
		RequestSender.getInstance().setCallBackListener(this);
		RequestSender.getInstance().send(request, RequestCodes.SICARD_STATE);
	}
	
	@Override
	public void onClick(View v) {
		// Only the report button registers this listener, so any click opens the password screen
		// with code 9.
		Intent mIntent = new Intent(
				TotalSICardReportLossActivity.this,
				CheckPasswordActivity.class);
		mIntent.putExtra("com.valrevan.ebao.Extra", 9);
		startActivity(mIntent);
	}

	/**
	 * Set from the intent's "result" extra on every resume; false makes the callback ignore the
	 * server state and show the failure state.
	 */
	boolean result;
	@Override
	public void finishCallBack(String actionId, String rspCode, final Object obj, String... errorInfo) {
		// Only the "volley_not_net" code changes the screen; any other error or null object
		// returns and leaves the screen as it was.
		if (!"0".equals(rspCode)||obj==null) {
			if("volley_not_net".equals(rspCode)){
				sicard_report_lay.setVisibility(View.GONE);
				
				emptyView.setVisibility(View.VISIBLE);
				((TextView)emptyView).setText(Html.fromHtml(getResources().getString(R.string.no_net)));
				((TextView)emptyView).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.common_network_failure, 0, 0);
				((TextView)emptyView).setLineSpacing(20, (float) 1.2);
				// Tapping the message resends the state request; a successful answer hides the
				// empty view again.
				emptyView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) { 
						sendReqGetSicardState();
					}
				});
			}
			return;
		}
		
		if(actionId.equals(RequestCodes.SICARD_STATE)) {
			// True shows the full server record; false shows only the identity fields and forces
			// state "-1", whatever the server returned.
			if(result){
				setViewData((SiCardStateDTO) obj);
			}else {
				tvName.setText(((SiCardStateDTO) obj).getName());
				tvIdNo.setText(((SiCardStateDTO) obj).getIdNo());
				tvSiCardNo.setText(((SiCardStateDTO) obj).getSiCardNo());
				changeViewState("-1");
			}
			emptyView.setVisibility(View.GONE);
		}
	}

	private void setViewData(SiCardStateDTO obj) {
		tvName.setText(obj.getName());
		tvIdNo.setText(obj.getIdNo());
		tvSiCardNo.setText(obj.getSiCardNo());
		// Lock and unlock dates are formatted into the lockdate string resource.
		tvTime.setText(String.format(getResources().getString(R.string.lockdate), obj.getLockDate(), obj.getUnlockDate()));
		
		changeViewState(obj.getState());
	}

	private void changeViewState(String state) {
		
		((TextView)findViewById(R.id.empty)).setVisibility(View.GONE);
		
		// Empty or "1" shows the content without the result panel and leaves the report button as
		// it was; "2" shows in progress; "3" shows success with the time; "-1" shows failure with
		// the button available again. Any other value only hides the empty view.
		if (TextUtils.isEmpty(state) || state.equals("1")) {// 不存在原来有的挂失记录
			layoutResult.setVisibility(View.GONE);
			sicard_report_lay.setVisibility(View.VISIBLE);
		}else if (state.equals("2")) { // 挂失处理中
			sicard_report_lay.setVisibility(View.VISIBLE);
			tvState.setText("挂失已受理，办理中");
			tvState.setTextColor(getResources().getColor(R.color.color_blue_009eef));
			layoutResult.setVisibility(View.VISIBLE);
			btnReport.setVisibility(View.GONE);
			tvTime.setVisibility(View.GONE);
			tvExplain.setText("说明：您可以拨打12333咨询社保客服，如急需办理此业务，请前往当地社保办事大厅进行办理。");
		} else if (state.equals("3")) { // 挂失成功
			sicard_report_lay.setVisibility(View.VISIBLE);
			tvState.setText("挂失成功");
			tvState.setTextColor(getResources().getColor(R.color.color_green_92cb2d));
			btnReport.setVisibility(View.GONE);
			layoutResult.setVisibility(View.VISIBLE);
			tvTime.setVisibility(View.VISIBLE);
			tvExplain.setText("说明：请在有效期内尽快到政务中心办事大厅办理新卡申领。");
		}else if (state.equals("-1")) { // 挂失失败
			sicard_report_lay.setVisibility(View.VISIBLE);
			tvState.setText("数据提交失败，请稍候再试");
			tvState.setTextColor(getResources().getColor(R.color.color_red_e93636));
			btnReport.setVisibility(View.VISIBLE);
			layoutResult.setVisibility(View.VISIBLE);
			tvTime.setVisibility(View.GONE);
			tvExplain.setText("说明：您可以拨打12333咨询社保客服，也可以去当地社保办事大厅办理此业务。");
		}
		
	}
	
	@Override
	protected void onResume() {
		if (getIntent() != null) {
			// Defaults to true when the extra is absent, so a normal launch shows the server's
			// state.
			result = getIntent().getBooleanExtra("result", true);
			if(result){
				System.out.println("---------------------------------------------------true");
				
			}else {
				System.out.println("---------------------------------------------------false");
				// The failure state is shown at once, before the state request below has answered.
				changeViewState("-1");
			}
		}

		// Sent on every resume, so returning from the password screen refreshes the shown state.
		sendReqGetSicardState();
		
		super.onResume();
	}
	
	
}
