/*
 * Takes a complaint (the organization complained about, a contact phone, the content and a team
 * checkbox) and checks it. It then sends it through the shared RequestSender with the code
 * COMPLAIN_SUBMIT. The submit button calls sendRequest, which registers this activity as the
 * callback listener before sending, and the answer comes back through finishCallBack. The phone
 * field is filled from the session user when the view is built.
 */
package com.valrevan.ebao.hall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.business.RequestCodes;
import cn.valrevan.app.business.RequestFactory;
import cn.valrevan.app.business.RequestSender;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.util.ValidateUtil;

/**
 * Files a new complaint: the notice, then the form. On success the screen closes with RESULT_OK,
 * and the list screen reloads.
 */
public class ComplainReportNoticeActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Bound once in initView; sendRequest reads these and so needs initView to have run.
	 */
	private EditText etOrg;
	private EditText etPhone;
	private EditText etContent;
	private CheckBox cbTeam;
	private Button btnSubmit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complain_notice);
		initView();
	}

	private void initView() {
		tvTitle.setText("我要投诉");
		etOrg = (EditText) findViewById(R.id.et_complain_org);
		etPhone = (EditText) findViewById(R.id.et_complain_phone);
		etContent = (EditText) findViewById(R.id.et_complain_content);
		cbTeam = (CheckBox) findViewById(R.id.cb_complain_team);
		btnSubmit = (Button) findViewById(R.id.btn_complain_submit);
		// The activity itself is the listener; onClick dispatches on the view id.
		btnSubmit.setOnClickListener(this);
		// The phone starts as the account's phone; the user may change it.
		etPhone.setText(UserSession.getInstance().getUserDto().getPhone());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_complain_submit:
			sendRequest();
			break;

		default:
			break;
		}
	}

	/**
	 * Checks run in form order and stop at the first failure.
	 */
	private void sendRequest() {
		// Values are trimmed, so input of only spaces fails the emptiness checks below.
		String org = etOrg.getText().toString().trim();
		String phone = etPhone.getText().toString().trim();
		String content = etContent.getText().toString().trim();
		if (TextUtils.isEmpty(org)) {
			ToastUtil.show(this, "请输入被投诉单位");
			return;
		}
		if (!ValidateUtil.isMobile(phone)) {
			ToastUtil.show(this, "手机号格式不正确，请重新输入");
			return;
		}
		if (TextUtils.isEmpty(content)) {
			ToastUtil.show(this, "请输入投诉内容");
			return;
		}
		// The user id comes from the session; the checkbox is sent as "1" when checked and "0"
		// otherwise.
		ActionRequest request = RequestFactory.buildComplainSubmitRequest(UserSession.getInstance().getUserDto().getId(),
				org, cbTeam.isChecked() ? "1" : "0", phone, content);
		RequestSender requestSender = RequestSender.getInstance();
		// Set before send so that the answer to this request is delivered to finishCallBack here.
		requestSender.setCallBackListener(this);
		requestSender.send(request, RequestCodes.COMPLAIN_SUBMIT);
	}

	@Override
	public void finishCallBack(String uri, String resultCode, Object data,
			String... extras) {
		// Answers for any other uri are ignored.
		if (RequestCodes.COMPLAIN_SUBMIT.equals(uri)) {
			// Only "0" counts as success; any other code, null included, shows the failure toast
			// and keeps the form open with its input for another try.
			if ("0".equals(resultCode)) {
				ToastUtil.show(this, "投诉已提交");
				setResult(RESULT_OK);
				finish();
			} else {
				ToastUtil.show(this, "投诉提交失败，请稍后再试");
			}
		}
	}

}
