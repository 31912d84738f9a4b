/*
 * Static builders that pack account-call arguments into ActionRequests. Each one puts its
 * arguments under snake_case JSON keys and attaches a fixed request code, or passes only the code
 * when there is nothing to send. Several builders share a body shape and differ only in code, so
 * the code, not the keys, tells those calls apart.
 */
package cn.valrevan.app.user;

import android.content.Context;

import cn.valrevan.app.net.request.ActionRequest;
import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.util.AppUtils;
import com.valrevan.ebao.util.EncryptUtil;
import com.valrevan.ebao.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRequests {


	/**
	 * No body: the request carries the code alone, as do the personal-center, user-status and
	 * change-info builders.
	 */
	public static ActionRequest buildMyInfoRequest() {
		return new ActionRequest("4120");
	}

	public static ActionRequest buildPersonalCenterRequest() {
		return new ActionRequest("5102");
	}

	public static ActionRequest buildSiInfoValidateRequest(String userName, String idNo, String siNo) {
		// Under org.json's put rules, a null argument removes its key, so the body then omits that
		// field instead of sending null.
		JSONObject object = new JSONObject();
		try {
			object.put("user_name", userName);
			object.put("id_no", idNo);
			object.put("si_no", siNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return new ActionRequest(object.toString(), "4101");
	}

	/**
	 * Has the same one-key body as buildValidatePasswordRequest and buildModifyPasswordRequest;
	 * only the code 4104 tells it apart from them.
	 */
	public static ActionRequest buildPasswordRequest(String userPass) {
		JSONObject object = new JSONObject();
		try {
			object.put("user_pass", userPass);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return new ActionRequest(object.toString(), "4104");
	}

	/**
	 * UserService.sendSmsCode reads the type back through getParam and picks its posting form from
	 * it, e.g. "2" or "3" when logged out.
	 */
	public static ActionRequest buildSendSmsRequest(String phone, String type) {

		JSONObject object = new JSONObject();
		try {
			object.put("phone", phone);
			object.put("type", type);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return new ActionRequest(object.toString(), "4105");
	}

	public static ActionRequest buildValidateSmsRequest(String phone, String type, String code) {

		JSONObject object = new JSONObject();
		try {
			object.put("phone", phone);
			object.put("type", type);
			object.put("code", code);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return new ActionRequest(object.toString(), "4107");
	}

	/**
	 * The email counterparts of the SMS pair use codes 4106 and 4108 with the same type and code
	 * keys.
	 */
	public static ActionRequest buildSendEmailCodeRequest(String email, String type) {
		JSONObject object = new JSONObject();
		try {
			object.put("email", email);
			object.put("type", type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ActionRequest(object.toString(), "4106");
	}

	public static ActionRequest buildValidateEmailCodeRequest(String email, String type, String code) {
		JSONObject object = new JSONObject();
		try {
			object.put("email", email);
			object.put("type", type);
			object.put("code", code);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return new ActionRequest(object.toString(), "4108");
	}

	public static ActionRequest buildBindPhoneRequest(String phone) {

		JSONObject object = new JSONObject();
		try {
			object.put("phone", phone);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return new ActionRequest(object.toString(), "4112");
	}

	/**
	 * Phone recovery sends phone and code together in one request (4113), while email recovery is
	 * split into 4114 with the address alone and 4115 with address and code.
	 */
	public static ActionRequest buildFindPsdByPhoneRequest(String phone, String code) {

		JSONObject object = new JSONObject();
		try {
			object.put("phone", phone);
			object.put("code", code);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return new ActionRequest(object.toString(), "4113");
	}

	public static ActionRequest buildFindPsdByEmailRequest(String email) {

		JSONObject object = new JSONObject();
		try {
			object.put("email", email);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return new ActionRequest(object.toString(), "4114");
	}

	public static ActionRequest buildUserStatusRequest() {
		return new ActionRequest("4117");
	}

	public static ActionRequest buildFindPsdByEmailCodeRequest(String email, String code) {
		JSONObject object = new JSONObject();
		try {
			object.put("email", email);
			object.put("code", code);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return new ActionRequest(object.toString(), "4115");
	}

	/**
	 * Combines the caller's credentials with device facts gathered here: version name,
	 * Build.MODEL, Build.VERSION.RELEASE, and operator and network type from EncryptUtil. The
	 * screen is sent as width*height, e.g. 1080 and 1920 give "1080*1920". AndroidApplication's
	 * instance must exist before this is called.
	 */
	public static ActionRequest buildLoginRequest(String userName, String password, String type) {

		Context context = AndroidApplication.getInstance().getApplicationContext();
		JSONObject object = new JSONObject();
		try {
			object.put("user_name", userName);
			object.put("password", password);
			object.put("type", type);
			object.put("app_ver", AppUtils.getVersionName(context));
			object.put("phone_model", android.os.Build.MODEL);
			object.put("phone_screen", ToastUtil.getScreenWidth(context)+"*"+ToastUtil.getScreenHeight(context));
			object.put("phone_sys_ver", android.os.Build.VERSION.RELEASE);
			// Fixed at "1" for every login; feedback instead takes its OS type id from the caller.
			object.put("phone_os_type_id", "1");
			object.put("phone_oper", EncryptUtil.getPhoneOperator(context));
			object.put("phone_net_type", EncryptUtil.getNetworkType(context));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ActionRequest(object.toString(), "4201");
	}

	/**
	 * Unlike buildBindPhoneRequest, which sends the phone alone, this submit form also carries
	 * p_mi_id and verify_code.
	 */
	public static ActionRequest buildBindPhoneSubmitRequest(String pMiId, String phone, String verifyCode) {

		JSONObject object = new JSONObject();
		try {
			object.put("p_mi_id", pMiId);
			object.put("phone", phone);
			object.put("verify_code", verifyCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ActionRequest(object.toString(), "4203");
	}

	public static ActionRequest buildChangeInfoRequest() {

		return new ActionRequest("4300");
	}

	public static ActionRequest buildValidatePasswordRequest(String userPass) {

		JSONObject object = new JSONObject();
		try {
			object.put("user_pass", userPass);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ActionRequest(object.toString(), "4111");
	}

	public static ActionRequest buildModifyPasswordRequest(String userPass) {

		JSONObject object = new JSONObject();
		try {
			object.put("user_pass", userPass);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ActionRequest(object.toString(), "4116");
	}

	/**
	 * The argument order is new first, old second; swapping them at a call site would send each
	 * password under the other key.
	 */
	public static ActionRequest buildChangePasswordRequest(String newPass, String oldPass) {

		JSONObject object = new JSONObject();
		try {
			object.put("new_pass", newPass);
			object.put("old_pass", oldPass);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ActionRequest(object.toString(), "4119");
	}

	/**
	 * Every device field comes from the caller, unlike buildLoginRequest, which looks them up
	 * itself. The eight strings are put under their keys in parameter order, so callers must pass
	 * them in that order.
	 */
	public static ActionRequest buildFeedbackRequest(String content, String appVer, String phoneModel,
			String phoneScreen, String phoneSysVer, String phoneOsTypeId, String phoneNoType, String connectType) {

		JSONObject object = new JSONObject();
		try {
			object.put("content", content);
			object.put("app_ver", appVer);
			object.put("phone_model", phoneModel);
			object.put("phone_screen", phoneScreen);
			object.put("phone_sys_ver", phoneSysVer);
			object.put("phone_os_type_id", phoneOsTypeId);
			object.put("phone_no_type", phoneNoType);
			object.put("connect_type", connectType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new ActionRequest(object.toString(), "3501");
	}
}
