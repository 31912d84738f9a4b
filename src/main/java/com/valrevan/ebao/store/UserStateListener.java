package com.valrevan.ebao.store;

import com.valrevan.ebao123.std.personal.dto.UserDTO;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;

/**
 * Told by UserStateNotifier when the logged-in user, the messages or the personal info change.
 */
public interface UserStateListener {

	/**
	 * action 1 = a user logged in or switched; any other value = logged out, user null.
	 */
	void onLoginStateChanged(int action, UserDTO user);

	void onMessageDTOChanged();

	void onMyInfoDTOChanged(MyInfoDTO myInfoDTO);
}
