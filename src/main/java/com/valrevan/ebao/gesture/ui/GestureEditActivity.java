package com.valrevan.ebao.gesture.ui;

import android.os.Bundle;
import android.widget.TextView;

import cn.valrevan.app.sql.GreenDaoManager;
import cn.valrevan.app.sql.greendao.DbUserSwitch;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.ToastUtil;

/**
 * 设置手势密码
 * 绘制两次相同的手势（至少连接4个点）后保存到本地数据库并开启手势密码
 */
public class GestureEditActivity extends BaseActivity implements GestureLockView.OnGestureDoneListener {

	private TextView mTvTip;
	private GestureLockView mLockView;
	/**
	 * The record handed over by GesturePwdActivity or CheckPasswordActivity; it already has a row.
	 */
	private DbUserSwitch dbUserSwitch;
	/**
	 * 第一次绘制的手势，null表示还未绘制
	 */
	private String firstCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_edit);
		setTitle("设置手势密码");
		dbUserSwitch = (DbUserSwitch) getIntent().getSerializableExtra("dbUserSwitch");
		mTvTip = (TextView) findViewById(R.id.tv_gesture_tip);
		mLockView = (GestureLockView) findViewById(R.id.gesture_lock_view);
		mLockView.setOnGestureDoneListener(this);
		mTvTip.setText("请绘制手势密码");
	}

	@Override
	public void onGestureDone(String code) {
		if (code.length() < 4) {
			mTvTip.setText("至少连接4个点，请重新绘制");
		} else if (firstCode == null) {
			firstCode = code;
			mTvTip.setText("请再次绘制手势密码");
		} else if (firstCode.equals(code)) {
			// "1" is on; the code is what a gesture check compares with.
			dbUserSwitch.setGestureStatus("1");
			dbUserSwitch.setInputCode(code);
			GreenDaoManager.getInstance(this).updateUserSwitch(dbUserSwitch);
			ToastUtil.show(this, "手势密码设置成功");
			finish();
		} else {
			// A mismatch starts over from the first drawing.
			firstCode = null;
			mTvTip.setText("两次绘制不一致，请重新绘制");
		}
	}
}
