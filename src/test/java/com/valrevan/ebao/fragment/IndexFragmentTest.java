package com.valrevan.ebao.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valrevan.ebao.AppTestCase;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.base.BrowserActivity;
import com.valrevan.ebao.convenient.activity.SiDicHtmlActivity;
import com.valrevan.ebao.hall.activity.TotalBasicInfoActivity;
import com.valrevan.ebao.hall.activity.TotalSIPaymentQueryActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao123.std.docssinfo.dto.DocSsInfoListDTO.SsInfo;

import org.junit.Test;

import java.util.Collection;

import backend.Server;
import cn.valrevan.app.network.UrlConfig;

/** Job 19: the home tab's banners and latest news, from the app's start. */
public class IndexFragmentTest extends AppTestCase {

	@Test
	public void homeShowsBannersAndLatestNewsAndOpensThem() {
		HomeActivity home = launchHome();
		ListView news = (ListView) home.findViewById(R.id.index_recommend_listview);
		ViewPager banners = find(home.findViewById(R.id.ad_view), ViewPager.class);
		waitFor("news and banners", () -> news.getAdapter().getCount() > 0 && banners.getAdapter().getCount() > 0);

		// the important news (type 1) only, newest first, and the position-5 banners only
		assertEquals(3, news.getAdapter().getCount());
		SsInfo first = (SsInfo) news.getAdapter().getItem(0);
		assertEquals("全市社保经办服务实现“一网通办”", first.getTitle());
		assertEquals(3, banners.getAdapter().getCount());
		waitFor("the banner images", () -> {
			Collection<String> keys = ImageLoader.getInstance().getMemoryCache().keys();
			return keys.toString().contains(UrlConfig.IMAGE_URL.replace("{image_id}", "IMG1003"));
		});

		news.performItemClick(null, 0, 0);
		Intent article = nextIntent();
		assertEquals(SiDicHtmlActivity.class.getName(), article.getComponent().getClassName());
		assertEquals(first.getUrl(), article.getStringExtra("doc_url"));
		assertEquals(first.getTitle(), article.getStringExtra("share_content"));
		assertTrue(article.getBooleanExtra("isShare", false));

		click(home, R.id.btn_index_more);
		assertEquals("http://wx.example/wx/html/convenient/hsdynamics1.html", nextIntent().getStringExtra("doc_url"));

		// a banner without a link opens nothing; one with a link opens it in the browser
		banners.getChildAt(1).performClick();
		assertNull(nextIntent());
		banners.setCurrentItem(0, false);
		idle();
		banners.getChildAt(0).performClick();
		BrowserActivity browser = next(BrowserActivity.class);
		assertTrue(browser.getIntent().getStringExtra(BrowserActivity.BROWSER_URL).endsWith("/docssinfo/detail.htm?id=N1001"));
	}

	/** The office merges one of the person's numbers into another while she is signed in. */
	private static void merge(String number, String into) {
		Server.change(d -> d.getAsJsonArray("insurance").forEach(i -> {
			String n = i.getAsJsonObject().get("p_mi_id").getAsString();
			if (n.equals(number) || n.equals(into)) {
				i.getAsJsonObject().addProperty("merged_into", n.equals(number) ? into : "");
			}
		}));
	}

	@Test
	public void eachMergedNumberNoticeLeadsToItsOwnQuery() {
		HomeActivity home = loggedIn("lixiuying", "Lxy12345"); // on 3208003003 once the login has checked
		AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.index_module_gridview);
		try {
			merge("3208003003", "3208000009");
			tap(grid, 0); // 社保信息
			waitForReplies();
			clickInDialog(R.id.know_report_btn);
			assertEquals(TotalBasicInfoActivity.class.getName(), nextIntent().getComponent().getClassName());
			merge("3208000009", "3208003003");
			tap(grid, 1); // 参保缴费查询
			waitForReplies();
			clickInDialog(R.id.know_report_btn);
			assertEquals(TotalSIPaymentQueryActivity.class.getName(), nextIntent().getComponent().getClassName());
		} finally { // the data as it was: her old number merged into the new one, her account on the old
			merge("3208000009", "3208003003");
			oldNumberBack();
		}
	}
}
