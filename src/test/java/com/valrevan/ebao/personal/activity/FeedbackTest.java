package com.valrevan.ebao.personal.activity;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.login.activity.AccountTestCase;
import com.valrevan.ebao.util.EncryptUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.valrevan.app.core.callback.ApiClientFactory;
import cn.valrevan.app.core.callback.CallBackListener;
import cn.valrevan.app.user.UserRequests;
import cn.valrevan.app.user.UserService;

/**
 * Job 18: feedback. No screen in the tree sends it; the call is made here as a screen would, and
 * the server's data file must then hold it.
 */
public class FeedbackTest extends AccountTestCase {

	private final List<String> codes = new ArrayList<String>();
	private final CallBackListener screen = new CallBackListener() {
		public void onStartCallBack(String requestName, String... params) {
		}

		public void onResumeCallBack() {
		}

		public void onFinishCallBack(String requestName, String resultCode, Object resultData, String... params) {
			if ("feedBack".equals(requestName)) {
				codes.add(resultCode);
			}
		}
	};

	@Test
	public void theServerKeepsTheFeedbackOfTheUser() throws Exception {
		HomeActivity home = home();
		login(home, "13805230801", password("801"));
		UserService service = UserService.getInstance();
		service.setCallBackListener(screen);
		try {
			send(service, ""); // nothing written: refused
			waitFor("the refusal", () -> codes.size() == 1);
			assertEquals("30100", codes.get(0));
			send(service, "希望增加医保电子凭证的查询");
			waitFor("the answer", () -> codes.size() == 2);
			assertEquals("0", codes.get(1));
		} finally {
			ApiClientFactory.getInstance().unregister(screen);
		}
		JsonObject kept = null;
		String data = new String(Files.readAllBytes(new File("target/server-data.json").toPath()), StandardCharsets.UTF_8);
		for (JsonElement f : JsonParser.parseString(data).getAsJsonObject().getAsJsonArray("feedback")) {
			if ("希望增加医保电子凭证的查询".equals(f.getAsJsonObject().get("content").getAsString())) {
				kept = f.getAsJsonObject();
			}
		}
		assertEquals("A801", kept.get("account").getAsString());
		assertEquals("1.0.3", kept.get("app_ver").getAsString());
		assertEquals("480*800", kept.get("phone_screen").getAsString());
	}

	private static void send(UserService service, String content) {
		service.feedback(UserRequests.buildFeedbackRequest(content, EncryptUtil.getAppVersion(RuntimeEnvironment.getApplication()),
				Build.MODEL, "480*800", Build.VERSION.RELEASE, "1", "1", "wifi"));
	}
}
