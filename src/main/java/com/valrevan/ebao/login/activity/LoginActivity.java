/*
 * Signs a user in and routes them afterwards. Both text watchers call checkBtnStatus, so the login
 * button is enabled only while both fields hold non-blank text. A click runs loginRequest, which
 * picks a login type from the shape of the username and sends the request through UserService with
 * this activity as callback. finishCallBack handles the reply: on success it fills UserSession,
 * caches the credentials, may reset the stored gesture settings and asks InsuranceQueryService to
 * check the miId, whose answer leads to SelectSsNumActivity, HomeActivity or a logout. loginName,
 * password and loginType are shared between loginRequest and the success branch, so they must be
 * set before the reply arrives.
 */
package com.valrevan.ebao.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.insurance.InsuranceQueryService;
import cn.valrevan.app.insurance.InsuranceRequestBuilder;
import cn.valrevan.app.sql.GreenDaoManager;
import cn.valrevan.app.sql.greendao.DbUserSwitch;
import cn.valrevan.app.user.UserBase;
import cn.valrevan.app.user.UserRequests;
import cn.valrevan.app.user.UserService;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.b.dto.CodeEntry;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.login.util.PasswordValidator;
import com.valrevan.ebao.store.ActivityRegistry;
import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao.util.EncryptUtil;
import com.valrevan.ebao.util.FontSizeUtils;
import com.valrevan.ebao.util.InputMethodUtils;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.util.ValidateUtil;
import com.valrevan.ebao.view.EditTextWithDelete;
import com.valrevan.ebao.view.LockUserDialog;
import com.valrevan.ebao123.common.dto.BaseDataDTO;
import com.valrevan.ebao123.std.pension.dto.CheckMiIdDTO;
import com.valrevan.ebao123.std.personal.dto.UserDTO;

public class LoginActivity extends BaseActivity implements View.OnClickListener{
	private EditTextWithDelete mEditUserName, mEditPassword;
	private TextView mTvForgetPassword;
	private Button mBtnLogin;
	/**
	 * Set by loginRequest on each click and read again by saveLoginKey once the login reply
	 * succeeds.
	 */
	private String loginName, password, loginType;
	/**
	 * When true, a successful login resets the gesture status and input code stored for the user's
	 * miId.
	 */
	private boolean isClearGesture =false;

	/**
	 * Comes from the intent extra, which gives -1 when it is absent; 4 or 5 make the left top-bar
	 * button open HomeActivity instead of only finishing.
	 */
	private int type;
	private GreenDaoManager dbHelper;
	private DbUserSwitch dbUserSwitch;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		type = getIntent().getIntExtra("com.valrevan.ebao.Extra", -1);
		isClearGesture =getIntent().getBooleanExtra("isClearGesture",false);
		dbHelper=GreenDaoManager.getInstance(this);

		initTopbar();
		initView();
		setListener();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate, so initView has already read the cached login key for the username
		// prefill before this first clearing.
		UserSession.getInstance().clearSession();
	}
	private void initView() {
		tvTitle.setText(R.string.login);
		//R.id.rightBtn 为图片按钮隐藏
		btnRight.setVisibility(View.INVISIBLE);

		TextView rightTv = (TextView) findViewById(R.id.rightTv);
		rightTv.setText(R.string.register);
		rightTv.setVisibility(View.VISIBLE);

		rightTv.setOnClickListener(this);
		btnLeft.setOnClickListener(this);
		findViewById(R.id.login_background).setOnClickListener(this);

		mEditUserName = (EditTextWithDelete) findViewById(R.id.et_login_username);
		CodeEntry loginKey = UserSession.getInstance().getLoginKey();
		// The field is prefilled only when the session records login mode 1 and holds a cached
		// key; the key's code is the loginName stored by saveLoginKey.
		if (UserSession.getInstance().getLoginMode() == 1 && loginKey != null) {
			mEditUserName.setText(loginKey.getCode());
		}
		mEditPassword = (EditTextWithDelete) findViewById(R.id.et_login_password);
		mTvForgetPassword = (TextView) findViewById(R.id.tv_login_forget_password);
		mBtnLogin = (Button) findViewById(R.id.btn_login_click);

		checkBtnStatus();
	}

	private void setListener() {
		mTvForgetPassword.setOnClickListener(this);
		mBtnLogin.setOnClickListener(this);

		mEditUserName.addTextChangedListener(new TextWatcher() {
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

		mEditPassword.addTextChangedListener(new TextWatcher() {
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
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			if (type == 4 || type == 5) {
				Intent Homeintent = new Intent(LoginActivity.this, HomeActivity.class);
	    		// CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity and removes the
	    		// activities above it, instead of stacking a new home screen.
	    		Homeintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    		startActivity(Homeintent);
			} else {
				finish();
			}
			break;
		case R.id.rightTv:
			Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
			intent.putExtra("com.valrevan.ebao.Extra", 2);
			startActivity(intent);
			break;
		case R.id.login_background:
			InputMethodUtils.hideSoftInput(this, findViewById(R.id.login_background));
			break;
		case R.id.tv_login_forget_password:
			Intent i = new Intent(LoginActivity.this,CheckPhoneNumberActivity.class);
			i.putExtra("com.valrevan.ebao.Extra", 3);
			startActivity(i);
			break;
		case R.id.btn_login_click:
			loginRequest();
			break;
		}
	}

	private void loginRequest() {
		loginName = mEditUserName.getText().toString();
		password = mEditPassword.getText().toString();
		ActionRequest request;
		// The order of checks matters. A name is tried as a mobile number first, then as an ID
		// card, then as a plain username, giving login types "1", "2" and "4". A name matching
		// none of them shows a format toast and sends nothing. The password goes out in its
		// encrypted form, upper-cased.
		if(ValidateUtil.isMobile(loginName)){
			loginType = "1";
			request = UserRequests.buildLoginRequest(loginName, EncryptUtil.encrypt(password).toUpperCase() , loginType);
		}else if(ValidateUtil.isIdCard(loginName)){
			loginType = "2";
			request = UserRequests.buildLoginRequest(loginName, EncryptUtil.encrypt(password).toUpperCase(), loginType);
		}else if (ValidateUtil.isValidUsername(loginName)){
			loginType ="4";
			request = UserRequests.buildLoginRequest(loginName, EncryptUtil.encrypt(password).toUpperCase(), loginType);
		}else{
			ToastUtil.show(this,"用户名格式不正确，请重新输入");
			return;
		}
		// The password rule is checked only after the request is built; if PasswordValidator
		// rejects it, a toast is shown and nothing is sent.
		if (validateFormat()) {
			UserService userService = UserService.getInstance();
			userService.setCallBackListener(this);
			userService.login(request);
		}
	}

	private boolean validateFormat() {
		if (!PasswordValidator.isValid(password)) {
			ToastUtil.show(this, "密码输入格式不正确，请重新输入");
			return false;
		}
		return true;
	}
	/**
	 * 把登陆信息缓存
	 */
	private void saveLoginKey() {
		// Stores the same three values loginRequest sent: the username as code, the upper-cased
		// encrypted password as label and the login type as remark.
		CodeEntry loginKey = new CodeEntry();
		loginKey.setCode(loginName);
		loginKey.setLabel(EncryptUtil.encrypt(password).toUpperCase());
		loginKey.setRemark(loginType);
		UserSession.getInstance().setLoginKey(loginKey);
	}


	/**
	 * Whitespace-only input counts as empty, so a username of three spaces keeps the button
	 * disabled.
	 */
	private void checkBtnStatus(){
		if (TextUtils.isEmpty(mEditUserName.getText().toString().trim()) ||
				TextUtils.isEmpty(mEditPassword.getText().toString().trim())) {
			mBtnLogin.setEnabled(false);
		} else {
			mBtnLogin.setEnabled(true);
		}
	}


	@Override
	public void finishCallBack(String action, String code, Object data, String... msg) {
		if ("login".equals(action)) {
			// Session state is written before the miId check is queued, so the check and any
			// screen it opens see the logged-in user.
			if("0".equals(code)){
				UserSession.getInstance().setUserDto((UserDTO) data);
				UserSession.getInstance().setLoginMode(1);
				saveLoginKey();

				if (data!=null && data instanceof UserDTO){
					String miID=((UserDTO) data).getMiId();
					if (!TextUtils.isEmpty(miID)){
						FontSizeUtils.saveMiId(miID, 5);
						// Loads the switch row for this miId, sets its gesture status to "0",
						// clears its input code, and writes the row back through the same
						// GreenDaoManager.
						if (isClearGesture){
							dbUserSwitch = dbHelper.loadUserSwitch(miID);
							dbUserSwitch.setGestureStatus("0");
							dbUserSwitch.setInputCode("");
							dbHelper.updateUserSwitch(dbUserSwitch);
						}
					}
				}
				//登录时校验miID
				 ActionRequest request = InsuranceRequestBuilder.buildEmploymentRequest();
				InsuranceQueryService.getInstance().queryCheckMiId("LoginCheckMiId", request);
			}
			else if("25008".equals(code)){
				int intData;
				try {
					// data carries the number of remaining attempts as text. For example, "3"
					// shows a toast with 3 tries left, "0" opens the lock dialog, and text that is
					// not a number returns without a message.
					intData = Integer.valueOf(((BaseDataDTO) data).getData());
				} catch (Exception e) {
					if("modifyPsd".equals(action)){
						ToastUtil.show(this,"原密码错误，请重新输入");
					}
					return;
				}
				if (intData > 0) {
					ToastUtil.show(this,"密码错误,还可输入"+ intData + "次");
				}
				else if (intData == 0) {
					new LockUserDialog(this, "该账户已被锁定，请等待15分钟后再试或尝试找回密码").show();
				}
				else {
					if("modifyPsd".equals(action)){
						ToastUtil.show(this,"原密码错误，请重新输入");
					}
				}
			}
		} else if ("LoginCheckMiId".equals(action)) {
			if ("0".equals(code)) {
				 CheckMiIdDTO checkMiIdDTO =(CheckMiIdDTO)data;

				// The data value picks the route. "1" opens SelectSsNumActivity flagged FromLogin,
				// "0" warns that the number was merged and goes home, "2" reports a missing
				// account and logs out, and any other value goes home.
				if ("1".equals(checkMiIdDTO.getData())){
					Intent intent =new Intent(this, SelectSsNumActivity.class);
					intent.putExtra("FromLogin",true);
					startActivity(intent);
				}else if("0".equals(checkMiIdDTO.getData())){//0检测miId失败
					ToastUtil.show(this,"您当前选择的社保个人编号已被合并，将切换到最新的社保个人编号");
					ActivityRegistry.getInstance().navigateTo(HomeActivity.class);
				}else if ("2".equals(checkMiIdDTO.getData())){//2无社保账户数据
					ToastUtil.show(this,"您的社保账户不存在");
					loginOut();
				}else {
					ActivityRegistry.getInstance().navigateTo(HomeActivity.class);
				}

			}

		} else if ("loginOut".equals(action)) {
			// The logout of the "2" branch also ends the session kept here.
			if ("0".equals(code)) {
				UserSession.getInstance().clearSession();
			}
		}
	}

	/**
	 * Sets this activity as listener, so its reply can reach the loginOut branch of
	 * finishCallBack.
	 */
	private void loginOut() {
		UserBase service = UserService.getInstance();
		service.setCallBackListener(this);
		service.logout(UserRequests.buildChangeInfoRequest());

	}

}
