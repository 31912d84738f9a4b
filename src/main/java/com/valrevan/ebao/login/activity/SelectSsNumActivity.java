/*
 * Lists the user's social-insurance card numbers and binds the one the user picks. onCreate
 * queries the cards, and the reply refills the list the adapter was built with. The adapter calls
 * onBindSiCard, which writes the chosen id into the session's UserDTO and sends a bind request.
 * When the screen is opened from login with FromLogin, a successful bind goes to HomeActivity, and
 * the back key logs out instead of going back.
 */
package com.valrevan.ebao.login.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.insurance.InsuranceQueryService;
import cn.valrevan.app.insurance.InsuranceRequestBuilder;
import cn.valrevan.app.sql.GreenDaoManager;
import cn.valrevan.app.user.UserBase;
import cn.valrevan.app.user.UserRequests;
import cn.valrevan.app.user.UserService;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.login.adapter.SelectSsNumAdapter;
import com.valrevan.ebao.store.ActivityRegistry;
import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao.util.FontSizeUtils;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao123.std.personal.dto.SiCardListEntity;
import com.valrevan.ebao123.std.personal.dto.UserDTO;

import java.util.ArrayList;
import java.util.List;

public class SelectSsNumActivity extends BaseActivity implements SelectSsNumAdapter.OnBindSiCardListener{
	private Context mContext;
	private ListView selectListView;
	private SelectSsNumAdapter selectSsNumAdapter;
	/**
	 * Passed to the adapter once; replies refill this same list object rather than replacing it.
	 */
	private List<SiCardListEntity.SiCardInfo> numList=new ArrayList<SiCardListEntity.SiCardInfo>();
	private InsuranceQueryService commonSiAccount;
	private UserDTO userDTO;
	private boolean isFromLogin=false;//是不是从登录界面过来的，如果是的话切换成功后需要跳转到首页
	private GreenDaoManager dbHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_ssnum);
		setTitle(R.string.person_info);
		isFromLogin=getIntent().getBooleanExtra("FromLogin",false);
		initView();
		loadData();

	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initView() {
		mContext=this;
		dbHelper=GreenDaoManager.getInstance(mContext);
		selectListView=(ListView)findViewById(R.id.select_ssnum_list);
		selectSsNumAdapter=new SelectSsNumAdapter(mContext, numList, this);
		selectListView.setAdapter(selectSsNumAdapter);
	}
	private void loadData() {
		// Takes the session's UserDTO here so that a later bind can change its miId and store it
		// back on success.
		userDTO=UserSession.getInstance().getUserDto();
		commonSiAccount = InsuranceQueryService.getInstance();
		commonSiAccount.setCallBackListener(this);
		ActionRequest request = InsuranceRequestBuilder.buildFindSiCardRequest();
		commonSiAccount.findSiCard(request);
	}

	@Override
	public void finishCallBack(String action, String code, Object data, String... msg) {
		if("ebao_findSiCard".equals(action)){
		    if ("0".equals(code)) {
				SiCardListEntity siCardListEntity=(SiCardListEntity) data;
				numList.clear();
			    // The list is cleared before adding, so a repeated reply replaces the rows instead
			    // of appending duplicates.
			    numList.addAll(siCardListEntity.getSi_list());
			    selectSsNumAdapter.refresh();
			}
		}else if("ebao_bindSiCard".equals(action)){
		    if ("0".equals(code)) {
				if (userDTO!=null) {
					// Puts the DTO carrying the new miId back into the session before the rows are
					// refreshed.
					UserSession.getInstance().setUserDto(userDTO);
					selectSsNumAdapter.refresh();
				}
			    ToastUtil.show(mContext,"切换成功");
			    if (isFromLogin){//如果是从登录界面过来的，需要跳转到首页
					ActivityRegistry.getInstance().navigateTo(HomeActivity.class);
				}

			} else {
				ToastUtil.show(mContext,"切换失败");
			}
		}else if ("loginOut".equals(action)) {
			if("0".equals(code)){
				UserSession.getInstance().clearSession();
				// A successful logout clears the session, turns the gesture setting off, returns
				// to LoginActivity and closes this screen.
				FontSizeUtils.setGestureEnabled(false);
				ActivityRegistry.getInstance().navigateTo(LoginActivity.class);
				this.finish();

			}
		}
	}
	@Override
	public void onBackPressed() {
		if(isFromLogin){//如果是从登录界面过来的，直接退出登录
			loginOut();
		}else {
			super.onBackPressed();
		}

	}

	/**
	 * adapter 中按钮点击事件
	 * @param siCardId
	 */
	@Override
	public void onBindSiCard(String siCardId) {
		// An empty or null id returns early and leaves both the session and the server untouched.
		if (TextUtils.isEmpty(siCardId)) return;
		if (userDTO!=null) userDTO.setMiId(siCardId);//设置，因为成功后是用临时缓存赋值给全局变量的

		commonSiAccount = InsuranceQueryService.getInstance();
		commonSiAccount.setCallBackListener(this);
		ActionRequest request = InsuranceRequestBuilder.buildBindSiCardRequest(siCardId);
		commonSiAccount.bindSiCard(request);
	}


	//退出登录
	private void loginOut() {
		UserBase service = UserService.getInstance();
		service.setCallBackListener(this);
		service.logout(UserRequests.buildChangeInfoRequest());

	}

}
