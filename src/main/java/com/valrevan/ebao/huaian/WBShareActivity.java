package com.valrevan.ebao.huaian;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * @Description:新浪分享回调activity
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
