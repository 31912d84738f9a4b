package com.valrevan.ebao.convenient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;

import com.valrevan.ebao.AppTestCase;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.convenient.activity.SiDicHtmlActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.util.FontSizeUtils;
import com.valrevan.ebao123.std.docssinfo.dto.DocSsInfoListDTO.SsInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** Job 21: read an article in the app's browser, at the chosen font size, and share it. */
public class SiDicHtmlActivityTest extends AppTestCase {

	@Test
	public void readAndShareANewsArticle() {
		FontSizeUtils.saveFontSize(RuntimeEnvironment.getApplication(), 3);
		HomeActivity home = launchHome();
		ListView news = (ListView) home.findViewById(R.id.index_recommend_listview);
		waitFor("the news", () -> news.getAdapter().getCount() > 0);
		SsInfo item = (SsInfo) news.getAdapter().getItem(0);
		news.performItemClick(null, 0, 0);

		SiDicHtmlActivity act = next(SiDicHtmlActivity.class);
		WebView web = (WebView) act.findViewById(R.id.webview);
		assertEquals(item.getUrl(), shadowOf(web).getLastLoadedUrl());
		assertEquals(WebSettings.TextSize.LARGEST, web.getSettings().getTextSize());
		ShadowWebView page = loaded(act);

		click(act, R.id.rightBtn);
		Intent send = nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(item.getTitle() + " " + item.getUrl(), send.getStringExtra(Intent.EXTRA_TEXT));

		// a second article opened over this one and closed again leaves this page its own history
		back(open(SiDicHtmlActivity.class, new Intent(RuntimeEnvironment.getApplication(), SiDicHtmlActivity.class)
				.putExtra("doc_url", item.getUrl())));
		// a link followed in the page: Back walks the page history first, then leaves
		page.pushEntryToHistory(item.getUrl());
		page.pushEntryToHistory(item.getUrl() + "&page=2");
		act.onBackPressed();
		assertEquals(1, page.getGoBackInvocations());
		assertFalse(act.isFinishing());
		act.onBackPressed();
		assertTrue(act.isFinishing());
	}
}
