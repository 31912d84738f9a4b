/*
 * Base fragment that mirrors the activity base, and its host must be a BaseActivity. It listens
 * for network callbacks only while resumed and cancels its requests on stop. Every finished
 * request dismisses the loading dialog and goes through the dispatcher, with the host activity as
 * context, before reaching the finishCallBack hook. startActivityForUser decides whether to open a
 * screen based on login state, a per-page role restriction, the retire flag for the pension query
 * screen and a bound phone number for card loss reporting.
 */
package com.valrevan.ebao.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.valrevan.app.core.callback.CallBackListener;
import cn.valrevan.app.core.callback.ApiClientFactory;
import cn.valrevan.app.dispatch.CallBackDispatcher;
import cn.valrevan.app.network.NetRequests;

import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao.hall.activity.OldPensionGetQueryActivity;
import com.valrevan.ebao.hall.activity.TotalSICardReportLossActivity;
import com.valrevan.ebao.login.activity.CheckPhoneNumberActivity;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.util.AlertUtils;
import com.valrevan.ebao.util.AppStateManager;
import com.valrevan.ebao.util.ClearCacheDialog;
import com.valrevan.ebao.util.EmptyViewHelper;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.LockUserDialog;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment implements CallBackListener, EmptyViewHelper.ReloadListener {

	protected View view;
	protected BaseActivity mContext;

	protected View emptyView;
	protected EmptyViewHelper mEmptyView;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException when the host activity is not a BaseActivity. The
		// empty-view helper is built on that activity.
		mContext = (BaseActivity) activity;
		mEmptyView = new EmptyViewHelper(mContext);
		mEmptyView.setReloadListener(this);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The kept view leaves the frame the fragment manager wrapped it in, so that the next
		// onCreateView can hand it out again.
		if (view != null && view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}

	@Override
	public void onResume() {
		ApiClientFactory.getInstance().register(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		ApiClientFactory.getInstance().unregister(this);
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		NetRequests.cancelRequests(this);
	}

	@Override
	public void onStartCallBack(String requestName, String... params) {

	}

	@Override
	public void onResumeCallBack() {

	}

	@Override
	public final void onFinishCallBack(String requestName, String resultCode, Object resultData, String... params) {
		AlertUtils.dismissLoading();
		// dispatch each callback message to its callback handler set by caller
		CallBackDispatcher.dispatch(getActivity(), requestName, resultCode, resultData, params);
		finishCallBack(requestName, resultCode, resultData, params);
		if (mEmptyView != null) {
			mEmptyView.setVisible(false);
		}

	}
	
	public void finishCallBack(String requestName, String resultCode, Object resultData, String... params) {
		
	}

	@Override
	public void onReLoadViewData() {

	}

	/**
	 * 表示用户必须登陆才可访问该Activity
	 */
	protected void startActivityForUser(Intent intent, boolean needLogin) {
		// A null intent does nothing. With needLogin true and no user, the login screen opens
		// instead.
		if (intent != null) {
			if (needLogin&& UserSession.getInstance().getUserDto()==null) {
				startActivity(new Intent(mContext, LoginActivity.class));
			} else {
				// The target's short class name is the key for the pageRoles lookup, so the intent
				// must name an explicit component.
				String intentClassName = intent.getComponent().getShortClassName();
				// For a logged-in user whose page role is restricted, a toast names the user's
				// role and nothing opens. For example, roleId "3" shows the medical insurance
				// message. A role outside 2 to 4 gets no toast but is still stopped by the return.
				if(UserSession.getInstance().getUserDto()!=null&&AppStateManager.getInstance().isRoleRestricted(AppStateManager.getInstance().pageRoles.get(intentClassName))){
					switch (Integer.valueOf(UserSession.getInstance().getUserDto().getRoleId())) {
						case 2:
							ToastUtil.show(mContext,"您为医保用户，无相关内容");
							break;
						case 3:
							ToastUtil.show(mContext,"您为医疗保险用户，无相关内容");
							break;
						case 4:
							ToastUtil.show(mContext,"您为养老用户，无相关内容");
							break;
					}
					return;
				}
				if (intentClassName.equals(OldPensionGetQueryActivity.class.getName())) {
					// Only retirees (retire flag "1") may open it; others get the lock dialog.
					if (!"1".equals(UserSession.getInstance().getUserDto().getRetire_flag())) {
						new LockUserDialog(mContext, "养老金领取服务窗口仅对离（退）休人员开放").show();
					} else {
						startActivity(intent);
					}
				} else if(intentClassName.equals(TotalSICardReportLossActivity.class.getName())){

					// The phone from the my-info record is used when that record exists; otherwise
					// the user record's phone is used. A null or empty phone offers binding
					// instead of opening the screen.
					String phone=null;
					if(UserSession.getInstance().getMyInfoDto()!=null){
						phone=UserSession.getInstance().getMyInfoDto().getPhone();
					}else {
						phone=UserSession.getInstance().getUserDto().getPhone();
					}
					if(TextUtils.isEmpty(phone)){
						final ClearCacheDialog dialog=new ClearCacheDialog(mContext,"绑定手机号","立即绑定","暂不绑定","为确保你的账户安全，成功绑定手机号后才能将社保卡临时挂失");
						dialog.show();
						dialog.setClicklistener(new ClearCacheDialog.ConfirmCancelListener() {
							@Override
							public void onConfirm() {
								// Opens phone verification with the extra 7 and FromLogin set to
								// true, then closes the dialog.
								Intent intent = new Intent(mContext, CheckPhoneNumberActivity.class);
								intent.putExtra("com.valrevan.ebao.Extra",7);
								intent.putExtra("FromLogin",true);
								startActivity(intent);
								dialog.dismiss();
							}

							@Override
							public void onCancel() {
								dialog.dismiss();
							}
						});
					}else{
						// A new intent is built here, so extras on the caller's intent are not
						// carried to the loss report screen.
						startActivity(new Intent(mContext, TotalSICardReportLossActivity.class));
					}

				}else{
					// Any other target opens directly with the caller's intent.
					startActivity(intent);
				}
			}
		}
	}

}
