/*
 * Stand-in for the update SDK's check listener (the SDK is not available here). Status 0 = a new
 * version, 1 = none, 3 = no answer from the server.
 */
package com.umeng.update;

public interface UmengUpdateListener {

	void onUpdateReturned(int updateStatus, UpdateResponse appInfo);
}
