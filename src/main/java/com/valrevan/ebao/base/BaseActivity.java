/*
 * Base screen that the app's activities extend. It locks the screen to portrait and registers
 * itself with an activity registry from onCreate until onDestroy. It listens for network callbacks
 * only while resumed, by registering with the API client factory in onResume and unregistering in
 * onPause. Its setContentView override binds the top bar and an empty-view helper, and setTitle
 * relies on the title view found there. onFinishCallBack caches two list replies itself and hands
 * every other reply to the dispatcher and then to the subclass hook finishCallBack.
 */
package com.valrevan.ebao.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.valrevan.app.core.callback.CallBackListener;
import cn.valrevan.app.core.callback.ApiClientFactory;
import cn.valrevan.app.dispatch.CallBackDispatcher;
import cn.valrevan.app.network.NetRequests;

import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.store.ActivityRegistry;
import com.valrevan.ebao.store.CommonInfoStore;
import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.util.AlertUtils;
import com.valrevan.ebao.util.EmptyViewHelper;
import com.valrevan.ebao.util.InputMethodUtils;
import com.valrevan.ebao123.std.employment.dto.DictionaryDTO;
import com.valrevan.ebao123.std.employment.dto.GzxxDTO;
import com.valrevan.permission.PermissionChecker;
import com.valrevan.permission.PermissionsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Activity基类
 */
public class BaseActivity extends FragmentActivity implements View.OnTouchListener, CallBackListener, EmptyViewHelper.ReloadListener {

    protected TextView tvTitle;
    protected ImageButton btnLeft, btnRight;
    protected EmptyViewHelper mEmptyView;
    protected View emptyView;


    public AndroidApplication getAndroidApplication() {
        return ((AndroidApplication) getApplication());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 强制为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // This registration is paired with the unregister call in onDestroy.
        ActivityRegistry.getInstance().register(this);
    }

    @Override
    protected void onResume() {
        // Registering before super.onResume and unregistering in onPause means the listener is
        // registered only while the activity is in the foreground.
        ApiClientFactory.getInstance().register(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        ApiClientFactory.getInstance().unregister(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Network requests associated with this activity are cancelled as soon as it stops being
        // visible.
        NetRequests.cancelRequests(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityRegistry.getInstance().unregister(this);
        // Closes any loading dialog that onStartCallBack opened and that no finish callback has
        // closed yet.
        AlertUtils.dismissLoading();
    }

    /**
     * The left button may be missing from a layout, hence the null check. btnRight and tvTitle are
     * stored as found, even if null.
     */
    protected void initTopbar() {
        btnLeft = (ImageButton) findViewById(R.id.leftBtn);
        if (btnLeft != null) {
            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The left button acts like the system back key, so a subclass that overrides
                    // onBackPressed, such as the browser, also controls this button.
                    onBackPressed();
                }
            });
        }
        btnRight = (ImageButton) findViewById(R.id.rightBtn);
        tvTitle = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        initTopbar();
        mEmptyView = new EmptyViewHelper(this);
        mEmptyView.setReloadListener(this);
    }

    @Override
    public void setTitle(int titleId) {
        tvTitle.setText(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    @Override
    public void onStartCallBack(String requestName, String... params) {
        // Shows a loading dialog whenever a request starts; the finish callback dismisses it.
        AlertUtils.showLoading(this);
    }

    @Override
    public void onResumeCallBack() {

    }



    @Override
    public final void onFinishCallBack(String requestName, String resultCode, final Object resultData, String... params) {
        AlertUtils.dismissLoading();

            // The two list replies are cached here and are never passed to the dispatcher or to
            // finishCallBack. A reply is stored only when resultCode is "0", the data is non-null,
            // and its date is non-empty and not "1". For example, a date of "1" leaves the cached
            // copy as it was.
            if("queryDictionaryList".equals(requestName)){
                if("0".equals(resultCode)&&resultData!=null){
                    DictionaryDTO dictionaryDTO = (DictionaryDTO)resultData;
                    String zdDate = dictionaryDTO.getZdDate();
                    if(!TextUtils.isEmpty(zdDate)&&!zdDate.equals("1")){
                        CommonInfoStore.getInstance().setDictionary(dictionaryDTO);
                        CommonInfoStore.getInstance().setZdDate(zdDate);
                    }
                }
            }else if("queryGzxxList".equals(requestName)){
                // Same rule as the dictionary branch, applied to the gzxx data and its date.
                if("0".equals(resultCode)&&resultData!=null){
                    GzxxDTO gzxxDTO = (GzxxDTO)resultData;
                    String gzDate = gzxxDTO.getGzDate();
                    if(!TextUtils.isEmpty(gzDate)&&!gzDate.equals("1")){
                        CommonInfoStore.getInstance().setGzInfo(gzxxDTO);
                        CommonInfoStore.getInstance().setGzDate(gzDate);
                    }
                }
            }else {
                // dispatch each callback message to its callback handler set by caller
                CallBackDispatcher.dispatch(this, requestName, resultCode, resultData, params);
                // The subclass hook runs after the dispatcher, and the empty view is hidden after
                // both.
                finishCallBack(requestName, resultCode, resultData, params);
                if (mEmptyView != null) {
                    mEmptyView.setVisible(false);
                }
            }


    }

    /**
     * Empty hook for subclasses. It is called for every request except the two cached lists.
     */
    public void finishCallBack(String requestName, String resultCode, Object resultData, String... params) {
    }

    /**
     * 表示用户必须登陆才可访问该Activity
     */
    protected void startActivityForUser(Intent intent) {
        // A null intent does nothing. When no user is logged in, the login screen opens instead
        // and the requested intent is dropped.
        if (intent != null) {
            if( UserSession.getInstance().getUserDto() != null){
                startActivity(intent);
            }else {
                Intent loginIntent = new Intent(this, LoginActivity.class);
                startActivity(loginIntent);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On a touch down, the soft keyboard is hidden if a focused view is attached to a window.
        // Every event is then passed to the activity's own onTouchEvent, and its result is
        // returned.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodUtils.hideSoftInput(this, v);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onReLoadViewData() {

    }


    /**
     * Request code that the permissions screen is started with; its result comes back carrying
     * this value.
     */
    public static final int REQUEST_CODE = 8000;

    /**
     * Returns true when the checker reports no missing permission. Otherwise it starts the
     * permissions screen and returns false, so the caller has to act again once the result
     * arrives.
     */
    public boolean isHasPermission(String... permissions) {
        PermissionChecker permissionChecker = new PermissionChecker(this);
        if (permissionChecker.hasMissingPermission(permissions)) {
            PermissionsActivity.startActivityForResult(this, REQUEST_CODE, permissions);
            return false;
        }else {
            return true;
        }
    }

    protected ImageLoader imageLoader = ImageLoader.getInstance();


}
