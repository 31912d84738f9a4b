/*
 * Stand-in for the update SDK's dialog-button listener (the SDK is not available here). Only the
 * member the app implements.
 */
package com.umeng.update;

public interface UmengDialogButtonListener {

	void onClick(int status);
}
