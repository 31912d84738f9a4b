/*
 * Links the session user to an employment-site account through one of two flows, chosen once in
 * initView from the session phone. With a stored phone, the bind request is enabled at once.
 * Without one, the typed number is checked and an SMS code is requested; a successful sendSms
 * reply starts a two-minute countdown on the resend button. Both requests go through EmploymentApi
 * and are answered in finishCallBack, keyed by request name. A linked account stores its id on the
 * session user, and closing the dialog then returns RESULT_OK.
 */
package com.valrevan.ebao.hall.activity.employment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.employment.EmploymentApi;
import cn.valrevan.app.employment.EmploymentRequestBuilder;

import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.util.ValidateUtil;
import com.valrevan.ebao.view.CancelReportDialog;
import com.valrevan.ebao.view.EditTextWithDelete;
import com.valrevan.ebao123.std.employment.dto.EmployLoginResultDTO;
import com.valrevan.ebao123.std.personal.dto.UserDTO;

/**
 * Login screen with two modes, chosen from the session user's phone. With a phone, login binds
 * that number at once. Without one, the user types a number, requests an SMS code and logs in with
 * it. Closing the result dialog after a successful link returns RESULT_OK.
 */
public class EmployLoginActivity extends BaseActivity implements CancelReportDialog.CancelReportListener {
    private EditTextWithDelete etPhone;
    private TextWatcher textWatcher;
    private EditTextWithDelete etCheckCode;
    private Button btnCountDown;
    /**
     * Starts as the session phone. In the SMS flow it is overwritten with the trimmed input each
     * time a code is requested, and that captured value, not the field's current text, is what the
     * login request sends.
     */
    private String phone;
    private static final long time = 1000;//间隔
    /**
     * 2 × 60 × 1000 = 120,000 ms before the resend button is restored.
     */
    private static final long total_time = 2 * 60 * 1000;//总时长
    private CountDownTimer countDownTimer;
    private String uid;
    private TextView tvIdNo;
    private TextView tvPhone;
    private LinearLayout ll1;
    private LinearLayout ll2;
    private Button btnEmployLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employ_login);
        // Precondition: the session must already hold a user DTO, since both calls dereference it
        // directly.
        uid= UserSession.getInstance().getUserDto().getUserCode();
        phone=UserSession.getInstance().getUserDto().getPhone();
        setTitle("就业网账号登录");
        initView();
        addListener();
    }

    private void initView() {
        btnEmployLogin=findViewById(R.id.btn_employ_login);
        btnCountDown=findViewById(R.id.btn_count_down);
        ll1 =findViewById(R.id.ll_1);
        ll2 =findViewById(R.id.ll_2);
        // loginFlag is set only here and decides which request loginEmploy builds. Its field
        // initializer has already run, because field initializers execute at construction, before
        // onCreate.
        if(TextUtils.isEmpty(phone)){
            ll2.setVisibility(View.VISIBLE);
            tvIdNo=findViewById(R.id.tv_id_no2);
            loginFlag=true;
        }else{
            ll1.setVisibility(View.VISIBLE);
            // No input is needed when the phone is already known, so the button starts enabled.
            btnEmployLogin.setEnabled(true);
            tvIdNo=findViewById(R.id.tv_id_no1);
            tvPhone=findViewById(R.id.tv_phone);
            tvPhone.setText("手机号："+phone);
        }
        tvIdNo.setText("身份证号："+UserSession.getInstance().getUserDto().getP_id_no());
        etPhone=findViewById(R.id.et_login_employ_phone);
        etCheckCode=findViewById(R.id.et_login_employ_number_code);
    }


    // true when no phone is bound and the login needs an SMS check code
    private boolean loginFlag=false;
    private void addListener() {
        btnEmployLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              loginEmploy();
            }
        });

        btnCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone=etPhone.getText().toString().trim();
                // validateFormatSuc reads the phone field, so the assignment above must come
                // first.
                if(validateFormatSuc()){
                    sendSms(phone);
                }
            }
        });

        // Built once; each start() runs it from the full duration. Ticks show whole seconds left:
        // 59,800 ms remaining shows 59.
        countDownTimer = new CountDownTimer(total_time, time) {
            @Override
            public void onTick(long millisUntilFinished) {
                String text=getString(R.string.resend_check_code)+" "+millisUntilFinished / 1000;
                btnCountDown.setText(text);
            }

            @Override
            public void onFinish() {
                btnCountDown.setEnabled(true);
                btnCountDown.setText(R.string.send_check_code);

            }
        };
        // One watcher is shared by both inputs, so an edit to either re-evaluates the buttons.
        textWatcher =new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                checkBtnStatus();
            }
        };

        etPhone.addTextChangedListener(textWatcher);
        etCheckCode.addTextChangedListener(textWatcher);
    }
    private void sendSms(String phone){
        ActionRequest request= EmploymentRequestBuilder.buildPhoneRequest(phone);
        EmploymentApi.getInstance().requestSendSms(request);
    }
    private void loginEmploy(){
        ActionRequest request;
        // The SMS flow sends the typed code with the captured phone; the bound flow sends only uid
        // and phone.
        if(loginFlag) {
            String code=etCheckCode.getText().toString().trim();
            request= EmploymentRequestBuilder.buildPhoneVerifyRequest(uid, phone, code);
        }else{
            request= EmploymentRequestBuilder.buildPhoneBindRequest(uid, phone);
        }
        EmploymentApi.getInstance().requestLogin(request);
    }

    @Override
    public void finishCallBack(String requestName, String retCode, Object object, String... other) {
        if("loginEmploy".equals(requestName)){
            // A failed request carries its error text instead of the reply.
            EmployLoginResultDTO result= object instanceof EmployLoginResultDTO ? (EmployLoginResultDTO) object : null;
            // Success needs both code "0" and a parsed reply; a "0" without one shows nothing.
            if("0".equals(retCode)) {
                if(result!=null) {
                    UserDTO userDto = UserSession.getInstance().getUserDto();
                    // onClickKnow later checks this stored id to decide whether to close the
                    // screen.
                    userDto.setJyw_user_id(result.getRet());
                    UserSession.getInstance().setUserDto(userDto);
                    showDialog("登录成功", "已自动关联淮安就业网账号");
                }
            }else{
                // Falls back to the raw object as the message, so a failure payload that is not
                // the DTO must be a String or null for the cast to succeed.
                showDialog("登录失败",result!=null ? result.getMessage() : (String) object);
            }
        }else if("sendSms".equals(requestName)){
            // The countdown starts only once the server accepts the SMS request.
            if("0".equals(retCode))
                countDownTimer.start();

        }
    }
    /**
     * Login stays disabled until both fields hold non-blank text; a filled pair also re-enables
     * the resend button.
     */
    private void checkBtnStatus(){
        String phone=etPhone.getText().toString().trim();
        String code=etCheckCode.getText().toString().trim();
        if(TextUtils.isEmpty(phone)||TextUtils.isEmpty(code)){
            btnEmployLogin.setEnabled(false);
        }else{
            btnCountDown.setEnabled(true);
            btnEmployLogin.setEnabled(true);
        }
    }

    /**
     * Checks the phone field, not the input box. Shows a toast and returns false when the format
     * is rejected.
     */
    private boolean validateFormatSuc() {
        boolean flag = true;
        if (!ValidateUtil.isMobile(phone)) {
            ToastUtil.show(this, "手机号格式不正确，请重新输入");
            flag = false;
        }
        return flag;
    }

    private CancelReportDialog cancelReportDialog;

    private void showDialog(String title,String msg) {
        // Built on every call, so a later result shows its own title and message, always with
        // the success icon.
        cancelReportDialog = new CancelReportDialog(this, title, msg, R.drawable.success, this);
        cancelReportDialog.show();
    }

    /**
     * Reuses an existing dialog instance and builds the success dialog only when none exists yet.
     */
    private void showDialog() {
        if (cancelReportDialog == null) {
            cancelReportDialog = new CancelReportDialog(this, "登录成功", "已自动关联淮安就业网账号", R.drawable.success, this);
        }
        cancelReportDialog.show();
    }


    @Override
    public void onClickKnow() {
      // Only a linked account closes the screen; after a failure the user may try again.
      if(!TextUtils.isEmpty(UserSession.getInstance().getUserDto().getJyw_user_id())) {
        setResult(RESULT_OK);
        finish();
      }
    }
}
