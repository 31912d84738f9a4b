/*
 * Binds or changes the phone number or email on one screen, chosen by the int extra read in
 * onCreate: 7 binds a phone, 6 changes it, 12 binds an email, 11 changes it, and any other value
 * keeps the layout defaults. The next button forwards the launch intent to CheckPasswordActivity.
 * Unbinding an email first opens CheckPasswordActivity for a result with extra 13; on RESULT_OK
 * unbindMail runs, and its reply clears the email in the session. With no phone on file, unbinding
 * is refused through CancelMailDialog, whose confirm opens phone binding.
 */
package com.valrevan.ebao.personal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valrevan.app.user.UserBase;
import cn.valrevan.app.user.UserRequests;
import cn.valrevan.app.user.UserService;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.login.activity.CheckPasswordActivity;
import com.valrevan.ebao.login.activity.CheckPhoneNumberActivity;
import com.valrevan.ebao.store.ActivityRegistry;
import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.CancelMailDialog;
import com.valrevan.ebao123.std.personal.dto.UserDTO;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;

/**
 * 修改 手机号/邮箱
 */
public class ChangPhoneNumberActivity extends BaseActivity implements View.OnClickListener, CancelMailDialog.CancelMailListener {
    private TextView mTvPhone, mTvUnbindMail;
    private Button mBtnNext;
    /**
     * The launch intent is kept so the next button can reuse it together with its extra.
     */
    private Intent intent;
    private UserBase mUser;
    /**
     * -1 when the launch intent carries no extra.
     */
    private int type;
    private CancelMailDialog mailDialog;
    private ImageView mIvLogo;
    /**
     * Holds the phone for type 6 or the email for type 11, because one label serves both.
     */
    private String phoneNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_number);
        intent = getIntent();
        type = intent.getIntExtra("com.valrevan.ebao.Extra", -1);
        initView();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setListener() {
        mBtnNext.setOnClickListener(this);
    }

    private void initView() {
        initTopbar();
        mTvPhone = (TextView) findViewById(R.id.tv_change_phone_tip);
        mBtnNext = (Button) findViewById(R.id.btn_change_phone_next);
        mIvLogo = (ImageView) findViewById(R.id.iv_change_phone_or_mail);
        mTvUnbindMail = (TextView) findViewById(R.id.tv_unbind_mail);
        // Hidden by default; only type 11, an email already bound, shows it.
        mTvUnbindMail.setVisibility(View.GONE);
        mTvUnbindMail.setOnClickListener(this);
        MyInfoDTO myInfoDTO = UserSession.getInstance().getMyInfoDto();
        if (type == 7) {
            setTitle("手机号");
            // The tip text is set while the view stays GONE, so it is not shown in the bind modes
            // 7 and 12.
            mTvPhone.setVisibility(View.GONE);
            mTvPhone.setText("你当前还没有绑定手机号");
            mBtnNext.setText(R.string.register_bind_phone_number);
        } else if (type == 6) {
            setTitle("手机号");
            if (myInfoDTO != null) {
                phoneNumber = myInfoDTO.getPhone();
            }
            mTvPhone.setVisibility(View.VISIBLE);
            // If no MyInfoDTO is cached, phoneNumber stays empty and only the label shows.
            mTvPhone.setText(getString(R.string.change_phone_number) + phoneNumber);
            mBtnNext.setText(R.string.change_bind_phone_number);
        } else if (type == 12) {
            mIvLogo.setImageDrawable(getResources().getDrawable(R.drawable.email));
            setTitle("电子邮箱");
            mTvPhone.setVisibility(View.GONE);
            mTvPhone.setText("你当前还没有绑定邮箱账号");
            mBtnNext.setText(R.string.register_bind_mail);
        } else if (type == 11) {
            mIvLogo.setImageDrawable(getResources().getDrawable(R.drawable.email));
            setTitle("电子邮箱");
            if (myInfoDTO != null) {
                phoneNumber = myInfoDTO.getEmail();
            }
            mTvPhone.setVisibility(View.VISIBLE);
            mTvPhone.setText(getString(R.string.change_mail) + phoneNumber);
            mBtnNext.setText(R.string.change_bind_mail_number);

            //邮箱原来已经存在的话 显示解绑按钮
            mTvUnbindMail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示对话框
     */
    private void showDialog() {
        // Built once on first use and reused on later taps.
        if (mailDialog == null) {
            mailDialog = new CancelMailDialog(this, "提示", 
            		"为保证账号安全，手机号或邮箱需绑定一个", this);
        }
        mailDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_unbind_mail:
                //检查如果邮箱和手机号都是空的
                UserDTO userDTO = UserSession.getInstance().getUserDto();
                // Unbinding is allowed only when the session UserDTO has a non-empty phone, so the
                // account keeps at least one contact.
                if(userDTO!=null && !TextUtils.isEmpty(userDTO.getPhone())){
                    // A copy of the launch intent, with the extra 13 and CheckPasswordActivity as
                    // target, so the next button still forwards the original type.
                    Intent unbindIntent = new Intent(intent);
                    unbindIntent.putExtra("com.valrevan.ebao.Extra", 13);
                    unbindIntent.setClass(this, CheckPasswordActivity.class);
                    // Request code 0 matches the case handled in onActivityResult.
                    startActivityForResult(unbindIntent, 0);
                }else{
                    //邮箱无法解绑完成,邮箱和手机号都无了。
                    showDialog();
                }
                break;
            case R.id.btn_change_phone_next: {
                // Forwards the launch intent with its original extra.
                intent.setClass(this, CheckPasswordActivity.class);
                startActivity(intent);
            }
            break;
            default:
                break;
        }

    }
    /**
     * Registers this screen as the callback on the shared UserService before sending, so the reply
     * arrives in finishCallBack under "UNBINDMAIL".
     */
    private void unbindMail(){
        mUser = UserService.getInstance();
        mUser.setCallBackListener(this);
        mUser.unbindMail(UserRequests.buildUserStatusRequest());
    }
    @Override
    public void finishCallBack(String from, String resultCode, Object results, String... errMsgIfAny) {
        // "0" is success. Email is cleared in the UserDTO and in the MyInfoDTO when one is cached,
        // so the account screen shows no mail on return and then offers binding (12).
        if("UNBINDMAIL".equals(from)){
        	if("0".equals(resultCode)) {
                ToastUtil.show(this, "解绑成功");
                //清空 UserDTO 中的邮箱
                UserDTO userDTO = UserSession.getInstance().getUserDto();
                userDTO.setEmail("");
                // The changed objects are passed back to the session setters rather than just
                // being changed in place.
                UserSession.getInstance().setUserDto(userDTO);

                //MyInfoDTO 中的邮箱同样清空
                MyInfoDTO myInfoDTO = UserSession.getInstance().getMyInfoDto();
                if (myInfoDTO != null) {
                    myInfoDTO.setEmail("");
                    UserSession.getInstance().setMyInfoDto(myInfoDTO);
                }

                //返回到账号管理界面
                ActivityRegistry.getInstance().clearStackTo(AccountManagementActivity.class);
            }else{
            	   // On failure the email stays bound and the screen stays open.
            	   ToastUtil.show(this, "解绑失败");
            }
        }
        
    }

    /**
     * Confirming the dialog opens phone binding with 7, the same bind-phone code that the account
     * screen sends here.
     */
    @Override
    public void onOk() {
        //去绑定手机号
        Intent intent = new Intent(this, CheckPhoneNumberActivity.class);
        intent.putExtra("com.valrevan.ebao.Extra", 7);
        startActivity(intent);
    }

    @Override
    public void onCancel() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // A cancelled or failed password check leaves the email bound; only RESULT_OK runs
                // the unbind.
                if (resultCode == Activity.RESULT_OK) {
                    unbindMail();
                }
                break;

        }
    }
}
