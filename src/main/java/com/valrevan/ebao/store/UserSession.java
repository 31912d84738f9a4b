package com.valrevan.ebao.store;

import com.valrevan.ebao.b.dto.CodeEntry;
import com.valrevan.ebao123.std.personal.dto.UserDTO;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;

/**
 * The logged-in user, held in memory for the life of the process. A null user means nobody is
 * logged in. Setting or clearing the user or the personal info tells UserStateNotifier.
 */
public class UserSession {

	private static UserSession instance;

	private UserDTO userDto;
	private MyInfoDTO myInfoDto;

	/**
	 * Login name, upper-case password hash and login type of the last login. Kept by clearSession,
	 * so the login screen can fill in the name again.
	 */
	private CodeEntry loginKey;

	/**
	 * 1 = password login. Kept by clearSession.
	 */
	private int loginMode;

	/**
	 * Wrong password tries in a row.
	 */
	private int frequency;

	private final LoginCache loginCache = new LoginCache();

	private UserSession() {
	}

	public static synchronized UserSession getInstance() {
		if (instance == null) {
			instance = new UserSession();
		}
		return instance;
	}

	public UserDTO getUserDto() {
		return userDto;
	}

	/**
	 * A login or a switch of user: the listeners get action 1.
	 */
	public void setUserDto(UserDTO userDto) {
		this.userDto = userDto;
		UserStateNotifier.getInstance().notifyLoginStateChanged(1, userDto);
	}

	public MyInfoDTO getMyInfoDto() {
		return myInfoDto;
	}

	public void setMyInfoDto(MyInfoDTO myInfoDto) {
		this.myInfoDto = myInfoDto;
		UserStateNotifier.getInstance().notifyMyInfoChanged(myInfoDto);
	}

	/**
	 * Logs out: the user and the personal info go, the login key and login mode stay.
	 */
	public void clearSession() {
		userDto = null;
		myInfoDto = null;
		UserStateNotifier.getInstance().notifyLoginStateChanged(0, null);
		UserStateNotifier.getInstance().notifyMyInfoChanged(null);
	}

	public CodeEntry getLoginKey() {
		return loginKey;
	}

	public void setLoginKey(CodeEntry loginKey) {
		this.loginKey = loginKey;
	}

	public int getLoginMode() {
		return loginMode;
	}

	public void setLoginMode(int loginMode) {
		this.loginMode = loginMode;
	}

	public int getFrequency() {
		return frequency;
	}

	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}

	public LoginCache getLoginCache() {
		return loginCache;
	}

	/**
	 * What the registration steps have entered so far.
	 */
	public static class LoginCache {

		private String realName;
		private String idNum;
		private String siPhoneNum;
		private String phone;

		public LoginCache setRealName(String realName) {
			this.realName = realName;
			return this;
		}

		public LoginCache setIdNum(String idNum) {
			this.idNum = idNum;
			return this;
		}

		public LoginCache setSiPhoneNum(String siPhoneNum) {
			this.siPhoneNum = siPhoneNum;
			return this;
		}

		public void savePhone(String phone) {
			this.phone = phone;
		}
	}
}
