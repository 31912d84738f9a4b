package com.valrevan.ebao.huaian.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * @Description: 微信授权、回调
 */
public class WXEntryActivity extends WXCallbackActivity {

}
