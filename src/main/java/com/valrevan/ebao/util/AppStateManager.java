package com.valrevan.ebao.util;

import com.valrevan.ebao.hall.activity.MedicalSubmitAccountQueryActivity;
import com.valrevan.ebao.hall.activity.OldPensionGetQueryActivity;
import com.valrevan.ebao.hall.activity.OldPensionTotalQueryActivity;
import com.valrevan.ebao.hall.activity.TotalMIPaymentQueryActivity;
import com.valrevan.ebao.store.UserSession;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Which user roles may not open which pages. BaseFragment checks it before opening a page for a
 * logged-in user.
 */
public class AppStateManager {

	private static AppStateManager instance;

	/**
	 * Key: the page's full class name, which is what getShortClassName() returns in this app.
	 * Value: the roleIds that may not open it. Pages not listed are open to everyone.
	 */
	public final Map<String, List<String>> pageRoles = new HashMap<String, List<String>>();

	private AppStateManager() {
		// 2 and 3 are medical-insurance users, 4 pension users (BaseFragment's toasts).
		List<String> medicalUsers = Arrays.asList("2", "3");
		List<String> pensionUsers = Arrays.asList("4");
		pageRoles.put(OldPensionTotalQueryActivity.class.getName(), medicalUsers);
		pageRoles.put(OldPensionGetQueryActivity.class.getName(), medicalUsers);
		pageRoles.put(TotalMIPaymentQueryActivity.class.getName(), pensionUsers);
		pageRoles.put(MedicalSubmitAccountQueryActivity.class.getName(), pensionUsers);
	}

	public static AppStateManager getInstance() {
		if (instance == null) {
			instance = new AppStateManager();
		}
		return instance;
	}

	/**
	 * true when the logged-in user's roleId is one of roles. null (a page not listed) is never
	 * restricted.
	 */
	public boolean isRoleRestricted(List<String> roles) {
		return roles != null && roles.contains(UserSession.getInstance().getUserDto().getRoleId());
	}
}
