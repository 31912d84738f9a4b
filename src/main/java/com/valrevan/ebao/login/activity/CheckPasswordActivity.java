/*
 * Asks the user to re-enter the login password before a sensitive operation chosen by fromFlag,
 * then continues with that operation once the server accepts the password. onCreate reads the
 * extras, initView sets the texts for the operation, and the Next button stays disabled while the
 * trimmed field is empty. checkPwd may check the format, then sends the encrypted password.
 * finishCallBack handles that validation, the follow-up requests this activity sends for fromFlag
 * 8 and 9, and a wrong-password counter kept in UserSession that forces a new login.
 */
package com.valrevan.ebao.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.business.RequestCodes;
import cn.valrevan.app.business.RequestFactory;
import cn.valrevan.app.business.RequestSender;
import cn.valrevan.app.sql.GreenDaoManager;
import cn.valrevan.app.sql.greendao.DbUserSwitch;
import cn.valrevan.app.user.UserBase;
import cn.valrevan.app.user.UserRequests;
import cn.valrevan.app.user.UserService;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.gesture.ui.GestureEditActivity;
import com.valrevan.ebao.hall.activity.TotalBasicInfoActivity;
import com.valrevan.ebao.hall.activity.TotalSICardReportLossActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.login.util.PasswordValidator;
import com.valrevan.ebao.store.ActivityRegistry;
import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao.util.AppConstants;
import com.valrevan.ebao.util.EncryptUtil;
import com.valrevan.ebao.util.FontSizeUtils;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.CancelReportDialog;
import com.valrevan.ebao.view.EditTextWithDelete;
import com.valrevan.ebao123.std.bussiness.dto.SiCardInfoDTO;

/**
 * 验证密码页面
 * 用于执行多种操作前，进行密码验证
 */
public class CheckPasswordActivity extends BaseActivity implements View.OnClickListener,
		CancelReportDialog.CancelReportListener {

	// 需要验证密码的功能标识
	private int fromFlag;

	private EditTextWithDelete mEditPassWord;

	private Button mBtnNext;
	private int flag;	//用来标识是打开/关闭手势密码
	private CancelReportDialog cancelReportDialog;
	/**
	 * The launching intent is kept and later reused to start CheckPhoneNumberActivity, so every
	 * original extra is forwarded with it.
	 */
	private Intent intent;
	private TextView tvTopTip;
	private GreenDaoManager dbHelper;
	/**
	 * The gesture-password settings record passed in by the caller. Only the fromFlag 10 path
	 * reads it, so callers using 10 must supply it.
	 */
	private DbUserSwitch dbUserSwitch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_password);
		intent = getIntent();
		dbHelper = GreenDaoManager.getInstance(this);
		// fromFlag selects the operation guarded by the password: 8, 9, 10, 11, 12 and 13 have
		// their own branches, and any other value means changing the phone number.
		fromFlag = intent.getIntExtra("com.valrevan.ebao.Extra", 0);
		// For fromFlag 10, a flag of 1 means turning the gesture password off. Any other value,
		// including the default 2, means replacing it.
		flag = intent.getIntExtra("PARAM_INTENT_FLAG", 2);
		dbUserSwitch = (DbUserSwitch)intent.getSerializableExtra("dbUserSwitch");
		initView();
		setListener();
		// Sets the starting enabled state of the button from the field's current content.
		checkBtnStatus();
	}

	private void initView() {
		initTopbar();
		tvTitle.setText(R.string.check_pwd_title);
		mEditPassWord = (EditTextWithDelete) findViewById(R.id.et_check_phone_number);
		mBtnNext = (Button) findViewById(R.id.btn_check_next);
		TextView tvBottomTip = (TextView) findViewById(R.id.tv_bottom_tip);
		setTextPan(tvBottomTip, getString(R.string.check_pwd_tip1));
		tvTopTip = (TextView)findViewById(R.id.tv_tip_top);
		switch (fromFlag) {
		case 8:// 变更社保卡信息
			mBtnNext.setText(R.string.finish);
			tvTopTip.setText(String.format(getResources().getString(R.string.check_pwd_tip2), "变更社保卡信息"));
			break;
		case 9:// 挂失医保卡
			mBtnNext.setText(R.string.finish);
			tvTopTip.setText(String.format(getResources().getString(R.string.check_pwd_tip2), "挂失医保卡"));
			// This overrides the finish text set just above. The same needNextStep check in
			// finishCallBack decides between moving on to phone checking and reporting the loss
			// directly.
			if (AppConstants.needNextStep) {
				mBtnNext.setText("下一步");
			}else {
				mBtnNext.setText("完成");
			}
			break;
		case 10:// 关闭或更换手势密码
			if (flag == 1) {
				tvTopTip.setText(String.format(getResources().getString(R.string.check_pwd_tip2), "关闭手势密码"));
			}else {
				tvTopTip.setText(String.format(getResources().getString(R.string.check_pwd_tip2), "更换新手势密码"));
			}
			mBtnNext.setText(R.string.finish);
			break;
		// Cases 11 and 12 keep the layout's button text. They have no case of their own in
		// finishCallBack, so after validation they take the default path to
		// CheckPhoneNumberActivity.
		case 11://更换邮箱号
			tvTopTip.setText(String.format(getResources().getString(R.string.check_pwd_tip2), "更换新邮箱账号"));
			break;
		case 12://绑定邮箱号
			tvTopTip.setText(String.format(getResources().getString(R.string.check_pwd_tip2), "绑定新邮箱账号"));
			break;
		case 13://解绑邮箱号
			tvTopTip.setText(String.format(getResources().getString(R.string.check_pwd_tip2), "解绑邮箱账号"));
			break;
		default:// 更换手机号
			tvTopTip.setText(String.format(getResources().getString(R.string.check_pwd_tip2), "更换新手机号"));
			break;
		}
	}

	private void setListener() {

		mEditPassWord.addTextChangedListener(new TextWatcher() {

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

		// 下一步
		mBtnNext.setOnClickListener(this);

	}

	private void checkBtnStatus() {
		String password = mEditPassWord.getText().toString().trim();
		// Because of the trim, a field holding only spaces keeps the button disabled.
		if (TextUtils.isEmpty(password)) {
			mBtnNext.setEnabled(false);
		} else {
			mBtnNext.setEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_check_next:// 下一步
			checkPwd();
			break;
		}
	}

	private void checkPwd() {
		UserSession userSession=UserSession.getInstance();
		// The format is checked locally only in login mode 1; other modes send the password
		// without it.
		if(userSession.getLoginMode()==1){
			if(!validateFormat()){
				return;
			}
		}
		UserBase userService = UserService.getInstance();
		userService.setCallBackListener(this);
		// The trimmed password is encrypted with EncryptUtil and uppercased before going into the
		// request; finishCallBack handles the reply under "validatePsd".
		userService.validatePassword(UserRequests
				.buildModifyPasswordRequest(EncryptUtil.encrypt(mEditPassWord
						.getText().toString().trim()).toUpperCase()));
	}
	
	/**
	 * Returns true only when PasswordValidator accepts the untrimmed text; otherwise a toast is
	 * shown and false is returned.
	 */
	private boolean validateFormat(){
		boolean result = false;
		String pwd = mEditPassWord.getText().toString();
		if(!PasswordValidator.isValid(pwd)){
			if(pwd.length()>=6&&pwd.length()<=16)
				ToastUtil.show(this,"密码格式不正确，请重新输入");
			else
				ToastUtil.show(this,"密码格式不正确，请重新输入");
		}else{
			result = true;
		}
		return result;
	}

	private void showDialog() {
		// The dialog is built once and then reused, with this activity as its listener so
		// onClickKnow runs when it is dismissed.
		if (cancelReportDialog == null) {
			cancelReportDialog = new CancelReportDialog(this, getString(R.string.change_si_card_success),
					getString(R.string.change_si_card_success_tip), R.drawable.success, this);
		}
		cancelReportDialog.show();
	}

	@Override
	public void finishCallBack(String requestName, String code, Object data,
			String... extras) {
		if ("validatePsd".equals(requestName)) {
			if( "0".equals(code)){
				// A correct password resets the failure counter.
				UserSession.getInstance().setFrequency(0);
				switch (fromFlag) {
				case 8:// 变更社保卡信息
					sendReqToUpdateSiCardInfo();
					 break; 
				case 9:// 挂失医保卡
					if(AppConstants.needNextStep){
						intent.setClass(CheckPasswordActivity.this,
								CheckPhoneNumberActivity.class);
						intent.putExtra("com.valrevan.ebao.Extra", 9);
						startActivity(intent);
						mEditPassWord.setText("");
					}else{
						sendReqLostSiCard();
					}
					break;
				case 10:// 手势密码
					sendReqLostGesture();
					break;
				case 13://解绑邮箱号
					setResult(RESULT_OK);
					finish();
					break;
				default:// 其他的
					// The field is cleared and the button disabled so that returning here shows an
					// empty form. The reused intent still carries the original fromFlag.
					mEditPassWord.setText("");
					checkBtnStatus();
					intent.setClass(CheckPasswordActivity.this,
							CheckPhoneNumberActivity.class);
					startActivity(intent);
					break;
				}
			}else if(!"volley_not_net".equals(code)){
				if("25008".equals(code)){//密码验证失败
					int frequency = UserSession.getInstance().getFrequency();
					// Trace: the counter steps from 0 to 4 over four wrong entries, showing 4, 3,
					// 2 and then 1 tries left. A fifth while it is 4 resets it, clears the stack
					// back to HomeActivity and opens LoginActivity.
					if(5-frequency-1==0){
						UserSession.getInstance().setFrequency(0);
						ActivityRegistry.getInstance().clearStackTo(HomeActivity.class);
						startActivity(new Intent(this,LoginActivity.class));
						ToastUtil.show(this,"密码错误,请重新登录");
						finish();
					}else{
						UserSession.getInstance().setFrequency(frequency+1);
						ToastUtil.show(this,"密码错误,还可输入"+(5-frequency-1)+"次");
					}
				}
			}
		}else if(RequestCodes.REQ_UPDATE_SI_CARD_INFO.equals(requestName)){
			if("0".equals(code)){
				showDialog();
			}
		}else if(RequestCodes.REPORT_LOSS.equals(requestName)){
			// The stack is cleared and the result page opened whether or not the report succeeded;
			// the boolean "result" extra tells the page which case happened.
			ActivityRegistry.getInstance().clearStackTo(HomeActivity.class);
			Intent intent = new Intent(this,TotalSICardReportLossActivity.class);
			if("0".equals(code)){
				ToastUtil.show(this,"提交成功");
				intent.putExtra("result", true);
			}else{
				intent.putExtra("result", false);
			}
			startActivity(intent);
			finish();
		}

	}

	/**
	 * 设置富文本，点击“找回密码”跳转到找回密码页面
	 */
	private void setTextPan(TextView textView, String content2set) {
		if (TextUtils.isEmpty(content2set))
			return;
		String search = "找回密码"; // 要突出显示的字段
		// Only the first occurrence is made clickable. If the phrase is missing, the TextView
		// keeps its layout text instead of content2set.
		if (content2set.contains(search)) {
			int startPos = content2set.indexOf(search);
			SpannableString sp = new SpannableString(content2set);
			int endPos = startPos + search.length();
			sp.setSpan(new EbaoClickSpan(getResources().getColor(
					R.color.color_blue_009eef), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(CheckPasswordActivity.this,
							CheckPhoneNumberActivity.class);
					// The link starts phone checking with operation code 4 in a new intent, so
					// none of this activity's extras are passed on.
					intent.putExtra("com.valrevan.ebao.Extra", 4);
					startActivity(intent);
					
				}
			}), startPos, endPos,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			textView.setText(sp);

			// 必要，否则，ClickableSpan无效
			textView.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	/**
	 * A span with a chosen colour and an optional click callback. A colour of -1 means the default
	 * link styling is used instead, so opaque white, which is -1 as an int, cannot be chosen.
	 */
	public static class EbaoClickSpan extends ClickableSpan implements
			View.OnClickListener {
		private int color = -1;
		private View.OnClickListener onClickListener;

		public EbaoClickSpan(int color) {
			super();
			this.color = color;
		}

		public EbaoClickSpan(int color,
				View.OnClickListener onClickListener) {
			super();
			this.color = color;
			this.onClickListener = onClickListener;
		}

		@Override
		public void onClick(View widget) {
			// Built with the one-argument constructor, the span draws in colour but does nothing
			// when tapped.
			if (onClickListener != null)
				onClickListener.onClick(widget);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			if (color != -1)
				ds.setColor(color);
			else
				super.updateDrawState(ds);
		}
	}
	
	@Override
	public void onClickKnow() {
		// Runs when the success dialog for fromFlag 8 is dismissed; it closes this page and
		// returns to TotalBasicInfoActivity.
		finish();
		ActivityRegistry.getInstance().clearStackTo(TotalBasicInfoActivity.class);
	}
	
	private void sendReqToUpdateSiCardInfo(){
		// This expects a SiCardInfoDTO under this extra key. It is only reached for fromFlag 8.
		ActionRequest req = RequestFactory.buildSiCardInfoRequest((SiCardInfoDTO)intent.getExtras().get("com.ralvafen.net.Login.EXTRA_OBJ"));
		RequestSender.getInstance().send(req, RequestCodes.REQ_UPDATE_SI_CARD_INFO);
	}
	
	private void sendReqLostSiCard(){
		// The loss is reported for the logged-in user's miId, with an empty first argument.
		ActionRequest req = RequestFactory.buildReportLossRequest("",UserSession.getInstance().getUserDto().getMiId());
		RequestSender.getInstance().send(req, RequestCodes.REPORT_LOSS);
	}
	
	private void sendReqLostGesture(){
		FontSizeUtils.saveMiId(dbUserSwitch.getMiId(), 5);
		// For flag 1 the gesture is turned off and its stored code cleared, and the change is
		// saved to the database. Otherwise the record is handed to GestureEditActivity to set a
		// new gesture. This page closes in both cases.
		if (flag == 1) {
			dbUserSwitch.setGestureStatus("0");//0 关闭
			dbUserSwitch.setInputCode("");//状态改为关闭的时候删除密码
			dbHelper.updateUserSwitch(dbUserSwitch);
			finish();
		}else {
			Intent intent = new Intent(this,GestureEditActivity.class);
			intent.putExtra("dbUserSwitch", dbUserSwitch);
			startActivity(intent);
			finish();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
		// Whatever result code a started activity returns is set as this activity's own result,
		// without finishing it.
		setResult(resultCode);
	}
}
