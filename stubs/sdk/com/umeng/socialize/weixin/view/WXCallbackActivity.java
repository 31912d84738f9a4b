/*
 * Stand-in for the share SDK's callback screen of one platform (the SDK is not available here).
 * A plain activity; the app only subclasses it.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
