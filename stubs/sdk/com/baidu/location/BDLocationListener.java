/*
 * Stand-in for the listener interface of the location SDK, which no registry serves. Only the one
 * method the app implements.
 */
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
