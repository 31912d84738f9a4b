/*
 * Shows whether the user's gesture password is on and routes the buttons. When it is off, the
 * switch opens the gesture editor. When it is on, the switch or the change button opens the
 * password check with a flag naming the action. On every resume the user's switch record is read
 * through GreenDaoManager by miId, created with all switches off if missing, and passed along in
 * each intent.
 */
package com.valrevan.ebao.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.valrevan.app.sql.GreenDaoManager;
import cn.valrevan.app.sql.greendao.DbUserSwitch;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.gesture.ui.GestureEditActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.login.activity.CheckPasswordActivity;
import com.valrevan.ebao.store.UserSession;

/**
 * 手势密码设置
 * 未开启时可开启（绘制新手势）；已开启时可关闭或更换，两者都先验证登录密码
 */
public class GesturePwdActivity extends BaseActivity implements View.OnClickListener {

	private GreenDaoManager dbHelper;
	private DbUserSwitch dbUserSwitch;
	private TextView mTvStatus;
	private Button mBtnSwitch, mBtnChange;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_pwd);
		setTitle("手势密码");
		dbHelper = GreenDaoManager.getInstance(this);
		mTvStatus = (TextView) findViewById(R.id.gesture_status_value);
		mBtnSwitch = (Button) findViewById(R.id.btn_gesture_switch);
		mBtnChange = (Button) findViewById(R.id.btn_gesture_change);
		mBtnSwitch.setOnClickListener(this);
		mBtnChange.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read again on every resume, since the editor and the password check change the record.
		loadData();
	}

	private void loadData() {
		// Assumes UserSession holds a user DTO with a miId.
		String miId = UserSession.getInstance().getUserDto().getMiId();
		dbUserSwitch = dbHelper.loadUserSwitch(miId);
		// First visit: a record with push and gesture both off, as SettingActivity creates it.
		if (dbUserSwitch == null) {
			dbUserSwitch = new DbUserSwitch();
			dbUserSwitch.setMiId(miId);
			dbUserSwitch.setPushStatus("0");
			dbUserSwitch.setGestureStatus("0");
			dbUserSwitch.setInputCode("");
			dbHelper.saveUserSwitch(dbUserSwitch);
		}
		// Any status other than "0" counts as on.
		if (dbUserSwitch.getGestureStatus().equals("0")) {
			mTvStatus.setText(R.string.gesture_unopen);
			mBtnSwitch.setText("开启手势密码");
			// GONE rather than INVISIBLE, so the change button takes no space while the gesture is
			// off.
			mBtnChange.setVisibility(View.GONE);
		} else {
			mTvStatus.setText(R.string.gesture_opened);
			mBtnSwitch.setText("关闭手势密码");
			mBtnChange.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_gesture_switch:
			if (dbUserSwitch.getGestureStatus().equals("0")) {
				Intent intent = new Intent(this, GestureEditActivity.class);
				// The next screen does not update this screen's dbUserSwitch; the new state shows
				// up only when loadData reads the store again in onResume.
				intent.putExtra("dbUserSwitch", dbUserSwitch);
				startActivity(intent);
			} else {
				checkPassword(1);
			}
			break;
		case R.id.btn_gesture_change:
			checkPassword(2);
			break;
		default:
			break;
		}
	}

	/**
	 * flag 1 turns the gesture off, 2 replaces it, after the password check (operation 10).
	 */
	private void checkPassword(int flag) {
		Intent intent = new Intent(this, CheckPasswordActivity.class);
		intent.putExtra("com.valrevan.ebao.Extra", 10);
		intent.putExtra("PARAM_INTENT_FLAG", flag);
		intent.putExtra("dbUserSwitch", dbUserSwitch);
		startActivity(intent);
	}
}
