/*
 * Tests the gesture lock for one logged-in person: turning it on by drawing a pattern twice,
 * changing it, and turning it off, the last two only after the login password is checked. draw
 * sends touch events across a 3×3 grid of points, record reads the person's switch record from the
 * local database, and afterPassword passes the password check. The test checks the screens' texts
 * together with the stored pattern, status and try count.
 */
package com.valrevan.ebao.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.gesture.ui.GestureEditActivity;
import com.valrevan.ebao.gesture.ui.GestureLockView;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.login.activity.AccountTestCase;
import com.valrevan.ebao.login.activity.CheckPasswordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.valrevan.app.sql.GreenDaoManager;
import cn.valrevan.app.sql.greendao.DbUserSwitch;

/** Job 11: the gesture lock turned on, changed and turned off (kept on the phone, per number). */
public class GesturePwdTest extends AccountTestCase {

	@Test
	public void turnsTheGestureOnChangesItAndTurnsItOff() {
		HomeActivity home = loggedIn("13805230801", password("801"));
		openDrawer(home);
		click(home, R.id.login_lay);
		AccountManagementActivity account = next(AccountManagementActivity.class);
		click(account, R.id.gesture_pwd_lay);
		GesturePwdActivity gesture = next(GesturePwdActivity.class);
		assertEquals("未开启", text(gesture, R.id.gesture_status_value));
		assertEquals(View.GONE, gesture.findViewById(R.id.btn_gesture_change).getVisibility());

		click(gesture, R.id.btn_gesture_switch); // on: draw it twice
		GestureEditActivity edit = next(GestureEditActivity.class);
		// Three points are refused because at least four are needed. Four points are accepted as
		// the first drawing, and a different second drawing is refused.
		draw(edit, 0, 1, 2);
		assertEquals("至少连接4个点，请重新绘制", text(edit, R.id.tv_gesture_tip));
		draw(edit, 0, 1, 2, 5);
		assertEquals("请再次绘制手势密码", text(edit, R.id.tv_gesture_tip));
		draw(edit, 0, 1, 2, 4);
		assertEquals("两次绘制不一致，请重新绘制", text(edit, R.id.tv_gesture_tip));
		// After the mismatch both drawings are made again, and only then is the pattern saved as
		// its points in order, here 0, 1, 2, 5 as "0125".
		draw(edit, 0, 1, 2, 5);
		draw(edit, 0, 1, 2, 5);
		assertTrue(edit.isFinishing());
		assertEquals("手势密码设置成功", toast());
		assertEquals("0125", record().getInputCode());
		idle();
		assertEquals("已开启", text(gesture, R.id.gesture_status_value));

		click(gesture, R.id.btn_gesture_change); // change: the password first
		edit = afterPassword(GestureEditActivity.class, "更换新手势密码");
		draw(edit, 3, 4, 5, 8);
		draw(edit, 3, 4, 5, 8);
		assertEquals("3458", record().getInputCode());
		back(gesture);
		assertEquals("已开启", text(account, R.id.gesture_pwd_value));

		click(account, R.id.gesture_pwd_lay); // off: the password first
		gesture = next(GesturePwdActivity.class);
		assertEquals("关闭手势密码", text(gesture, R.id.btn_gesture_switch));
		click(gesture, R.id.btn_gesture_switch);
		afterPassword(null, "关闭手势密码");
		// Turning the lock off sets status "0", empties the pattern and leaves five tries stored
		// for the number in the app's preferences.
		assertEquals("0", record().getGestureStatus());
		assertEquals("", record().getInputCode());
		assertEquals("未开启", text(gesture, R.id.gesture_status_value));
		assertEquals(5, RuntimeEnvironment.getApplication().getSharedPreferences("ebao_settings", Context.MODE_PRIVATE)
				.getInt("gesture_tries_3208801001", -1));
	}

	private static DbUserSwitch record() {
		return GreenDaoManager.getInstance(RuntimeEnvironment.getApplication()).loadUserSwitch("3208801001");
	}

	/** The password check of operation 10, then the screen it leads to (none when turning off). */
	private <T extends android.app.Activity> T afterPassword(Class<T> then, String what) {
		CheckPasswordActivity check = next(CheckPasswordActivity.class);
		assertEquals("为了您的账户安全，" + what + "前请先验证登录密码", text(check, R.id.tv_tip_top));
		type(check, R.id.et_check_phone_number, password("801"));
		click(check, R.id.btn_check_next);
		waitFor("the password check", check::isFinishing);
		// Turning the lock off opens no screen after the check, so null is returned.
		return then == null ? null : next(then);
	}

	/** A finger down on the first point, over the others, and up, as on the 3×3 grid. */
	private static void draw(GestureEditActivity edit, int... points) {
		GestureLockView view = (GestureLockView) edit.findViewById(R.id.gesture_lock_view);
		// The grid is square, with one third of the view's shorter side per cell, and is centred
		// in the view.
		float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i <= points.length; i++) {
			// The loop runs one step past the last point, so the up event repeats the last point's
			// position.
			int p = points[Math.min(i, points.length - 1)];
			float x = (view.getWidth() - 3 * cell) / 2 + cell * (p % 3 + 0.5f);
			// Point p sits in column p % 3 and row p / 3. Point 5, for example, is at column 2 and
			// row 1, so its centre is 2.5 cells across and 1.5 cells down from the grid's corner.
			float y = (view.getHeight() - 3 * cell) / 2 + cell * (p / 3 + 0.5f);
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// All events share one down time and are spaced 50 ms apart.
			MotionEvent e = MotionEvent.obtain(t, t + i * 50, action, x, y, 0);
			view.dispatchTouchEvent(e);
			e.recycle();
		}
		idle();
	}
}
