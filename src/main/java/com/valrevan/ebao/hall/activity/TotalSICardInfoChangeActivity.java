/*
 * Shows the card holder's phone, address, email and postcode, fetched through UserService when the
 * screen opens, and lets the user edit and submit them. The callback stores the returned record,
 * fills the fields, and locks the form when the record's state is "1" until the remodify button
 * unlocks it. The account's bound phone and email come from UserSession, and checkBind offers a
 * sync prompt when a field differs from them. checkBind runs on resume, after every text change,
 * after each sync and after loading. Submit validates the input, then hands the values to the
 * password check screen instead of sending them from here.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valrevan.app.user.UserRequests;
import cn.valrevan.app.user.UserService;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.login.activity.CheckPasswordActivity;
import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.util.ValidateUtil;
import com.valrevan.ebao123.std.bussiness.dto.SiCardInfoDTO;
import com.valrevan.ebao123.std.personal.dto.SocialInsurInfoDTO;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;

/**
 * 社保卡信息变更
 */
public class TotalSICardInfoChangeActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

	private Button btSubmit, btnRemodify, btnSynchronization, btnSynchronizationMail;
	private RelativeLayout layoutRemodify, layoutSynchronization, layoutSynchronizationMail;
	private TextView tvSynchronization, tvSynchronizationMail;
	/**
	 * Indicators shown together with the phone (imageView1) and email (imageView2) sync prompts.
	 */
	private ImageView imageView1, imageView2;
	
	private EditText etMobileNo, etAddr, etEmail, etPostcode;
	/**
	 * Rotation shared by both sync buttons; the linear interpolator set in initView keeps the
	 * speed constant.
	 */
	private Animation operatingAnim;
	/**
	 * Record from the last successful load; null until then, and the submit handler skips its
	 * unchanged check while it is null.
	 */
	private SocialInsurInfoDTO mSiCardInfoDTO;
	
	/**
	 * Phone and email as loaded from the server; checkBind shows a prompt only when the matching
	 * value here is non-empty.
	 */
	private String phone, email;
	/**
	 * Phone and email bound to the account, read from the session in setViewData; null until the
	 * first load, so checkBind shows nothing before then.
	 */
	private String bindPhone, bindEmail; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sicardinfo_change);
		initView();
		
		
		// Called after initView because the response fills the edit texts that initView looks up.
		loadData();

	}

	private void initView() {
		tvTitle.setText(R.string.social_security_card_msg_change);
		btSubmit = (Button) findViewById(R.id.bt_submit);
		btSubmit.setOnClickListener(this);
		
		((LinearLayout)findViewById(R.id.layout_linear)).setOnTouchListener(this);
		((LinearLayout)findViewById(R.id.layout_content)).setOnTouchListener(this);
		
		btnRemodify = (Button) findViewById(R.id.btn_remodify);
		btnRemodify.setOnClickListener(this);
		
		btnSynchronization = (Button) findViewById(R.id.btn_synchronization);
		btnSynchronization.setOnClickListener(this);
		
		btnSynchronizationMail = (Button) findViewById(R.id.btn_synchronization_mail);
		btnSynchronizationMail.setOnClickListener(this);
		
		operatingAnim = AnimationUtils.loadAnimation(this, R.anim.location_icon_refresh);
		operatingAnim.setInterpolator(new LinearInterpolator());
		layoutRemodify = (RelativeLayout) findViewById(R.id.layout_remodify);
		
		layoutSynchronization = (RelativeLayout) findViewById(R.id.layout_synchronization);
		tvSynchronization = (TextView) findViewById(R.id.tv_synchronization);
		imageView1 = (ImageView) findViewById(R.id.iv_sanjiao1);
		
		layoutSynchronizationMail = (RelativeLayout) findViewById(R.id.layout_synchronization_mail);
		tvSynchronizationMail = (TextView) findViewById(R.id.tv_synchronization_mail);
		imageView2 = (ImageView) findViewById(R.id.iv_sanjiao2);
		
		etMobileNo = (EditText) findViewById(R.id.et_mobileno);
		etAddr = (EditText) findViewById(R.id.et_house_address);
		etEmail = (EditText) findViewById(R.id.et_email);
		etPostcode = (EditText) findViewById(R.id.et_zip_code);
		
		// Every edit in either field re-runs checkBind, so a prompt appears as soon as the typed
		// value differs from the bound value and hides when it matches again.
		etMobileNo.addTextChangedListener(new BindCheckWatcher(etMobileNo.getId()));
		etEmail.addTextChangedListener(new BindCheckWatcher(etEmail.getId()));
	}
	
	@Override
	protected void onResume() {
		// On the first resume the bound values are still null, so this call changes nothing until
		// data has loaded.
		checkBind();
		super.onResume();
	}

	private void sendRequestForGetInfo(){
	}
	
	public void loadData()
	 {
		 UserService account = UserService.getInstance();
		 // The service singleton now reports to this activity; the answer arrives in
		 // finishCallBack with action "changeSIUserInfo".
		 account.setCallBackListener(this);
		 account.changeSocialInsuranceInfo(UserRequests
					.buildPersonalCenterRequest());
	 }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_remodify://信息修改
			// Unlocks editing by hiding the overlay and enabling the fields and sync buttons, the
			// same as the branch for any state other than "1" in setViewData.
			layoutRemodify.setVisibility(View.GONE);
			etMobileNo.setEnabled(true);
			etAddr.setEnabled(true);
			etEmail.setEnabled(true);
			etPostcode.setEnabled(true);
			btnSynchronization.setEnabled(true);
			btnSynchronizationMail.setEnabled(true);

			break;
		case R.id.btn_synchronization: //同步绑定手机号
			btnSynchronization.setBackgroundResource(R.drawable.cardchange_synchronism);
			btnSynchronization.startAnimation(operatingAnim);
			
			// The field is replaced only when its trimmed text differs from the bound number, and
			// the cursor is moved to the end of the new text.
			if(!bindPhone.equals(etMobileNo.getText().toString().trim())){
				etMobileNo.setText(bindPhone);
				etMobileNo.setSelection(bindPhone.length());
				imageView1.setVisibility(View.GONE);
			}
			// With the field now equal to the bound number, checkBind hides the phone prompt.
			checkBind();
			
			btnSynchronization.clearAnimation();
			btnSynchronization.setBackgroundResource(R.drawable.cardchange_btn_normal);
			break;
		case R.id.btn_synchronization_mail: //同步绑定邮箱
			btnSynchronizationMail.setBackgroundResource(R.drawable.cardchange_synchronism);
			btnSynchronizationMail.startAnimation(operatingAnim);
			
			// Same steps as the phone sync, applied to the email field and the bound email.
			if(!bindEmail.equals(etEmail.getText().toString().trim())){
				etEmail.setText(bindEmail);
				etEmail.setSelection(bindEmail.length());
				imageView2.setVisibility(View.GONE);
			}
			checkBind();
			
			btnSynchronizationMail.clearAnimation();
			btnSynchronizationMail.setBackgroundResource(R.drawable.cardchange_btn_normal);
			
			break;
		case R.id.bt_submit:
			String mobileNo = etMobileNo.getText().toString().trim();
			String eMail = etEmail.getText().toString().trim();
			String addr = etAddr.getText().toString().trim();
			String postCode = etPostcode.getText().toString().trim();

			// Submitting is refused only when all four trimmed values equal the loaded record; if
			// only the postcode changed, for example, validation goes on.
			if (mSiCardInfoDTO != null && mobileNo.equals(mSiCardInfoDTO.getPhone())
					&& eMail.equals(mSiCardInfoDTO.getEmail())
					&& addr.equals(mSiCardInfoDTO.getAddress())
					&& postCode.equals(mSiCardInfoDTO.getPostcode())) {
				ToastUtil.show(this, "信息未更改");
				return;
			}
			
			// Checks run in order and stop at the first failure: mobile is required and must be
			// well formed, email is optional but checked when given, address is required, and
			// postcode is optional but checked when given.
			if (TextUtils.isEmpty(mobileNo)) {
				ToastUtil.show(this, "手机号码不能为空");
				return;
			} else if (!ValidateUtil.isMobile(mobileNo)) {
				ToastUtil.show(this, "请输入正确格式的手机号码！");
				return;
			} else if (!TextUtils.isEmpty(eMail) && !ValidateUtil.isEmail(eMail)) {
				ToastUtil.show(this,"请输入正确格式的电子邮箱！");
				return;
			} else if(TextUtils.isEmpty(addr)){
				ToastUtil.show(this,"通讯地址不能为空");
				return;
			} else if(!TextUtils.isEmpty(postCode) && !ValidateUtil.isPostcode(postCode)){
				ToastUtil.show(this,"请输入正确的6位数字邮政编码！");
				return;
			}
			
			// Carries the trimmed, validated values to the next screen.
			SiCardInfoDTO siCardInfo = new SiCardInfoDTO();
			siCardInfo.setAddr(addr);
			siCardInfo.setEmail(eMail);
			siCardInfo.setPostCode(postCode);
			siCardInfo.setMobile(mobileNo);
			
			// No update request is sent here; the values go to the password check screen together
			// with code 8.
			Intent mIntent = new Intent(this,CheckPasswordActivity.class);
			mIntent.putExtra("com.valrevan.ebao.Extra", 8);
			mIntent.putExtra("com.ralvafen.net.Login.EXTRA_OBJ", siCardInfo);

			startActivity(mIntent);
			
				break;
		default:
			break;
		}
		
	}

	@Override
	public void finishCallBack(String actionId, String rspCode, final Object obj, String... errorInfo) {
		// A non-"0" code or a null object ends handling here.
		if (!"0".equals(rspCode) || obj == null) {
			if ("getMyUserInfo".equals(actionId) && "0".equals(rspCode)) {
				UserSession.getInstance().setMyInfoDto((MyInfoDTO)obj);
			}
			return;
		}
		
		// Only a successful "changeSIUserInfo" response fills the form.
		if(actionId.equals("changeSIUserInfo"))
		{
			mSiCardInfoDTO = (SocialInsurInfoDTO) obj;
			setViewData();
		}
	}

	private void setViewData() {
		if (mSiCardInfoDTO != null) {
			etMobileNo.setText(mSiCardInfoDTO.getPhone());
			etAddr.setText(mSiCardInfoDTO.getAddress());
			etEmail.setText(mSiCardInfoDTO.getEmail());
			etPostcode.setText(mSiCardInfoDTO.getPostcode());
			
			
			this.phone = mSiCardInfoDTO.getPhone();
			this.email = mSiCardInfoDTO.getEmail();
			
			// The bound contacts are read from the session's user record each time data loads.
			this.bindPhone = UserSession.getInstance().getUserDto().getPhone();
			this.bindEmail = UserSession.getInstance().getUserDto().getEmail();
			
			// State "1" shows the remodify overlay and disables every input and both sync buttons;
			// any other state leaves them all enabled.
			if (mSiCardInfoDTO.getState().equals("1")) {
				layoutRemodify.setVisibility(View.VISIBLE);
				
				etMobileNo.setEnabled(false);
				etAddr.setEnabled(false);
				etEmail.setEnabled(false);
				etPostcode.setEnabled(false);
				btnSynchronization.setEnabled(false);
				btnSynchronizationMail.setEnabled(false);
			}else {
				layoutRemodify.setVisibility(View.GONE);
				
				etMobileNo.setEnabled(true);
				etAddr.setEnabled(true);
				etEmail.setEnabled(true);
				etPostcode.setEnabled(true);
				btnSynchronization.setEnabled(true);
				btnSynchronizationMail.setEnabled(true);
			}
		}
		
		// Runs even when no record has loaded, so the prompts still reflect the bound values.
		checkBind();
	}

	/**
	 * Each block acts only when its bound value is non-empty; e.g. with bound phone A, loaded
	 * phone non-empty and field B, the prompt shows A, while field A hides it.
	 */
	private void checkBind() {
		if (!TextUtils.isEmpty(bindPhone)) {
			if (!TextUtils.isEmpty(phone) && !etMobileNo.getText().toString().trim().equals(bindPhone)) {
				tvSynchronization.setText(String.format(getResources().getString(R.string.social_security_card_bind_mobile), bindPhone));
				layoutSynchronization.setVisibility(View.VISIBLE);
				imageView1.setVisibility(View.VISIBLE);
			}else {
				layoutSynchronization.setVisibility(View.GONE);
				imageView1.setVisibility(View.GONE);
			}
		}
		
		if (!TextUtils.isEmpty(bindEmail)) {
			if (!TextUtils.isEmpty(email) && !etEmail.getText().toString().trim().equals(bindEmail)) {
				tvSynchronizationMail.setText(String.format(getResources().getString(R.string.social_security_card_bind_email), bindEmail));
				layoutSynchronizationMail.setVisibility(View.VISIBLE);
				imageView2.setVisibility(View.VISIBLE);
			}else {
				layoutSynchronizationMail.setVisibility(View.GONE);
				imageView2.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Only afterTextChanged does anything; a change in either field re-checks both prompts.
	 */
	class BindCheckWatcher implements TextWatcher {

		private int viewId;
		
		public BindCheckWatcher(int viewId) {
			this.viewId = viewId;
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			checkBind();
		}
		
	}

}
