/*
 * Main screen: a FragmentTabHost with three tabs, plus a left drawer that shows login state and
 * entries for settings, about and software update. onCreate builds the views, registers for
 * login-state changes and starts a silent Umeng update check, and onUpdateReturned marks the
 * version label with a red dot when an update is found. onResume and the login callbacks refresh
 * the drawer from UserSession. Opening the drawer requests fresh user info, and finishCallBack
 * stores the reply back in UserSession. Pressing back twice within two seconds finishes every
 * registered activity and clears listeners, requests and pending charge orders.
 */
package com.valrevan.ebao.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvafen.update.api.UpdateInfo;
import com.ralvafen.update.api.UpdateListener;
import com.ralvafen.update.api.UpdateManager;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.fragment.ConvenienPeopleFragment;
import com.valrevan.ebao.fragment.IndexFragment;
import com.valrevan.ebao.fragment.NewHallFragment;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.personal.activity.AboutActivity;
import com.valrevan.ebao.personal.activity.AccountManagementActivity;
import com.valrevan.ebao.personal.activity.NewMineEvaluateActivity;
import com.valrevan.ebao.personal.activity.SettingActivity;
import com.valrevan.ebao.personal.listener.OnArticleSelectedListener;
import com.valrevan.ebao.store.ActivityRegistry;
import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao.store.UserStateListener;
import com.valrevan.ebao.store.UserStateNotifier;
import com.valrevan.ebao.util.AppUtils;
import com.valrevan.ebao.util.DensityUtil;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.BadgeView;
import com.valrevan.ebao123.std.personal.dto.UserDTO;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;
import cn.valrevan.app.charge.order.CancelChargeOrder;
import cn.valrevan.app.network.RequestManager;
import cn.valrevan.app.sql.GreenDaoManager;
import cn.valrevan.app.user.UserRequests;
import cn.valrevan.app.user.UserService;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, UpdateListener,UserStateListener, OnArticleSelectedListener, UmengUpdateListener {

	private UserService commonUser;
	private String userId;
	private String pMiId;
	private View login_lay, unlogin_lay,layout_setting,layout_about,layout_appraise;
	private Button btn_login;
	private TextView tex_username,tv_appr_num,versionTv;
	private FragmentTabHost mTabHost;
	/**
	 * 定义DrawerLayout变量
	 */
	private DrawerLayout drawerLayout;
	private Context mContext;
	private GreenDaoManager dbHelper;
	/**
	 * The last Umeng response with status 0 that was not ignored; actionUpdate reads it to decide
	 * whether to show the update dialog.
	 */
	private UpdateResponse response;
	/**
	 * Created once and reused, so repeated "newest version" messages show the same Toast object
	 * and don't stack.
	 */
	private Toast toast;
	private Intent intent;
	/**
	 * Only created in onUpdateReturned, so it stays null until an update is found; the hide branch
	 * checks for that.
	 */
	private BadgeView badge;
	private LayoutInflater layoutInflater;
	/**
	 * Index-aligned with mImageViewArray and mTextviewArray; initView loops over this array's
	 * length, so the other two arrays need at least as many entries.
	 */
	private Class[] fragmentArray = new Class[] { IndexFragment.class, NewHallFragment.class,
			ConvenienPeopleFragment.class };
	private int[] mImageViewArray = new int[] { R.drawable.tab_home, R.drawable.tab_hall,
			R.drawable.tab_convenience};
	private String[] mTextviewArray = new String[] { "首页", "大厅", "便民"};
	// 退出时的时间
	private long mExitTime;
	private static final int REQUEST_CODE_WRITE_SETTINGS = 1;
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dralay_personal_center);

		// The views must exist before the login-state and update callbacks below can update them.
		initView();

		// 加入用户登陆状态监听器
		UserStateNotifier.getInstance().addListener(this);
		
		// 友盟自动更新
		UmengUpdateAgent.setDefault();
		// The check runs on any network and raises no dialog of its own; its result reaches
		// onUpdateReturned through the listener set next.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setUpdateAutoPopup(false);
		// 设置检测监听
		UmengUpdateAgent.setUpdateListener(this);
		UmengUpdateAgent.update(HomeActivity.this);

	}

	@Override
	protected void onResume() {
		// Runs each time the screen comes back, for example after LoginActivity, so the drawer
		// reflects the current session.
		super.onResume();
		// 会话中存在登陆用户信息，说明用户已登陆
		initUserLoginState(UserSession.getInstance().getUserDto());
	}

	/**
	 * 初始化login
	 */
	public void loadData() {
		// Does nothing when no user is logged in.
		if (UserSession.getInstance().getUserDto() != null) {
			userId = UserSession.getInstance().getUserDto().getId();
			pMiId = UserSession.getInstance().getUserDto().getMiId();
			commonUser = UserService.getInstance();
			commonUser.setContext(HomeActivity.this);
			// Set before sending, so the reply also comes back while a login screen covers this one.
			commonUser.setCallBackListener(HomeActivity.this);
			// The reply comes back through finishCallBack under the method name "getMyUserInfo".
			commonUser.getUserInfo(UserRequests.buildMyInfoRequest());

		}
	}

	@Override
	public void finishCallBack(String methodName, String retCode, Object result, String... valueName) {
		// Only a "getMyUserInfo" reply with return code "0" is stored; every other reply is
		// ignored here.
		if ("getMyUserInfo".equals(methodName) && "0".equals(retCode)) {
			MyInfoDTO myInfoDto = (MyInfoDTO) result;
			UserSession.getInstance().setMyInfoDto(myInfoDto);
		}
	}

	/**
	 * 初始化界面显示
	 *
	 * @param user
	 *            登陆的用户
	 */
	private void initUserLoginState(UserDTO user) {
		// A non-null user shows the logged-in layout with the name from the cached MyInfoDTO; a
		// null user shows the login button instead.
		if (user != null) {
			unlogin_lay.setVisibility(View.GONE);
			login_lay.setVisibility(View.VISIBLE);
			changeMyinfoDto(UserSession.getInstance().getMyInfoDto());
		} else {
			login_lay.setVisibility(View.GONE);
			unlogin_lay.setVisibility(View.VISIBLE);
		}
	}

	private void changeMyinfoDto(MyInfoDTO myinfo) {
		// Prefers the user name and falls back to the phone number; if both are empty, or the DTO
		// is null, the label keeps whatever it showed before.
		if (myinfo != null) {
			if (!TextUtils.isEmpty(myinfo.getUser_name())) {
				tex_username.setText(myinfo.getUser_name());
			} else if (!TextUtils.isEmpty(myinfo.getPhone())) {
				tex_username.setText(myinfo.getPhone());
			}
		}
	}

	private void initView() {
		mContext = HomeActivity.this;
		layoutInflater = LayoutInflater.from(this);
		dbHelper = GreenDaoManager.getInstance(this);
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must run before addTab, which needs the fragment manager and the
		// R.id.realtabcontent container.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
		drawerLayout.setScrimColor(getResources().getColor(R.color.popup_main_background));
		login_lay = findViewById(R.id.login_lay);
		unlogin_lay = findViewById(R.id.unlogin_lay);
		tex_username = (TextView) findViewById(R.id.tex_username);
		tv_appr_num = (TextView) findViewById(R.id.tv_appr_num);
		 layout_setting = findViewById(R.id.layout_setting);
		 layout_about = findViewById(R.id.layout_about);
		 layout_appraise = findViewById(R.id.layout_appraise);
		 // The appraise entry is hidden but still wired to its click handler below.
		 layout_appraise.setVisibility(View.GONE);
		btn_login = (Button) findViewById(R.id.bt_login);
		login_lay.setOnClickListener(this);
		btn_login.setOnClickListener(this);
		layout_setting.setOnClickListener(this);
		layout_about.setOnClickListener(this);
		layout_appraise.setOnClickListener(this);
		findViewById(R.id.layout_update).setOnClickListener(this);//软件更新
		versionTv= (TextView) findViewById(R.id.tv_version);
		setVersionName();
		// One tab per fragment class, with the tab id taken from the label text, e.g. index 1
		// gives tab "大厅" showing NewHallFragment.
		int count = fragmentArray.length;
		for (int i = 0; i < count; i++) {
			TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i])
					.setIndicator(getTabItemView(i));
			mTabHost.addTab(tabSpec, fragmentArray[i], null);
		}
		mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// The drawer can only be swiped open on the first tab; on the others it is locked
				// closed.
				if (mTabHost.getCurrentTab() == 0) {
					drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
				} else {
					// 禁用左侧和右侧滑动菜单
					drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
				}
			}
		});

		// 设置左侧菜单监听
		drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerStateChanged(int newState) {
			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				loadData();
			}

			@Override
			public void onDrawerClosed(View drawerView) {
			}
		});
		// UpdateManager starts with no automatic check and force checking off, and this activity
		// receives its results in onUpdate; update() turns forced checking on later.
		UpdateManager.setCheckOnStart(false);// 设置为不自动检查更新
		UpdateManager.setUpdateListener(this);// 监听更新情况          
		UpdateManager.setForceCheck(false);//强制更新
	}
	private void setVersionName(){
		versionTv.setText("V" + AppUtils.getVersionName(HomeActivity.this));
	}
	/**
	 * Builds a tab's indicator from the icon and label at the same index.
	 */
	private View getTabItemView(int index) {
		View view = layoutInflater.inflate(R.layout.tab_item_view, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
		imageView.setImageResource(mImageViewArray[index]);
		TextView textView = (TextView) view.findViewById(R.id.textview);
		textView.setText(mTextviewArray[index]);
		return view;
	}

	/**
	 * 重写该方法覆盖系统返回键功能
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed (returns true), so the first press only shows the prompt
		// and never closes the activity by itself.
		boolean isExit = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 判断触发时间间隔
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				ToastUtil.show(HomeActivity.this, "再按一次退出程序");
				mExitTime = System.currentTimeMillis();
			} else {
				// On the second press everything the app holds open is torn down: registered
				// activities, login listeners, network requests and pending charge orders.
				ActivityRegistry.getInstance().finishAll(null);
				// 退出时移除所有事件侦听者
				UserStateNotifier.getInstance().clearListeners();
				RequestManager.getInstance().cancelAll();
				CancelChargeOrder.getInstance().clear();
			}
			isExit = true;
		} else {
			isExit = super.onKeyDown(keyCode, event);
		}
		return isExit;
	}

	/**
	 * 点击按钮后切换fragment
	 */
	@Override
	public void onArticleSelected() {
		toggle();
	}

	/**
	 * 点击切换fragment
	 */
	private void toggle() {
		// Opens the start drawer if it is hidden and closes it if any part of it is visible.
		if (drawerLayout.isDrawerVisible(Gravity.START)) {
			drawerLayout.closeDrawer(Gravity.START);
		} else {
			drawerLayout.openDrawer(Gravity.START);
		}
	}
	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_login: //登陆
			drawerLayout.closeDrawers();
			Intent loginIntent = new Intent(HomeActivity.this, LoginActivity.class);
			startActivity(loginIntent);
			break;
		case R.id.login_lay: //账号管理
			startActivity(new Intent(HomeActivity.this, AccountManagementActivity.class));
			break;
		case R.id.layout_appraise: //我的评价
			startActivityForUser(new Intent(HomeActivity.this,NewMineEvaluateActivity.class));
			break;
		case R.id.layout_setting: //设置
			// From API 23 the user must grant write-settings access on the system screen before
			// SettingActivity opens. REQUEST_CODE_WRITE_SETTINGS must match the check in
			// onActivityResult; 8000 is BaseActivity's permission screen.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (!Settings.System.canWrite(HomeActivity.this)) {
					//申请WRITE_SETTINGS权限
					Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
							Uri.parse("package:" + this.getPackageName()));
					startActivityForResult(intent, REQUEST_CODE_WRITE_SETTINGS);
				} else {
					Intent intent=new Intent(HomeActivity.this,SettingActivity.class);
					startActivity(intent);
				}
			} else {
			Intent intent=new Intent(HomeActivity.this,SettingActivity.class);
			startActivity(intent);
			}
			break;
		// A manual check that uses UpdateManager, separate from the Umeng check started in
		// onCreate.
		case R.id.layout_update: //软件更新
			update();
			break;
		case R.id.layout_about:  //关于
			startActivity(new Intent(HomeActivity.this,AboutActivity.class));
			break;
		default:
			break;
		}
	}
	/**
	 * Configures the channel, app key and forced checking, then starts the check; the result comes
	 * back through UpdateHandler, either to this activity's onUpdate or straight to the
	 * dispatcher.
	 */
	private void update() {
		UpdateManager.setChannel("Umeng"); //设置渠道名称
		UpdateManager.setAppKey("YOUR_APP_KEY");
        //设置强制更新开关
        UpdateManager.setForceCheck(true);
		bindServiceInvoked();
	}
	private void bindServiceInvoked() {
		UpdateManager.checkUpdate(this);
	}
   @Override
	public void onUpdateReturned(int updateStatus, UpdateResponse appInfo) {
		// Status 0 with a response that has not been ignored saves the response, relabels the
		// version as "新版本" and attaches a 5dp red dot at the top right. Statuses 1 and 7 restore
		// the version name and hide the dot, and any other status leaves the label unchanged.
		if (updateStatus == 0 && !UmengUpdateAgent.isIgnore(this, appInfo)) {
			response = appInfo;
			versionTv.setText("新版本");
			badge = new BadgeView(mContext, versionTv);
			badge.setWidth(DensityUtil.dip2px(mContext, 5.0F));
			badge.setHeight(DensityUtil.dip2px(mContext, 5.0F));
			badge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
			badge.setBadgeBackgroundColor(mContext.getResources().getColor(R.color.color_red_f81f1f));
			// 显示小红点
			badge.show();
		} else if (updateStatus == 1 || updateStatus == 7) {
			setVersionName();
			if (badge != null) {
				badge.hide();
			}
		}
	}

	// 给手动更新方法
	public void actionUpdate() {
		// 服务器返回信息满足条件时进行更新操作，否则提示已是最新版本
		if (response != null && response.hasUpdate && !UmengUpdateAgent.isIgnore(this, response)) {
			UmengUpdateAgent.setDialogListener(new UmengDialogButtonListener() {
				@Override
				public void onClick(int status) {
					if (UmengUpdateAgent.isIgnore(HomeActivity.this, response)) {
						return;
					}
				}

			});
			UmengUpdateAgent.showUpdateDialog(this, response);
		} else {
			String toastStr = this.getResources().getString(R.string.newest_version);
			// The toast text is fixed when the Toast is first created, and later calls show that
			// same object.
			if (toast == null) {
				toast = Toast.makeText(this, toastStr, Toast.LENGTH_SHORT);
			}
			toast.show();
		}
	}

	@Override
	public void onLoginStateChanged(int action, UserDTO user) {
		// The drawer layout is refreshed for every action; a profile reload only happens for
		// action 1 with a logged-in user who has a non-empty user name.
		initUserLoginState(user);
		if (action == 1) {
			// 用户有登陆或切换用户信息则直接刷新资料
			if (UserSession.getInstance().getUserDto() != null
					&& !TextUtils.isEmpty(UserSession.getInstance().getUserDto().getUserName())) {
				loadData();
			}
		}
	}

	@Override
	public void onMessageDTOChanged() {
	}

	@Override
	public void onMyInfoDTOChanged(MyInfoDTO myinfo) {
		if (null == myinfo) {
			myinfo = new MyInfoDTO();
		}
		changeMyinfoDto(myinfo);
	}

	@Override
	public void onUpdate(int updateStatus, UpdateInfo updateInfo) {
		// Any status other than 0 shows the "newest version" toast; status 0 gets no reaction
		// here.
		if (updateStatus != 0) {
			String toastStr = this.getResources().getString(R.string.newest_version);
			if (toast == null) {
				toast = Toast.makeText(this, toastStr, Toast.LENGTH_SHORT);
			}
			toast.show();// 已经是最新
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Permission is checked again on return from the system screen instead of trusting
		// resultCode; SettingActivity only opens if write access was granted.
		if (requestCode == REQUEST_CODE_WRITE_SETTINGS) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (Settings.System.canWrite(this)) {
					intent = new Intent(this, SettingActivity.class);
					startActivity(intent);
				}
			}
		}
		// Called for every request code, so BaseActivity still gets results that are not handled
		// here.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onStartCallBack(String methodName, String... valueName) {
	}
}
