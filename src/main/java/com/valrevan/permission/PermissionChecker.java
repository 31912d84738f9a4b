package com.valrevan.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * Checks runtime permissions. Before Android 6 every permission in the manifest is granted.
 */
public class PermissionChecker {

	private final Context mContext;

	public PermissionChecker(Context context) {
		mContext = context.getApplicationContext();
	}

	/**
	 * true when any of permissions is not granted.
	 */
	public boolean hasMissingPermission(String... permissions) {
		for (String permission : permissions) {
			if (mContext.checkPermission(permission, Process.myPid(), Process.myUid())
					== PackageManager.PERMISSION_DENIED) {
				return true;
			}
		}
		return false;
	}
}
