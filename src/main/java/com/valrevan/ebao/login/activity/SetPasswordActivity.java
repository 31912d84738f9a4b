/*
 * Collects a new password twice, checks its format and the match, then sends it encrypted and
 * upper-cased. Whether it goes as a registration or a reset depends on the type read in onCreate.
 * The finish button stays disabled while either field is blank, and this is checked again on every
 * edit. The reply arrives in finishCallBack. On success it hands ActivityRegistry.clearStackTo the
 * login screen, or for type 4 the home screen, and then starts a login screen with the received
 * intent.
 */
package com.valrevan.ebao.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.user.UserBase;
import cn.valrevan.app.user.UserRequests;
import cn.valrevan.app.user.UserService;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.login.util.PasswordValidator;
import com.valrevan.ebao.store.ActivityRegistry;
import com.valrevan.ebao.util.EncryptUtil;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.EditTextWithDelete;

/**
 * 设置密码页面
 * 注册（type 2）和找回密码的最后一步。手机号或邮箱已在CheckPhoneNumberActivity中验证，服务器按会话找到对应的人。
 */
public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {

	private EditTextWithDelete mEditPassword, mEditConfirm;
	private Button mBtnFinish;
	private Intent intent;
	/**
	 * The extra passed along by CheckPhoneNumberActivity: 2 register, 3 from login, 4 from
	 * CheckPasswordActivity, -1 when absent. Every value but 2 resets a forgotten password.
	 */
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_password);
		intent = getIntent();
		type = intent.getIntExtra("com.valrevan.ebao.Extra", -1);
		initView();
		setListener();
		// Runs once here because the watchers fire only on later edits, so the button starts
		// disabled when both fields are empty.
		checkBtnStatus();
	}

	private void initView() {
		if (type == 2) {
			setTitle("设置密码");
		} else {
			setTitle("重置密码");
		}
		mEditPassword = (EditTextWithDelete) findViewById(R.id.et_set_password);
		mEditConfirm = (EditTextWithDelete) findViewById(R.id.et_set_password_confirm);
		mBtnFinish = (Button) findViewById(R.id.btn_set_password_finish);
	}

	private void setListener() {
		TextWatcher textWatcher = new TextWatcher() {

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
		};
		mEditPassword.addTextChangedListener(textWatcher);
		mEditConfirm.addTextChangedListener(textWatcher);
		mBtnFinish.setOnClickListener(this);
	}

	private void checkBtnStatus() {
		// Trimming applies only to enabling: "   " keeps the button off. submit checks the
		// untrimmed text, where PasswordValidator rejects any space.
		if (TextUtils.isEmpty(mEditPassword.getText().toString().trim()) ||
				TextUtils.isEmpty(mEditConfirm.getText().toString().trim())) {
			mBtnFinish.setEnabled(false);
		} else {
			mBtnFinish.setEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_set_password_finish:
			submit();
			break;
		default:
			break;
		}
	}

	private void submit() {
		String password = mEditPassword.getText().toString();
		// Format comes first, then the match: "abc" typed twice fails here with the format message
		// before the comparison runs.
		if (!PasswordValidator.isValid(password)) {
			ToastUtil.show(this, "密码格式不正确，请重新输入");
			return;
		}
		// The comparison is exact, case included, so "Abc123" against "abc123" is rejected.
		if (!password.equals(mEditConfirm.getText().toString())) {
			ToastUtil.show(this, "两次输入的密码不一致，请重新输入");
			return;
		}
		// Both calls send the same body under code 4104; the server tells register from reset by
		// what this session verified.
		ActionRequest request = UserRequests.buildPasswordRequest(EncryptUtil.encrypt(password).toUpperCase());
		UserBase service = UserService.getInstance();
		// The activity itself receives the reply through finishCallBack.
		service.setCallBackListener(this);
		if (type == 2) {
			service.register(request);
		} else {
			service.findPassword(request);
		}
	}

	@Override
	public void finishCallBack(String action, String code, Object data, String... msg) {
		// Replies for any other action are ignored.
		if ("register".equals(action) || "findPsd".equals(action)) {
			if ("0".equals(code)) {
				if ("register".equals(action)) {
					ToastUtil.show(this, "注册成功，请登录");
				} else {
					ToastUtil.show(this, "密码设置成功，请重新登录");
				}
				// Registration and every reset type other than 4 take the else branch.
				if (type == 4) {
					// Reached while logged in: log in again from a login screen whose back goes home.
					ActivityRegistry.getInstance().clearStackTo(HomeActivity.class);
					intent.setClass(this, LoginActivity.class);
					startActivity(intent);
					finish();
				} else {
					ActivityRegistry.getInstance().clearStackTo(LoginActivity.class);
				}
			} else if ("25026".equals(code)) {
				ToastUtil.show(this, "该账号已注册,请直接登录");
			} else {
				ToastUtil.show(this, "密码设置失败，请重新验证");
			}
		}
	}
}
