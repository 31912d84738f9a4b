/*
 * Singleton that turns each UserBase operation into a single NetRequests.post call, pairing a
 * UserActions name with the DTO class for that call. Most calls use the short form.
 * validateSocialInsurance, login and the logged-out SMS path add false, true, and sendSmsCode also
 * passes its type along. Only sendSmsCode looks at the request or at UserSession before posting.
 */
package cn.valrevan.app.user;

import cn.valrevan.app.core.callback.ApiClientFactory;
import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.network.NetRequests;
import com.valrevan.ebao.store.UserSession;
import com.valrevan.ebao123.common.dto.BaseDTO;
import com.valrevan.ebao123.common.dto.BaseDataDTO;
import com.valrevan.ebao123.std.personal.dto.SmsValidate;
import com.valrevan.ebao123.std.personal.dto.SocialInsurInfoDTO;
import com.valrevan.ebao123.std.personal.dto.UserDTO;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;

/**
 * Posts each call under its UserActions name.
 */
public class UserService extends UserBase {

	/**
	 * Private, so the only instance comes from getInstance.
	 */
	private UserService() {

	}

	@Override
	public void getUserInfo(ActionRequest request) {
		NetRequests.post(UserActions.USER_INFO, request, this, MyInfoDTO.class);
	}

	@Override
	public void validateSocialInsurance(ActionRequest request) {
		NetRequests.post(UserActions.SI_INFO_VALIDATE, request, this, BaseDTO.class, false, true);
	}

	@Override
	public void register(ActionRequest request) {
		NetRequests.post(UserActions.REGISTER, request, this, BaseDataDTO.class);
	}

	@Override
	public void sendSmsCode(ActionRequest request) {
		// Three cases apply. With a user in UserSession, every type posts with the type appended.
		// Without a user, types "2" and "3" take that same form. Any other type takes the form
		// with false, true inserted before the type, including a missing type, since
		// "2".equals(null) is false.
		String type = request.getParam("type");
		if(UserSession.getInstance().getUserDto() == null) {
			if("2".equals(type) || "3".equals(type)) {
				NetRequests.post(UserActions.SEND_SMS_CODE, request, this, BaseDTO.class, type);
			} else {
				NetRequests.post(UserActions.SEND_SMS_CODE, request, this, BaseDTO.class, false, true, type);
			}
		}else{
			NetRequests.post(UserActions.SEND_SMS_CODE, request, this, BaseDTO.class, type);
		}
	}

	@Override
	public void validateSmsCode(ActionRequest request) {
		NetRequests.post(UserActions.VALIDATE_SMS_CODE, request, this, SmsValidate.class);
	}

	@Override
	public void login(ActionRequest request) {
		NetRequests.post(UserActions.LOGIN, request, this, UserDTO.class, false, true);
	}

	@Override
	public void bindPhoneNumber(ActionRequest request) {
		NetRequests.post(UserActions.BIND_PHONE_NUM, request, this, BaseDTO.class);
	}

	@Override
	public void logout(ActionRequest request) {
		NetRequests.post(UserActions.LOGIN_OUT, request, this, BaseDTO.class);
	}

	@Override
	public void findPassword(ActionRequest request) {
		NetRequests.post(UserActions.FIND_PSD, request, this, BaseDTO.class);
	}

	@Override
	public void validatePassword(ActionRequest request) {
		NetRequests.post(UserActions.VALIDATE_PSD, request, this, BaseDTO.class);
	}

	@Override
	public void modifyPassword(ActionRequest request) {
		NetRequests.post(UserActions.MODIFY_PSD, request, this, BaseDTO.class);
	}

	@Override
	public void feedback(ActionRequest request) {
		NetRequests.post(UserActions.FEED_BACK, request, this, BaseDTO.class);
	}

	@Override
	public void changeSocialInsuranceInfo(ActionRequest request) {
		NetRequests.post(UserActions.CHANGE_SI_USER_INFO, request, this, SocialInsurInfoDTO.class);
	}

	@Override
	public void unbindMail(ActionRequest request) {
		NetRequests.post(UserActions.UNBIND_MAIL, request, this, BaseDTO.class);
	}

	/**
	 * Lazily builds the single instance, and on each call restores the inherited apiClient from
	 * ApiClientFactory when it is null, so a cleared client is put back before the instance is
	 * returned.
	 */
	public static UserService getInstance() {
		if(instance == null) {
			instance = new UserService();
		}
		if(instance.apiClient == null) {
			instance.apiClient = ApiClientFactory.getInstance();
		}
		return instance;
	}

	private static UserService instance;
}
