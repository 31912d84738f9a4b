/*
 * Stand-in for the update SDK's version answer (the SDK is not available here). Only the member
 * the app reads.
 */
package com.umeng.update;

public class UpdateResponse {

	/**
	 * true when the server's version is newer than this build.
	 */
	public boolean hasUpdate;
}
