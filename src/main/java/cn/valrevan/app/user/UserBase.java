/*
 * Fourteen abstract account operations over BaseService with no bodies here, so all behaviour,
 * including which DTO each reply maps to, lives in UserService.
 */
package cn.valrevan.app.user;

import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.core.service.BaseService;

/**
 * User account operations. Each takes an ActionRequest from UserRequests; UserService implements every
 * one by posting it under a fixed action name.
 */
public abstract class UserBase extends BaseService {

	public abstract void getUserInfo(ActionRequest request);
	
	public abstract void validateSocialInsurance(ActionRequest request);
	
	public abstract void register(ActionRequest request);
	
	/**
	 * UserService reads the request's type param here and posts in a different form when no user
	 * is in the session, so the request should carry a type.
	 */
	public abstract void sendSmsCode(ActionRequest request);
	
	public abstract void validateSmsCode(ActionRequest request);
	
	/**
	 * UserService posts login, like validateSocialInsurance, with the extra false, true flags.
	 */
	public abstract void login(ActionRequest request);
	
	public abstract void bindPhoneNumber(ActionRequest request);
	
	public abstract void logout(ActionRequest request);
	
	public abstract void findPassword(ActionRequest request);
	
	public abstract void validatePassword(ActionRequest request);
	
	public abstract void modifyPassword(ActionRequest request);
	
	public abstract void feedback(ActionRequest request);
	
	public abstract void changeSocialInsuranceInfo(ActionRequest request);
	
	public abstract void unbindMail(ActionRequest request);
}
