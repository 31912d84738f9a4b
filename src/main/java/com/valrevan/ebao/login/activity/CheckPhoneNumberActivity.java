/*
 * Lets the user get a verification code for a phone number or email address and then submit it,
 * which leads to a bind, password, or card-loss flow depending on the launch type. The two text
 * watchers keep the send and submit buttons in step with the inputs. A 60-second CountDownTimer
 * blocks re-sending after each send. Requests go through the shared user service, which reports
 * back through finishCallBack with a method name. There the result either opens the next screen,
 * refreshes the cached profile, or unwinds the activity stack. The fields selectTab, operateType,
 * phone and mail carry state from sending a code to checking it.
 */
package com.valrevan.ebao.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.business.RequestCodes;
import cn.valrevan.app.business.RequestFactory;
import cn.valrevan.app.business.RequestSender;
import cn.valrevan.app.user.UserBase;
import cn.valrevan.app.user.UserRequests;
import cn.valrevan.app.user.UserService;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.store.ActivityRegistry;
import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.hall.activity.TotalSICardReportLossActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.personal.activity.AccountManagementActivity;
import com.valrevan.ebao.personal.activity.ChangPhoneNumberActivity;
import com.valrevan.ebao.util.ClearCacheDialog;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.util.ValidateUtil;
import com.valrevan.ebao.view.EditTextWithDelete;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;

/**
 * Verifies a phone number or email with a 6-character code. The int extra "com.valrevan.ebao.Extra"
 * (type) picks the title, the tab and the request used; an absent extra gives -1 and the default
 * find-password setup.
 */
public class CheckPhoneNumberActivity extends BaseActivity implements View.OnClickListener {

	private Button mBtnCounterDown;
	private Button mBtnCheckPhoneNext;
	private EditTextWithDelete mEditPhone;
	private EditTextWithDelete mEditCode;
	/**
	 * Built in setListener and cancelled and nulled in onDestroy; both text watchers and the send
	 * path use it.
	 */
	private CountDownTimer countDownTimer;
	private Intent intent;

	/**
	 * The timer runs for 60000 ms and ticks every 1000 ms; onTick shows whole seconds by integer
	 * division, so 59400 ms left shows 59.
	 */
	private static final long total_time = 60 * 1000;
	private static final long tick_time = 1 * 1000;
	/**
	 * Code sent with the send and validate requests; initView sets it from type, and tab clicks
	 * reset it.
	 */
	private String operateType;

	/**
	 * Shared service whose callback listener is this activity, so its results arrive in
	 * finishCallBack.
	 */
	private UserBase mUser;
	private MyInfoDTO mOldInfoDTO;
	/**
	 * Launch code from the extra; -1 when absent.
	 */
	private int type;
	// 获取屏幕的宽度
	private int screenWidth;
	/**
	 * Set by sendCheckCode on the phone tab and by every checkCode; finishCallBack saves it after
	 * a successful validation.
	 */
	private String phone;

	/**
	 * Assigned only in sendCheckCode on the mail tab, so mail-path checks use the address from the
	 * last send.
	 */
	private String mail;
	/** 选择类型 */
	private TextView mTabPhoneNumTv, mTabMailTv;

	private final int TAB_PHONE = 1;
	private final int TAB_MAIL = 2;

	/**
	 * Tells which kind of value the shared mEditPhone field holds, since phone and email are both
	 * typed there.
	 */
	private int selectTab = TAB_PHONE;

	private LinearLayout mLlTab, tab_phone_num_ll, tab_mail_ll;

	private ImageView mTabLineIv;
	private TextView mTvTitleTip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_phonenumber);
		// Registers the callback before any request can be made.
		addManager();
		intent = getIntent();
		
		// Read before initView, which branches on it.
		type = intent.getIntExtra("com.valrevan.ebao.Extra",-1);
		
		initView();
		setListener();
		// Starts the submit button disabled, because both fields are still empty here.
		checkBtnStatus();
		
		mOldInfoDTO= UserSession.getInstance().getMyInfoDto();
		// Types 6, 11 and 12 are skipped so the field stays editable for a new value. setText here
		// fires the phone watcher, which uses countDownTimer, so setListener must run first.
		if (UserSession.getInstance().getMyInfoDto()!=null&&type != 6 &&type != 11 && type != 12&& !TextUtils.isEmpty(UserSession.getInstance().getMyInfoDto().getPhone()))
		{
			setPhoneEditEnabled();
			mEditPhone.setText(UserSession.getInstance().getUserDto().getPhone());


		}
	}

	/**
	 * Returns both tab labels to the default colour before setTabLocation highlights one.
	 */
	private void resetTextView() {

		mTabPhoneNumTv.setTextColor(getResources().getColor(R.color.color_black_484747));
		mTabMailTv.setTextColor(getResources().getColor(R.color.color_black_484747));
	}

	/**
	 * Each known type gets its own tab visibility, operateType, title and button text. Types 11
	 * and 12 start on the mail tab; -1 and any other type fall to the find-password setup.
	 */
	private void initView() {

		initTopbar();
		mEditPhone = (EditTextWithDelete) findViewById(R.id.et_check_phone_number);
		mEditCode = (EditTextWithDelete) findViewById(R.id.et_check_phone_number_code);
		mBtnCounterDown = (Button) findViewById(R.id.btn_count_down);
		mBtnCheckPhoneNext = (Button) findViewById(R.id.btn_check_phone_next);
		mTabPhoneNumTv = (TextView) findViewById(R.id.phone_tv);
		mTabMailTv = (TextView) findViewById(R.id.mail_tv);
		tab_phone_num_ll = (LinearLayout) findViewById(R.id.tab_phone_ll);
		tab_mail_ll = (LinearLayout) findViewById(R.id.tab_mail_ll);

		mTabLineIv = (ImageView) findViewById(R.id.id_tab_line_iv);
		mLlTab = (LinearLayout) findViewById(R.id.ll_check_phone_or_mail_title);
		mTvTitleTip = (TextView) findViewById(R.id.tv_check_phone_or_mail_tip);
		// Reset first, so only the mail branches change it.
		selectTab = TAB_PHONE;
		if (type == 2) {
			mLlTab.setVisibility(View.VISIBLE);
			operateType = "2"; //绑定手机号
			tvTitle.setText(R.string.register_bind_info);
            mBtnCheckPhoneNext.setText("下一步");
		} else if(type == 7){
			mLlTab.setVisibility(View.GONE);
			operateType = "2";
			tvTitle.setText(R.string.register_bind_phone_number);
            mBtnCheckPhoneNext.setText("完成");
		}else if(type == 12){
			selectTab = TAB_MAIL;
			mLlTab.setVisibility(View.GONE);
			operateType = "3";
			tvTitle.setText(R.string.register_bind_mail);
            mBtnCheckPhoneNext.setText("完成");
			setEditTextMailContent();
		}
		
		else if(type == 6){
			mLlTab.setVisibility(View.GONE);
			operateType = "2";
			tvTitle.setText(R.string.change_bind_phone_number);
            mBtnCheckPhoneNext.setText("完成");
		}
		else if(type == 11){
			mLlTab.setVisibility(View.GONE);
			selectTab = TAB_MAIL;
			operateType = "2";
			tvTitle.setText(R.string.change_bind_mail_number);
            mBtnCheckPhoneNext.setText("完成");
			setEditTextMailContent();
		}
		else if (type == 9) {        //社保卡挂失
			mLlTab.setVisibility(View.GONE);
			tvTitle.setText("手机号");
			operateType = "3";
            mBtnCheckPhoneNext.setText("完成");
        } else {
			mLlTab.setVisibility(View.VISIBLE);
			operateType = "4";
			tvTitle.setText(R.string.find_pwd_phone_number);
			// Only this default branch locks the field here; onCreate locks it for the other
			// non-excluded types.
			setPhoneEditEnabled();
		}

	}

	private void setListener() {
		mEditPhone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Editing the number to any non-empty value stops a running countdown and
				// re-enables send, so a changed number can get a code at once. An empty field
				// disables send.
				if (s.length() > 0) {
					countDownTimer.cancel();
					mBtnCounterDown.setText(R.string.send_check_code);
					mBtnCounterDown.setEnabled(true);
				} else {
					mBtnCounterDown.setEnabled(false);
				}
				checkBtnStatus();
			}
		});

		mEditCode.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				checkBtnStatus();
			}
		});

		mBtnCounterDown.setOnClickListener(this);
		mBtnCheckPhoneNext.setOnClickListener(this);
		tab_phone_num_ll.setOnClickListener(this);
		tab_mail_ll.setOnClickListener(this);
		// Created after the views are found, because onTick and onFinish write to mBtnCounterDown.
		countDownTimer = new CountDownTimer(total_time, tick_time) {

			@Override
			public void onTick(long millisUntilFinished) {
				String text = getString(R.string.resend_check_code) + " "
						+ millisUntilFinished / 1000;
				mBtnCounterDown.setText(text);
			}

			@Override
			public void onFinish() {
				// Re-enables sending once the 60 seconds are up.
				mBtnCounterDown.setEnabled(true);
				mBtnCounterDown.setText(R.string.send_check_code);
			}
		};

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_count_down:
			// A code is requested only when validateFormat passes.
			if (validateFormat()) {
				sendCheckCode();
			}
			break;
		case R.id.btn_check_phone_next:
			checkCode();
			break;
		case R.id.tab_phone_ll:
			selectTab = TAB_PHONE;
			// Clearing the field fires the phone watcher, which disables send until something is
			// typed, without stopping a running countdown.
			mEditPhone.setText("");
			mEditCode.setText("");
			// Only type 2 keeps the bind codes; every other type switches to the find-password
			// codes.
			if(type==2){
				operateType = "2";
			}else{
				operateType = "4";
			}
			setTabLocation(mTabPhoneNumTv, tab_phone_num_ll);
			setEditTextPhoneContent();
			break;
		case R.id.tab_mail_ll:
			selectTab = TAB_MAIL;
			mEditPhone.setText("");
			mEditCode.setText("");
			if(type==2){
				operateType = "3";
			}else{
				operateType = "5";
			}
			setTabLocation(mTabMailTv, tab_mail_ll);
			setEditTextMailContent();
			break;
		default:
			break;
		}
	}

	private void setEditTextMailContent() {
		mTvTitleTip.setText(getString(R.string.bind_mail_tip));
		mEditPhone.setHint(getString(R.string.check_mail_tip));
	}

	private void setEditTextPhoneContent() {
		mTvTitleTip.setText(getString(R.string.bind_phone_tip));
		mEditPhone.setHint(getString(R.string.check_phone_tip));
	}

	/**
	 * Highlights the chosen label and moves the underline to the tab's measured left edge and
	 * width. Those values are read from layout, which has finished by the time a tab can be
	 * clicked.
	 */
	private void setTabLocation(TextView mTextView,LinearLayout mLinearLayout) {

		resetTextView();
		mTextView.setTextColor(getResources().getColor(R.color.color_blue_009eef));
		LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
		mParams.leftMargin = mLinearLayout.getLeft();
		mParams.width = mLinearLayout.getWidth();
		mTabLineIv.setLayoutParams(mParams);

	}

	private void addManager() {
		mUser = UserService.getInstance();
		mUser.setCallBackListener(this);
	}

	/**
	 * Phone tab: the field must pass the mobile check. Mail tab: it must pass the email check and
	 * must differ from the cached profile email; without a profile the duplicate check is skipped.
	 */
	private boolean validateFormat() {
		if (selectTab == TAB_PHONE && !ValidateUtil.isMobile(mEditPhone.getText().toString())) {
			ToastUtil.show(this, "手机号格式不正确，请重新输入");
			return false;
		} else if (selectTab == TAB_MAIL) {
			if(!ValidateUtil.isEmail(mEditPhone.getText().toString())){
				ToastUtil.show(this, "电子邮箱格式不正确，请重新输入");
				return false;
			}
			if (UserSession.getInstance().getMyInfoDto() != null) {
				if (mEditPhone.getText().toString().equals(UserSession.getInstance().getMyInfoDto().getEmail())) {
					ToastUtil.show(this, "此邮箱已被绑定，请重新输入");
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * The trimmed code must be exactly 6 characters; "12345 " trims to 5 and is rejected with a
	 * toast. Types 6 and 7 bind with phone, and 11 and 12 bind with mail. All other types validate
	 * against the selected tab.
	 */
	private void checkCode() {
		phone = mEditPhone.getText().toString().trim();
		String code = mEditCode.getText().toString().trim();
		if (code.length() != 6) {
			ToastUtil.show(this, "验证码长度不正确，请重新输入");
		} else {
			if (7 == type || 6 == type) {
				mUser.bindPhoneNumber(UserRequests.buildFindPsdByPhoneRequest(phone, code));
			} else if (12 == type || 11 == type) {
				mUser.bindPhoneNumber(UserRequests.buildFindPsdByEmailCodeRequest(mail, code));
			} else {
				if (selectTab == TAB_PHONE) {
					mUser.validateSmsCode(UserRequests.buildValidateSmsRequest(phone, operateType, code));
				} else if (selectTab == TAB_MAIL) {
					mUser.validateSmsCode(UserRequests.buildValidateEmailCodeRequest(mail, operateType, code));
				}
			}
		}
	}

	/**
	 * Types 6 and 7 use the phone bind request, and 11 and 12 use the email request. Everything
	 * else uses the generic send with operateType.
	 */
	private void sendCheckCode() {

		ActionRequest param = null;

		if (selectTab == TAB_PHONE) {
			phone = mEditPhone.getText().toString().trim();
			if (7 == type|| 6 == type) {
				param = UserRequests.buildBindPhoneRequest(phone);
			} else {
				param = UserRequests.buildSendSmsRequest(phone, operateType);
			}
		} else if (selectTab == TAB_MAIL) {
			mail = mEditPhone.getText().toString().trim();
			if (12 == type || 11 == type) {
				param = UserRequests.buildFindPsdByEmailRequest(mail);
			} else {
				param = UserRequests.buildSendEmailCodeRequest(mail, operateType);
			}
		}
		// The countdown starts and the button is disabled before the request goes out; a failed
		// send result undoes both in finishCallBack.
		if (param != null) {
			countDownTimer.start();
			mBtnCounterDown.setEnabled(false);
			mUser.sendSmsCode(param);
		}
	}

	@Override
	public void finishCallBack(String method, String result, Object data, String... message) {
		if ("sendSmsCode".equals(method)) {
			if ("0".equals(result)) {
				ToastUtil.show(this, "发送验证码成功");
			} else {
				// On a failed send, the countdown is undone so the user can retry at once.
				countDownTimer.cancel();
				mBtnCounterDown.setText(R.string.send_check_code);
				mBtnCounterDown.setEnabled(true);
			}
		} else if ("validateSmsCode".equals(method)) {
			if ("0".equals(result)) {
				ToastUtil.show(this, "校验码验证成功");

				// Saved only for a phone entered on the phone tab; on the mail tab the field holds an address.
				if (selectTab == TAB_PHONE && !TextUtils.isEmpty(phone)) UserSession.getInstance().getLoginCache().savePhone(phone);

				if (type == 7
						|| type == 6) {
					// Reuses the launch intent, so its extras, including type and FromLogin, go to
					// the next screen.
					intent.setClass(this, ChangPhoneNumberActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mEditCode.setText("");
					startActivity(intent);
				}else if(type == 9){//社保卡挂失


					sendReqLostSiCard();

				} else {
					// Every type other than 6, 7 and 9 goes on to set a password.
					intent.setClass(this, SetPasswordActivity.class);
					mEditCode.setText("");
					startActivity(intent);
				}
			}
		} else if ("bindPhoneNum".equals(method)) {

			if ("0".equals(result)) {
				// Navigation waits for the getMyUserInfo result that this refresh produces.
				refreshUserInfoDTOData();
				ToastUtil.showLong(this, "绑定成功");
			}
			
		} else if ("getMyUserInfo".equals(method)) {

			if ("0".equals(result)) {
				UserSession.getInstance().setMyInfoDto((MyInfoDTO) data);
			} else {
				ToastUtil.show(this, "用户信息刷新失败");
			}

			/**
			 * 判断是否是由登陆界面跳转过来的
			 */
			if (7 == type || 12 == type) {
				// Unwinding runs even when the refresh failed; only a launch from login with type
				// 7 or 12 returns to the home screen.
				if (intent.getBooleanExtra("FromLogin", false)) {
					ActivityRegistry.getInstance().clearStackTo(HomeActivity.class);
				} else  {
					ActivityRegistry.getInstance().clearStackTo(AccountManagementActivity.class);
				}
			} else if (6 == type || 11 == type) {
				ActivityRegistry.getInstance().clearStackTo(AccountManagementActivity.class);
			}
		} else if (RequestCodes.REPORT_LOSS.equals(method)){
			// This local intent hides the field; it carries only the success flag to the result
			// screen.
			Intent intent = new Intent(this, TotalSICardReportLossActivity.class);
			if ("0".equals(result)){
				ToastUtil.show(this,"提交成功");
				intent.putExtra("result", true);
			}
			else{
				intent.putExtra("result", false);
			}
			// The stack is cleared first, so the result screen opens on top of HomeActivity.
			ActivityRegistry.getInstance().clearStackTo(HomeActivity.class);
			startActivity(intent);
		}
	}
	
	
	private void refreshUserInfoDTOData(){
		
			// Without a logged-in user no refresh is sent from here.
			if (UserSession.getInstance().getUserDto() != null) {
				ActionRequest param = UserRequests.buildMyInfoRequest();
				UserService.getInstance().getUserInfo(param);
			}
	}
	
	private void checkBtnStatus(){
		// Whitespace-only input counts as empty, so both trimmed fields need text before submit is
		// enabled.
		if (!TextUtils.isEmpty(mEditPhone.getText().toString().trim()) && !TextUtils.isEmpty(mEditCode.getText().toString().trim())) {
			mBtnCheckPhoneNext.setEnabled(true);
		} else {
			mBtnCheckPhoneNext.setEnabled(false);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops ticks from writing to a destroyed screen; the null check covers a
		// destroy that comes before setListener ran.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	private void sendReqLostSiCard() {
		// Needs a non-null user DTO for the id; the result is expected back under
		// RequestCodes.REPORT_LOSS.
		ActionRequest param = RequestFactory.buildReportLossRequest("", UserSession.getInstance().getUserDto().getMiId());
		RequestSender
				.getInstance().send(param, RequestCodes.REPORT_LOSS);
	}

	@Override
	public void onBackPressed() {
		// The dialog appears only in login mode 1 with type 7 when launched from login. Confirm
		// just closes it. Cancel reopens LoginActivity with type 7 and finishes this screen.
		if(UserSession.getInstance().getLoginMode()==1&&type==7&&this.intent.getBooleanExtra("FromLogin", false)){
			final ClearCacheDialog dialog = new ClearCacheDialog(this, "绑定手机号", "立即绑定", "暂不绑定", "为确保你的账户安全，请绑定手机号。");
			dialog.show();
			dialog.setClicklistener(new ClearCacheDialog.ConfirmCancelListener() {
				@Override
				public void onConfirm() {
					dialog.dismiss();
				}
				@Override
				public void onCancel() {
					Intent mIntent=new Intent(CheckPhoneNumberActivity.this,LoginActivity.class);
					mIntent.putExtra("com.valrevan.ebao.Extra",7);
					startActivity(mIntent);
					dialog.dismiss();
					finish();
				}
			});

		}else{
			super.onBackPressed();
		}
	}

	/**
	 * 已登录时手机号输入框不可编辑
	 */
	private void setPhoneEditEnabled() {
		// The field is locked only when a user DTO exists; otherwise it stays editable.
		if(UserSession.getInstance().getUserDto()!=null){
			mEditPhone.setEnabled(false);
			mEditPhone.setFocusable(false);
		}
	}
	
}
