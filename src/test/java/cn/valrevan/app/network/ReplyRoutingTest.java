package cn.valrevan.app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.valrevan.ebao.AppTestCase;
import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.util.EncryptUtil;
import com.valrevan.ebao123.common.dto.BaseDTO2;
import com.valrevan.ebao123.std.personal.dto.UserDTO;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;

import org.junit.After;
import org.junit.Test;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import cn.valrevan.app.core.callback.ApiClientFactory;
import cn.valrevan.app.core.callback.CallBackListener;
import cn.valrevan.app.user.UserRequests;
import cn.valrevan.app.user.UserService;

/**
 * The reply routing every job rests on: a service posts through NetRequests, and the reply goes
 * through the shared registry to the registered screen (here a listener standing for one).
 */
public class ReplyRoutingTest extends AppTestCase {

	private final List<Object[]> replies = new ArrayList<Object[]>();

	private final CallBackListener screen = new CallBackListener() {
		@Override
		public void onStartCallBack(String requestName, String... params) {
		}

		@Override
		public void onResumeCallBack() {
		}

		@Override
		public void onFinishCallBack(String requestName, String resultCode, Object resultData, String... params) {
			replies.add(new Object[] { requestName, resultCode, resultData });
		}
	};

	@After
	public void unregister() {
		ApiClientFactory.getInstance().unregister(screen);
	}

	private Object[] reply(final String requestName) {
		waitFor(requestName, () -> find(requestName) != null);
		return find(requestName);
	}

	private Object[] find(String requestName) {
		for (Object[] r : replies) {
			if (r[0].equals(requestName)) {
				return r;
			}
		}
		return null;
	}

	/** Logs A1008 in with the given password through the real service. */
	private static void login(String password) {
		UserService.getInstance().login(UserRequests.buildLoginRequest("sunlei",
				EncryptUtil.encrypt(password).toUpperCase(), "4"));
	}

	@Test
	public void successReachesTheScreenWithItsDtoAndTheSessionCookieGoesWithTheNextCall() {
		UserService.getInstance().setCallBackListener(screen);
		login("Sl123456");
		Object[] r = reply("login");
		assertEquals("0", r[1]);
		assertEquals("孙磊", ((UserDTO) r[2]).getUserName());
		assertTrue(AndroidApplication.getCookie().startsWith("JSESSIONID="));

		// The backend finds the person only by the session cookie.
		UserService.getInstance().getUserInfo(UserRequests.buildMyInfoRequest());
		r = reply("getMyUserInfo");
		assertEquals("0", r[1]);
		assertEquals("孙磊", ((MyInfoDTO) r[2]).getUser_name());
	}

	@Test
	public void aFailureCodeStillDeliversTheDto() {
		UserService.getInstance().setCallBackListener(screen);
		login("wrong-1");
		Object[] r = reply("login");
		assertEquals("25008", r[1]);
		assertEquals("4", ((BaseDTO2) r[2]).getData());
		replies.clear();
		login("Sl123456"); // a good login starts the count again for the next run
		assertEquals("0", reply("login")[1]);
	}

	@Test
	public void aRefusedConnectionDeliversNoNetwork() throws Exception {
		int closed;
		try (ServerSocket s = new ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		UserService users = UserService.getInstance();
		users.setCallBackListener(screen);
		NetRequests.send("http://127.0.0.1:" + closed + "/portal/port.htm", "getMyUserInfo",
				UserRequests.buildMyInfoRequest(), users, MyInfoDTO.class);
		Object[] r = reply("getMyUserInfo");
		assertEquals(UrlConfig.NO_NETWORK_KEY, r[1]);
		assertNotNull(r[2]);
	}
}
