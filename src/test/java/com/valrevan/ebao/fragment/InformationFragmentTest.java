package com.valrevan.ebao.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.valrevan.ebao.AppTestCase;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.huaian.R;

import org.junit.Test;

/** The news fragment ("资讯") that no screen hosts, in a short host of the kind the app uses. */
public class InformationFragmentTest extends AppTestCase {

	/** A host screen: the app's base screen with the fragment as its only content. */
	public static class Host extends BaseActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			FrameLayout frame = new FrameLayout(this);
			frame.setId(R.id.realtabcontent);
			setContentView(frame);
			getSupportFragmentManager().beginTransaction().add(R.id.realtabcontent, new InformationFragment()).commit();
		}
	}

	@Test
	public void showsItsTitleInAHost() {
		Host host = open(Host.class);
		assertEquals("资讯", text(host, R.id.tv_title));
	}
}
