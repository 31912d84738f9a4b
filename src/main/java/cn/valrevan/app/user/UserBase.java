package cn.valrevan.app.user;

import cn.valrevan.app.net.request.Request2;
import cn.valrevan.app.core.service.BaseService;

/**
 * User account operations. Each takes a Request2 from UserRequests; UserService implements every
 * one by posting it under a fixed action name.
 */
public abstract class UserBase extends BaseService {

	public abstract void getUserInfo(Request2 request);
	
	public abstract void validateSocialInsurance(Request2 request);
	
	public abstract void register(Request2 request);
	
	public abstract void sendSmsCode(Request2 request);
	
	public abstract void validateSmsCode(Request2 request);
	
	public abstract void login(Request2 request);
	
	public abstract void bindPhoneNumber(Request2 request);
	
	public abstract void logout(Request2 request);
	
	public abstract void findPassword(Request2 request);
	
	public abstract void validatePassword(Request2 request);
	
	public abstract void modifyPassword(Request2 request);
	
	public abstract void feedback(Request2 request);
	
	public abstract void changeSocialInsuranceInfo(Request2 request);
	
	public abstract void unbindMail(Request2 request);
}
