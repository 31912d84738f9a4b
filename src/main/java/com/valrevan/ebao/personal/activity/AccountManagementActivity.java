/*
 * Shows the logged-in user's name, account number, phone, email, card number and gesture-password
 * state, and routes taps to the screens that change them or to logout. onCreate binds the views,
 * registers with UserStateNotifier and renders the cached MyInfoDTO. Each onResume reads the
 * gesture status from the local database, re-renders from the session cache and, when a UserDTO is
 * present, asks UserService for fresh info. Replies come back through finishCallBack, keyed by
 * client tag. initView must run before loadData, because it sets dbHelper and pMiId.
 */
package com.valrevan.ebao.personal.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valrevan.app.sql.GreenDaoManager;
import cn.valrevan.app.sql.greendao.DbUserSwitch;
import cn.valrevan.app.user.UserBase;
import cn.valrevan.app.user.UserRequests;
import cn.valrevan.app.user.UserService;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.login.activity.SelectSsNumActivity;
import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao.store.UserStateListener;
import com.valrevan.ebao.store.UserStateNotifier;
import com.valrevan.ebao.util.ClearCacheDialog;
import com.valrevan.ebao.util.DisplayUtil;
import com.valrevan.ebao.util.FontSizeUtils;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao123.std.personal.dto.UserDTO;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;

/**
 * Description:   账户管理界面
 */
public class AccountManagementActivity extends BaseActivity implements View.OnClickListener, UserStateListener {
    /**
     * Set in initView; loadData reads the gesture switch row through it on every resume.
     */
    private GreenDaoManager dbHelper;
    /**
     * Both are copied from the session UserDTO in initView; pMiId is the key for the gesture
     * switch lookup.
     */
    private String userId, pMiId;
    private DbUserSwitch dbUserSwitch;
    private RelativeLayout phone_num_lay, mail_value_lay, change_pwd_lay, gesture_pwd_lay, sicard_value_lay;
    private TextView phone_num_value, gesture_pwd_value, account_name_value, social_security_value, mail_num_value;
    private TextView sicard_num_value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_management);
        // Views are bound first, then the listener is added, then the screen is rendered; an
        // exception is only printed, so the screen can stay partly bound.
        try {
            initView();
            addUserChangeListener();
            initMyInfoDtoView(UserSession.getInstance().getMyInfoDto());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same display rules as the first half of initMyInfoDtoView, but it never touches the
     * multi-card arrow or the card row click; it does nothing when no MyInfoDTO is cached.
     */
    private void initInfo(){
        MyInfoDTO myInfoDTO = UserSession.getInstance().getMyInfoDto();
        if(myInfoDTO!=null){
            account_name_value.setText(DisplayUtil.formatName(myInfoDTO.getUser_name()));
            String tempAccount = myInfoDTO.getMi_id_code();
            String tempSicardNo =myInfoDTO.getP_mi_id();
            // The account field falls back to p_mi_id only when mi_id_code is empty: code "" with
            // p_mi_id "A1" shows "A1"; code "X" with p_mi_id "" keeps "X"; both empty shows empty.
            if(TextUtils.isEmpty(tempAccount) || TextUtils.isEmpty(tempSicardNo)){
                if(!TextUtils.isEmpty(tempSicardNo)){
                    tempAccount = tempSicardNo;
                }
            }
            social_security_value.setText(tempAccount);
            phone_num_value.setText(myInfoDTO.getFormat_phone());
            mail_num_value.setText(myInfoDTO.getEmail());
            sicard_num_value.setText(tempSicardNo);

        }
    }
    /**
     * 添加用户状态改变的监听器
     */
    private void addUserChangeListener() {
        UserStateNotifier.getInstance().addListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    private void loadData() {
        // A null row means no gesture password was ever saved, so the label reads unopened;
        // otherwise status "0" is unopened and any other value is opened.
        dbUserSwitch = dbHelper.loadUserSwitch(pMiId);
        if (dbUserSwitch != null) {//表示该用户开启过手势密码并且保存在数据库中，只需要更改手势密码状态
            if (dbUserSwitch.getGestureStatus().equals("0")) {
                gesture_pwd_value.setText(R.string.gesture_unopen);
            } else {
                gesture_pwd_value.setText(R.string.gesture_opened);
            }

        } else {
            gesture_pwd_value.setText(R.string.gesture_unopen);
        }

        //先从本地内存获取 对应的数据
        initInfo();

        // The listener is set on the shared UserService before the request, so the reply reaches
        // finishCallBack under the "getMyUserInfo" tag.
        if (UserSession.getInstance().getUserDto() != null) {
            UserBase user = UserService.getInstance();
            user.setCallBackListener(this);
            //已登录就请求个人信息接口刷新
            UserService.getInstance().getUserInfo(UserRequests.buildMyInfoRequest());
        }

    }

    /**
     * Called on first render, after a successful refresh and from onMyInfoDTOChanged; a null DTO
     * leaves the views as they are.
     */
    private void initMyInfoDtoView(MyInfoDTO myInfoDTO) {

        if (myInfoDTO != null) {
            account_name_value.setText(DisplayUtil.formatName(myInfoDTO.getUser_name()));
            String tempAccount = myInfoDTO.getMi_id_code();
            String tempSicardNo = myInfoDTO.getP_mi_id();
            if(TextUtils.isEmpty(tempAccount) || TextUtils.isEmpty(tempSicardNo)){
                if(!TextUtils.isEmpty(tempSicardNo)){
                    tempAccount = tempSicardNo;
                }
            }
            social_security_value.setText(tempAccount);
            phone_num_value.setText(myInfoDTO.getFormat_phone());
            mail_num_value.setText(myInfoDTO.getEmail());
            sicard_num_value.setText(tempSicardNo);

            //拥有多张 si卡
            int sicard_num = -1;
            // mi_num is parsed to count the user's cards; a null or non-numeric value leaves -1,
            // which is handled as a single card.
            try {
                sicard_num = Integer.parseInt(myInfoDTO.getMi_num());
            } catch (Exception e) {
            }
            // Example: "2" adds the arrow and makes the row clickable; "1" or "abc" clears any
            // arrow.
            if (sicard_num > 1) {
                Drawable img = getResources().getDrawable(R.drawable.account_icon_arrow);
                // 这一步必须要做,否则不会显示.
                img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
                sicard_num_value.setCompoundDrawables(null, null, img, null);
                // The card row is made clickable only here, so the sicard_lay case in onClick is
                // reached only for users with more than one card.
                sicard_value_lay.setOnClickListener(this);
            }else{
                sicard_num_value.setCompoundDrawables(null,null, null, null);
            }
        }
    }

    /**
     * Reads the id and miId from the session UserDTO, so a logged-in session is required.
     */
    private void initView() {
        setTitle(R.string.account_management);
        dbHelper = GreenDaoManager.getInstance(this);
        userId = UserSession.getInstance().getUserDto().getId();
        pMiId = UserSession.getInstance().getUserDto().getMiId();
        phone_num_lay = findViewById(R.id.phone_num_lay);
        change_pwd_lay = findViewById(R.id.change_pwd_lay);
        gesture_pwd_lay = findViewById(R.id.gesture_pwd_lay);
        gesture_pwd_value = findViewById(R.id.gesture_pwd_value);
        account_name_value = findViewById(R.id.account_name_value);
        social_security_value = findViewById(R.id.social_security_value);
        phone_num_value = findViewById(R.id.phone_num_value);

        mail_num_value = findViewById(R.id.mail_num_value);
        mail_value_lay = findViewById(R.id.mail_num_lay);
        sicard_value_lay = (RelativeLayout) findViewById(R.id.sicard_lay);

        sicard_num_value = findViewById(R.id.sicard_num_value);

        phone_num_lay.setOnClickListener(this);
        change_pwd_lay.setOnClickListener(this);
        gesture_pwd_lay.setOnClickListener(this);
        mail_value_lay.setOnClickListener(this);
        // The logout button has no field; it only gets this listener.
        findViewById(R.id.acc_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The int extra selects the mode of ChangPhoneNumberActivity from the text now on screen:
        // 7 binds a phone and 6 changes it, 12 binds an email and 11 changes it.
        // ModifyPasswordActivity gets 5.
        switch (v.getId()) {
            case R.id.phone_num_lay://更换手机号
                Intent changePhoneIntent = new Intent(this, ChangPhoneNumberActivity.class);
                if(TextUtils.isEmpty(phone_num_value.getText().toString())){
                    changePhoneIntent.putExtra("com.valrevan.ebao.Extra", 7);
                }else{
                    changePhoneIntent.putExtra("com.valrevan.ebao.Extra", 6);
                }
                startActivity(changePhoneIntent);
                break;
            case R.id.mail_num_lay:
                Intent changeMalIntent = new Intent(this, ChangPhoneNumberActivity.class);
                if(TextUtils.isEmpty(mail_num_value.getText().toString())){
                    changeMalIntent.putExtra("com.valrevan.ebao.Extra", 12);
                }else{
                    changeMalIntent.putExtra("com.valrevan.ebao.Extra", 11);
                }
                startActivity(changeMalIntent);
                break;
            case R.id.change_pwd_lay://密码修改
                Intent i = new Intent(this, ModifyPasswordActivity.class);
                i.putExtra("com.valrevan.ebao.Extra", 5);
                startActivity(i);
                break;
            case R.id.gesture_pwd_lay://手势密码设置界面
                startActivity(new Intent(this, GesturePwdActivity.class));
                break;
            case R.id.sicard_lay://多张si卡 信息查看
                Intent siNumIntent = new Intent(this,SelectSsNumActivity.class);
                startActivity(siNumIntent);
                break;
            case R.id.acc_logout:
                // The dialog is shown before its listener is attached; the listener is in place
                // before the user can tap a button.
                final ClearCacheDialog dialog = new ClearCacheDialog(this, "退出登录", "确定要退出登录吗？");
                dialog.show();
                dialog.setClicklistener(new ClearCacheDialog.ConfirmCancelListener() {
                    @Override
                    public void onConfirm() {
                        loginOut();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }

    }

    /**
     * Registers this screen as the callback on the shared UserService, then sends logout; the
     * reply is handled in finishCallBack under the "loginOut" tag.
     */
    private void loginOut() {
        UserBase user = UserService.getInstance();
        user.setCallBackListener(this);
        user.logout(UserRequests.buildChangeInfoRequest());
    }


    @Override
    public void finishCallBack(String clientTag, String code, Object result, String... errMsg) {
        // Only code "0" acts on a logout; any other code for that tag does nothing visible.
        if ("loginOut".equals(clientTag)) {
            if ("0".equals(code)) {
                ToastUtil.show(this, "恭喜你，退出登录成功！");
                UserSession.getInstance().clearSession();
                //退出后重新设置
                FontSizeUtils.setGestureEnabled(false);
                finish();
            }
        } else if ("getMyUserInfo".equals(clientTag)) {//用户信息刷新完
            if ("0".equals(code)) {
                // The result is cast to MyInfoDTO and stored, and the view is then drawn from what
                // the session now holds.
                MyInfoDTO myInfoDTO = (MyInfoDTO) result;
                UserSession.getInstance().setMyInfoDto(myInfoDTO);
                initMyInfoDtoView(UserSession.getInstance().getMyInfoDto());
            } else {
                ToastUtil.show(this, "用户信息刷新失败");
            }
        }

    }

    @Override
    public void onLoginStateChanged(int action, UserDTO dto) {

    }

    /**
     * The notifier pushes a changed MyInfoDTO here, so the screen updates without a new request.
     */
    @Override
    public void onMyInfoDTOChanged(MyInfoDTO myInfoDTO) {
        initMyInfoDtoView(myInfoDTO);
    }

    @Override
    public void onMessageDTOChanged() {

    }
}
