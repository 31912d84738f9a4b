/*
 * Splash screen: onCreate fires three requests (global config, dictionary list and Gzxx list), and
 * only the global-config reply drives navigation. When finishCallBack sees "getGlobalConf", it
 * stores the config on success. Whether or not it succeeded, it then waits one second, opens
 * HomeActivity or, if the guide has not been shown, WelcomeActivity, and finishes.
 */
package com.valrevan.ebao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.valrevan.app.config.api.GlobalConfApi;
import cn.valrevan.app.config.api.GlobalConfRequestBuilder;
import cn.valrevan.app.employment.EmploymentApi;
import cn.valrevan.app.employment.EmploymentRequestBuilder;
import cn.valrevan.app.net.request.ActionRequest;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.store.CommonInfoStore;
import com.valrevan.ebao.store.GlobalConfStore;
import com.valrevan.ebao.util.FontSizeUtils;
import com.valrevan.ebao123.common.dto.global.GlobalConfDTO;

/**
 * 进入app的启动页面，展示片刻后进入主页
 * 
 */
public class LaunchActivity extends BaseActivity {

	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launch);
		mContext = this;

		getGlobalConf();

		queryDictionaryList();

		queryGzxxList();
	}

	/**
	 * 开始请求获取全局配置
	 */
	private void getGlobalConf() {
		GlobalConfApi confApi = GlobalConfApi.getInstance();
		confApi.setContext(this);
		confApi.requestGlobalConf(GlobalConfRequestBuilder.buildGlobalConfRequest());
	}

	@Override
	public void finishCallBack(String operationId, String retCode, Object inval, String... args) {
		// BaseActivity handles the callback first, before the config check here.
		super.finishCallBack(operationId, retCode, inval, args);
		if ("getGlobalConf".equals(operationId)) {
			if ("0".equals(retCode)) {
				GlobalConfStore.setGlobalConf((GlobalConfDTO) inval);
			}
			// Runs whatever the return code was, so a failed config request still leaves the
			// splash screen.
			intoHomeActivity();
		}
	}

	@Override
	public void onStartCallBack(String operationId, String... args) {

	}

	/**
	 * 应用程序引导界面显示，在延迟后进入主页面
	 */
	private void intoHomeActivity() {

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			public void run() {
				// 首次进入app展示引导界面
				Intent intent = null;
				// The flag is set by WelcomeActivity when its enter button is tapped, so only the
				// first launch shows the guide.
				if (FontSizeUtils.isGuideShown(mContext)) {
					intent = new Intent(mContext, HomeActivity.class);
				} else {
					intent = new Intent(mContext, WelcomeActivity.class);
				}
				startActivity(intent);
				finish();
			}
		}, 1000);
	}

	/**
	 * 主动查询字典列表
	 */
	private void queryDictionaryList() {
		// The request carries the date stored in CommonInfoStore; this activity does not handle
		// the reply.
		ActionRequest request = EmploymentRequestBuilder
				.buildDateRequest(CommonInfoStore.getInstance().getZdDate());
		EmploymentApi.getInstance().requestDictionaryList(request);
	}

	/**
	 * 主动查询Gzxx列表
	 */
	private void queryGzxxList() {
		ActionRequest requst = EmploymentRequestBuilder.buildZdDateQueryRequest(CommonInfoStore.getInstance().getGzDate());
		EmploymentApi.getInstance().requestQueryGzxxList(requst);
	}

}
