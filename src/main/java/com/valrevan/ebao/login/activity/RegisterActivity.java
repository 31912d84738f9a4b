/*
 * Runs the first step of registration: it checks a real name, ID number and phone number against
 * social-insurance records before moving on. onCreate must run initView before setListener and
 * checkBtnStatus, which use the views, and it builds the help popup last. One shared text watcher
 * keeps the Next button enabled only while all three fields are non-blank. Clicking Next sends a
 * validation request with this activity as callback. A successful reply stores the three values in
 * the session's login cache and forwards the launching intent to CheckPhoneNumberActivity.
 */
package com.valrevan.ebao.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.user.UserBase;
import cn.valrevan.app.user.UserRequests;
import cn.valrevan.app.user.UserService;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao.util.InputMethodUtils;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.EditTextWithDelete;

public class RegisterActivity extends BaseActivity implements View.OnClickListener{

	private Button mBtnNext;
	private ImageView mIvEye,mIvQuestion;
	private EditTextWithDelete mEditUsername,mEditIdentifyCard,mEditSocialPhoneNum;
	private  String realName,idNum,siPhoneNum;
	private PopupWindow popupWindow;
	/**
	 * Holds the intent that started this screen, kept so that its extras travel on to the next
	 * step.
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		intent = getIntent();
		initTopbar();
		initView();
		setListener();
		checkBtnStatus();
		initPopwindow();
	}



	private void initView() {
		tvTitle.setText(R.string.register);
		btnRight.setVisibility(View.INVISIBLE);
		mBtnNext = (Button) findViewById(R.id.btn_register_next);
		mIvEye = (ImageView) findViewById(R.id.iv_register_pwd_show);
		mIvQuestion = (ImageView) findViewById(R.id.iv_register_question);
		mEditUsername = (EditTextWithDelete) findViewById(R.id.et_register_username);
		mEditIdentifyCard = (EditTextWithDelete) findViewById(R.id.et_register_identify_card);
		mEditSocialPhoneNum = (EditTextWithDelete) findViewById(R.id.et_register_social_phonenum);

		findViewById(R.id.register_background).setOnClickListener(this);
	}

	private void setListener() {
		mIvEye.setOnClickListener(this);
		mIvQuestion.setOnClickListener(this);
		mBtnNext.setOnClickListener(this);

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

		mEditUsername.addTextChangedListener(textWatcher);
		mEditIdentifyCard.addTextChangedListener(textWatcher);
		mEditSocialPhoneNum.addTextChangedListener(textWatcher);
	}

	/**
	 * 检查按钮是否可以点击
	 */
	private void checkBtnStatus(){
		// All three fields must hold non-blank text; if the name and ID are filled but the phone
		// field holds only spaces, Next stays disabled.
		if (TextUtils.isEmpty(mEditUsername.getText().toString().trim()) ||
				TextUtils.isEmpty(mEditIdentifyCard.getText().toString().trim()) ||
				TextUtils.isEmpty(mEditSocialPhoneNum.getText().toString().trim())) {
			mBtnNext.setEnabled(false);
		} else {
			mBtnNext.setEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_background:
			InputMethodUtils.hideSoftInput(this, findViewById(R.id.register_background));
			break;
		case R.id.iv_register_question:
			if(popupWindow.isShowing()){
				popupWindow.dismiss();
			} else {
				popupWindow.showAsDropDown(mIvQuestion);
			}
			break;
		case R.id.btn_register_next:
			registerFirst();
			break;

		default:
			break;
		}
	}

	/**
	 * 初始化社保卡说明弹窗，点击弹窗或其外部时关闭
	 */
	private void initPopwindow(){
		View conentView = View.inflate(this, R.layout.pop_register_social_insurance_card, null);
		popupWindow = new PopupWindow(conentView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The popup is not focusable, so the input fields beneath keep focus while it is shown.
		popupWindow.setFocusable(false);
		popupWindow.setOutsideTouchable(true);
		conentView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A popup that is still showing is dismissed before the reference is dropped.
		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			popupWindow = null;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// While the popup is showing, any touch only dismisses it and is consumed, so the tap
		// never reaches the views beneath. For example, tapping Next with the popup open closes
		// the popup and sends no request.
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
			return true;
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 第一步 验证社保信息
	 */
	private void registerFirst() {
		// The values are kept in fields because finishCallBack copies them into the login cache
		// only after the server accepts them.
		realName = mEditUsername.getText().toString();
		idNum = mEditIdentifyCard.getText().toString();
		siPhoneNum = mEditSocialPhoneNum.getText().toString();
		
		ActionRequest request  = UserRequests.buildSiInfoValidateRequest(realName, idNum, siPhoneNum);
		UserBase service = UserService.getInstance();
		service.setCallBackListener(this);
		service.validateSocialInsurance(request);
	}

	@Override
	public void finishCallBack(String action, String code, Object data, String... msg) {
		if ("siInfoValidate".equals(action)) {
			if ("0".equals(code)) {
				ToastUtil.show(this, "验证成功");
				// On success the checked values are saved, and the original intent is reused with
				// a new target. Its extras therefore reach CheckPhoneNumberActivity unchanged,
				// such as "com.valrevan.ebao.Extra" set to 2 by LoginActivity. Code "25026"
				// reports an existing account; any other failure code shows the no-such-user
				// message.
				UserSession.getInstance().getLoginCache().setRealName(realName).setIdNum(idNum).setSiPhoneNum(siPhoneNum);
				intent.setClass(RegisterActivity.this, CheckPhoneNumberActivity.class);
				startActivity(intent);
			} else if ("25026".equals(code)){
				ToastUtil.show(this, "该账号已注册,请直接登录");
			} else {
				ToastUtil.show(this, "无此用户信息，请重新输入。如有疑问，请联系当地社保机构");
			}
		}

	}


}
