/*
 * Sends feedback the way a screen would, through the user service, with a request built from the
 * content, app version, device model, screen size, system version and network. It then checks both
 * the server's answers and the records the server saved.
 */
package com.valrevan.ebao.personal.activity;

import static java.util.Arrays.asList;
import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;

import android.os.Build;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valrevan.ebao.login.activity.AccountTestCase;
import com.valrevan.ebao.util.AppUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.valrevan.app.user.UserRequests;
import cn.valrevan.app.user.UserService;

/**
 * Job 18: feedback. No screen in the tree sends it; the call is made here as a screen would, and
 * the server's data file must then hold it.
 */
public class FeedbackTest extends AccountTestCase {

	@Test
	public void theServerKeepsTheFeedbackOfTheUser() throws Exception {
		loggedIn("13805230801", password("801"));
		send(""); // nothing written: refused
		send("希望增加医保电子凭证的查询");
		// The empty content's answer comes first with its refusal code, then the real content's
		// answer with 0.
		assertEquals(asList("feedBack 30100", "feedBack 0"), answers.stream().filter(a -> a.startsWith("feedBack")).collect(toList()));
		JsonObject kept = null;
		// The last saved record with this content is kept; if none matches, kept stays null and
		// the next line fails the test.
		for (JsonElement f : saved("feedback")) {
			if ("希望增加医保电子凭证的查询".equals(f.getAsJsonObject().get("content").getAsString())) {
				kept = f.getAsJsonObject();
			}
		}
		assertEquals("A801", kept.get("account").getAsString());
		assertEquals("1.0.3", kept.get("app_ver").getAsString());
		assertEquals("480*800", kept.get("phone_screen").getAsString());
	}

	private static void send(String content) {
		UserService.getInstance().feedback(UserRequests.buildFeedbackRequest(content,
				AppUtils.getVersionName(RuntimeEnvironment.getApplication()), Build.MODEL, "480*800", Build.VERSION.RELEASE, "1", "1", "wifi"));
		waitForReplies();
	}
}
