/*
 * Stand-in for the share SDK's callback screen of one platform (the SDK is not available here).
 * A plain activity; the app only subclasses it.
 */
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
