/*
 * Tests the drawer's update entry against the app version stored in the server's data. When the
 * versions are equal, a toast reports it, and both the drawer and About show V1.0.3. When the
 * server's version is raised, the start-up check already shows the new-version text and a visible
 * badge. A click then opens a dialog with the new name and the change log.
 */
package com.valrevan.ebao.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.google.gson.JsonObject;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.AppTestCase;
import com.valrevan.ebao.personal.activity.AboutActivity;
import com.valrevan.ebao.view.BadgeView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Server;

/** Job 16: the update check of the drawer's "软件更新" against the server's version, and About. */
public class UpdateTest extends AppTestCase {

	@Test
	public void theSameVersionKeepsTheVersionTextAndSaysSo() {
		HomeActivity home = home();
		openDrawer(home);
		click(home, R.id.layout_update);
		waitFor("the answer", () -> "当前已是最新版本".equals(toast()));
		assertEquals("V1.0.3", text(home, R.id.tv_version));

		click(home, R.id.layout_about);
		AboutActivity about = next(AboutActivity.class);
		assertEquals("V1.0.3", text(about, R.id.tv_about_version));
	}

	@Test
	public void aNewerVersionOnTheServerShowsTheDotAndItsLog() {
		// Holds the server's old code and name for the finally block; an array is used because a
		// lambda cannot assign a local variable.
		String[] was = new String[2];
		Server.change(d -> {
			JsonObject app = d.getAsJsonObject("app");
			was[0] = app.get("version_code").getAsString();
			was[1] = app.get("version_name").getAsString();
			app.addProperty("version_code", "5");
			app.addProperty("version_name", "1.0.4");
		});
		try {
			HomeActivity home = home(); // the start-up check
			waitFor("the new version", () -> "新版本".equals(text(home, R.id.tv_version)));
			BadgeView dot = find(home.findViewById(R.id.layout_update), BadgeView.class);
			assertEquals(View.VISIBLE, dot.getVisibility());

			openDrawer(home);
			click(home, R.id.layout_update);
			// The dialog appears only after the server answers, so the test polls for it before
			// reading its title and message.
			waitFor("the new version's dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("发现新版本 V1.0.4", shadowOf(dialog).getTitle().toString());
			assertEquals("1. 优化社保缴费查询\n2. 修复已知问题", shadowOf(dialog).getMessage().toString());
		} finally {
			// Restoring in finally keeps a failed assertion from leaving version 5 in the server
			// data for later tests.
			Server.change(d -> {
				d.getAsJsonObject("app").addProperty("version_code", was[0]);
				d.getAsJsonObject("app").addProperty("version_name", was[1]);
			});
		}
	}
}
