/*
 * Changes the logged-in user's password. All three fields must be filled before the finish button
 * is enabled. modifyPwd then checks both passwords against PasswordValidator and the new one
 * against its confirmation. It sends both encrypted and upper-cased through UserService. On
 * success finishCallBack hands ActivityRegistry.clearStackTo the home screen and starts the login
 * screen with the received intent, so the incoming extras go on to it.
 */
package com.valrevan.ebao.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import cn.valrevan.app.user.UserBase;
import cn.valrevan.app.user.UserRequests;
import cn.valrevan.app.user.UserService;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.login.util.PasswordValidator;
import com.valrevan.ebao.store.ActivityRegistry;
import com.valrevan.ebao.util.EncryptUtil;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.EditTextWithDelete;

/**
 * 修改密码
 * 输入原密码和两次新密码，修改成功后重新登录
 */
public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {

	private EditTextWithDelete mEditOld, mEditNew, mEditConfirm;
	private Button mBtnFinish;
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_password);
		// Carries the extra 5 from AccountManagementActivity on to the login screen.
		intent = getIntent();
		initView();
		setListener();
		// An initial pass is needed because the watchers fire only on later edits.
		checkBtnStatus();
	}

	private void initView() {
		setTitle("修改密码");
		mEditOld = (EditTextWithDelete) findViewById(R.id.et_old_password);
		mEditNew = (EditTextWithDelete) findViewById(R.id.et_new_password);
		mEditConfirm = (EditTextWithDelete) findViewById(R.id.et_confirm_password);
		mBtnFinish = (Button) findViewById(R.id.btn_modify_password);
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
		mEditOld.addTextChangedListener(textWatcher);
		mEditNew.addTextChangedListener(textWatcher);
		mEditConfirm.addTextChangedListener(textWatcher);
		mBtnFinish.setOnClickListener(this);
	}

	private void checkBtnStatus() {
		// Any field that is blank after trimming keeps the button off; only this enabling check
		// trims.
		if (TextUtils.isEmpty(mEditOld.getText().toString().trim()) ||
				TextUtils.isEmpty(mEditNew.getText().toString().trim()) ||
				TextUtils.isEmpty(mEditConfirm.getText().toString().trim())) {
			mBtnFinish.setEnabled(false);
		} else {
			mBtnFinish.setEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_modify_password:
			modifyPwd();
			break;
		default:
			break;
		}
	}

	private void modifyPwd() {
		String oldPass = mEditOld.getText().toString();
		String newPass = mEditNew.getText().toString();
		// Checks run in the order old format, new format, match, so each tap shows one toast for
		// the first failure only.
		if (!PasswordValidator.isValid(oldPass)) {
			ToastUtil.show(this, "原密码格式不正确，请重新输入");
			return;
		}
		if (!PasswordValidator.isValid(newPass)) {
			ToastUtil.show(this, "新密码格式不正确，请重新输入");
			return;
		}
		// The new password is compared against the untrimmed confirmation text, case included.
		if (!newPass.equals(mEditConfirm.getText().toString())) {
			ToastUtil.show(this, "两次输入的新密码不一致，请重新输入");
			return;
		}
		UserBase userService = UserService.getInstance();
		userService.setCallBackListener(this);
		// The arguments go in this order: encrypted new password first, then the old one.
		userService.modifyPassword(UserRequests.buildChangePasswordRequest(
				EncryptUtil.encrypt(newPass).toUpperCase(), EncryptUtil.encrypt(oldPass).toUpperCase()));
	}

	@Override
	public void finishCallBack(String action, String code, Object data, String... extras) {
		// Replies for any other action are ignored.
		if ("modifyPsd".equals(action)) {
			if ("0".equals(code)) {
				ToastUtil.show(this, "密码修改成功，请重新登录");
				// Login with extra 5 goes home on back.
				ActivityRegistry.getInstance().clearStackTo(HomeActivity.class);
				intent.setClass(this, LoginActivity.class);
				startActivity(intent);
				finish();
			} else if ("25008".equals(code)) {
				ToastUtil.show(this, "原密码错误，请重新输入");
			}
		}
	}
}
