package com.valrevan.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Asks the user for the permissions it was started with, then returns RESULT_OK when all were
 * granted and RESULT_CANCELED otherwise. It has no screen of its own. It is started only when
 * a permission is missing, which happens from Android 6 on.
 */
public class PermissionsActivity extends Activity {

	private static final String EXTRA_PERMISSIONS = "com.valrevan.permission.extra_permissions";
	private static final int PERMISSION_REQUEST_CODE = 0;

	public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
		Intent intent = new Intent(activity, PermissionsActivity.class);
		intent.putExtra(EXTRA_PERMISSIONS, permissions);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After a restart the system still holds the first request, so it is not asked again.
		if (savedInstanceState == null) {
			requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), PERMISSION_REQUEST_CODE);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		int result = RESULT_OK;
		// An interrupted request comes back with no results and counts as refused.
		if (grantResults.length == 0) {
			result = RESULT_CANCELED;
		}
		for (int grantResult : grantResults) {
			if (grantResult != PackageManager.PERMISSION_GRANTED) {
				result = RESULT_CANCELED;
			}
		}
		setResult(result);
		finish();
	}
}
