/*
 * Settings screen for the personal center: it binds a push-notification toggle, a cache-size row
 * that clears two cache directories, a brightness slider and a font-size row. onCreate runs
 * initView to find views and attach listeners, then initData to fill them, then initBrightness to
 * turn off automatic brightness. onResume then moves the slider to the current system brightness.
 * Push state lives in a per-user DbUserSwitch record when a user is logged in, and otherwise in a
 * global flag kept by FontSizeUtils; the toggle listener writes back to whichever store initData
 * read. The font level is chosen in FontChoseActivity and comes back through onActivityResult.
 */
package com.valrevan.ebao.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.valrevan.app.sql.GreenDaoManager;
import cn.valrevan.app.sql.greendao.DbUserSwitch;

import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.BrightnessUtil;
import com.valrevan.ebao.util.CacheUtil;
import com.valrevan.ebao.util.ClearCacheDialog;
import com.valrevan.ebao.util.FontSizeUtils;

import java.io.File;

/**
 * 个人中心——设置
 */
public class SettingActivity extends BaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private RelativeLayout clear_cache_lay;//清除缓存
	
	private RelativeLayout font_chose_lay;//字体

	private Context mContext;

	private TextView cache_value;//缓存大小

	private ToggleButton message_push_toggle; //推送

	private GreenDaoManager dbHelper;

	/**
	 * Switch record for the logged-in user, loaded or created in initData and updated by
	 * onCheckedChanged, so it is only set when a user was logged in at that time.
	 */
	private DbUserSwitch push;

	private String pmiId;

	private SeekBar mSeekBar;
	private int brightnessValue;

	private TextView mTvFontSet;
	/**
	 * Font level: 0 small, 1 medium (the default), 2 large, 3 extra large, as mapped by getFont.
	 */
	private int font_chose_value = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mine_setting);
		setTitle(R.string.mine_setting);

		// Order matters: initData needs the views and dbHelper that initView sets, and the toggle
		// listener is already attached when initData sets the checked state.
		initView();
		initData();
		initBrightness();
	}

	private void initView() {
		mContext = this;

		dbHelper = GreenDaoManager.getInstance(mContext);

		message_push_toggle = (ToggleButton) findViewById(R.id.message_push_toggle);

		clear_cache_lay = (RelativeLayout) findViewById(R.id.clear_cache_lay);
		cache_value = (TextView) findViewById(R.id.cache_value);

		mSeekBar = (SeekBar) findViewById(R.id.sb_brightness_level);

		font_chose_lay = (RelativeLayout) findViewById(R.id.font_size_layout);
		mTvFontSet = (TextView) findViewById(R.id.font_size_value);

		message_push_toggle.setOnCheckedChangeListener(this);
		clear_cache_lay.setOnClickListener(this);
		font_chose_lay.setOnClickListener(this);

		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// 亮度最低为70
				int i = seekBar.getProgress();
				// Values below 70 are raised to 70, so dragging to 40 writes 70 to the system
				// setting and the screen cannot be made darker than that.
				if (i < 70) {
					i = 70;
				}
				Settings.System.putInt(getContentResolver(),
						Settings.System.SCREEN_BRIGHTNESS, i);
				// Reads back the stored value (-1 if absent) and applies it to this window as
				// well, so the change shows at once.
				int brightness = Settings.System.getInt(getContentResolver(),
						Settings.System.SCREEN_BRIGHTNESS, -1);
				BrightnessUtil.setWindowBrightness(SettingActivity.this, brightness);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// setProgress fires onProgressChanged when the value differs from the bar's progress,
		// which writes the current brightness back, raised to at least 70.
		setBrightness();
	}

	private void setBrightness() {
		brightnessValue = BrightnessUtil.getScreenBrightness(this);
		mSeekBar.setProgress(brightnessValue);
	}

	private void initBrightness() {
		boolean  isAutoScreen = BrightnessUtil.isAutoBrightness(this);
		if (isAutoScreen) {
			// Automatic mode is switched off so that the manual value written by the slider is the
			// one the system uses.
			BrightnessUtil.stopAutoBrightness(this);
		}
	}

	private void initData() {
		//设置消息推送信息
		if(UserSession.getInstance().getUserDto()!=null){
			pmiId = UserSession.getInstance().getUserDto().getMiId();
			
			// No record yet for this user: create one with push and gesture off and save it, so
			// later updates have a row to change.
			push = dbHelper.loadUserSwitch(pmiId);
			if (push == null) {
				push = new DbUserSwitch();
				push.setMiId(pmiId);
				push.setPushStatus("0");
				push.setGestureStatus("0");
				push.setInputCode("");
				dbHelper.saveUserSwitch(push);
			}

			// The listener is already attached, so a change of checked state here calls
			// onCheckedChanged, which writes the same value back.
			if (push.getPushStatus().equals("1")) {
				message_push_toggle.setChecked(true);
			} else {
				message_push_toggle.setChecked(false);
			}
		}else{
			if(FontSizeUtils.isPushEnabled()){
				message_push_toggle.setChecked(true);
			}else{
				message_push_toggle.setChecked(false);
			}
		}
		//设置缓存信息
		try {
			cache_value
					.setText(CacheUtil.getCacheSize(new File(AndroidApplication.getInstance()
							.getAppCachePath()), new File(getCacheDir().getAbsolutePath())));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Clearing is allowed only while a non-blank size is shown; an exception from getCacheSize
		// leaves the text unchanged.
		if (!cache_value.getText().toString().trim().equals("")) {
			clear_cache_lay.setClickable(true);
		} else {
			clear_cache_lay.setClickable(false);
		}

		font_chose_value = FontSizeUtils.getFontSize(this);
		mTvFontSet.setText(getFont(font_chose_value));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clear_cache_lay:
			final ClearCacheDialog dialog = new ClearCacheDialog(this);
			dialog.show();
			dialog.setClicklistener(new ClearCacheDialog.ConfirmCancelListener() {

				@Override
				public void onConfirm() {
					// Deletes both directories measured in initData, then blanks the size and
					// disables the row so it cannot be cleared twice.
					CacheUtil.deleteDir(new File(AndroidApplication.getInstance()
							.getAppCachePath()));
					CacheUtil.deleteDir(getCacheDir());
					try {
						cache_value.setText("");
					} catch (Exception e) {
						e.printStackTrace();
					}
					clear_cache_lay.setClickable(false);
					dialog.dismiss();
				}

				@Override
				public void onCancel() {
					dialog.dismiss();
				}
			});
			break;
		case R.id.font_size_layout:
			Intent intent = new Intent(this, FontChoseActivity.class);
			// Passes the current level so the chooser can show it; the chosen level comes back in
			// onActivityResult.
			intent.putExtra("FONT_EXTRA", font_chose_value);
			startActivityForResult(intent, 0);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if(UserSession.getInstance().getUserDto()!=null){
			if (isChecked) {
				push.setPushStatus("1");
				dbHelper.updateUserSwitch(push);
			} else {
				push.setPushStatus("0");
				dbHelper.updateUserSwitch(push);
			}
		}else{
			if (isChecked) {
				FontSizeUtils.setPushEnabled(true);
			} else {
				FontSizeUtils.setPushEnabled(false);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code is accepted; a missing level falls back to 1 (medium), and the choice
		// is both shown and saved.
		if (resultCode == RESULT_OK) {
			if (data == null)
				return;
			font_chose_value = data.getIntExtra("FONT_EXTRA", 1);
			mTvFontSet.setText(getFont(font_chose_value));
			FontSizeUtils.saveFontSize(this, font_chose_value);
		}
	}
	
	// 字体档位转换为显示文字
	private String getFont(int font) {
		// Any level other than 0, 2 or 3, including 1, shows 中.
		String s = "中";
		switch (font) {
		case 0:
			s = "小";
			break;
		case 2:
			s = "大";
			break;
		case 3:
			s = "超大";
			break;
		}
		return s;
	}
}
