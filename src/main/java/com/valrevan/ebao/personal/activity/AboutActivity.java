/*
 * Shows the app name and its version prefixed with "V", both read through AppUtils when the screen
 * is created.
 */
package com.valrevan.ebao.personal.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.AppUtils;

/**
 * 关于：应用名称和版本号
 */
public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		// Both texts are set once in onCreate and never refreshed afterwards.
		setTitle("关于");
		((TextView) findViewById(R.id.tv_about_app_name)).setText(AppUtils.getAppName(this));
		// Same text as the drawer's version line in HomeActivity.
		((TextView) findViewById(R.id.tv_about_version)).setText("V" + AppUtils.getVersionName(this));
	}
}
