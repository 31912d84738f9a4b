package com.valrevan.ebao.index;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.valrevan.ebao.AppTestCase;
import com.valrevan.ebao.convenient.activity.SiDicHtmlActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.index.activity.InformationListActivity;
import com.valrevan.ebao.index.activity.NewInformationListActivity;
import com.valrevan.ebao.index.fragment.ImpnewsFragment;
import com.valrevan.ebao123.std.docssinfo.dto.DocSsInfoListDTO.SsInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import backend.Server;

/** Job 20: news by category, in the news screen with three tabs and in the older two-tab screen. */
public class NewsListTest extends AppTestCase {

	static final List<String> IMPORTANT = asList("全市社保经办服务实现“一网通办”", "2027年度城乡居民医保集中缴费开始", "我市上调最低工资标准");
	static final List<String> COUNTIES = asList("涟水县举办春风行动招聘会", "盱眙县社保服务中心新址启用", "金湖县开展社保政策进企业活动");
	static final List<String> NOTICES = asList("关于元旦假期社保服务安排的通知", "关于开展2026年度社保待遇资格认证的公告", "社保卡服务网点调整公告");

	/** The titles of the news rows of a list, headers and footers left out. */
	static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof SsInfo) {
				titles.add(((SsInfo) item).getTitle());
			}
		}
		return titles;
	}

	@Test
	public void eachTabListsItsOwnNewsPagesAndOpensAnArticle() {
		// no screen of the app opens this one: started by its intent, as a host would
		NewInformationListActivity act = open(NewInformationListActivity.class);
		ListView important = (ListView) act.findViewById(R.id.impnews_listview);
		ListView counties = (ListView) act.findViewById(R.id.counties_listview);
		waitFor("the first two tabs", () -> titles(important).size() > 0 && titles(counties).size() > 0);
		click(act, R.id.tab_notice_eval_ll);
		ListView notices = (ListView) act.findViewById(R.id.notice_listview);
		waitFor("the notices", () -> titles(notices).size() > 0);
		// every tab received the replies of the others and kept only its own type
		assertEquals(IMPORTANT, titles(important));
		assertEquals(COUNTIES, titles(counties));
		assertEquals(NOTICES, titles(notices));

		// the next page starts at the rows shown; the row the server repeats is not shown twice
		ImpnewsFragment tab = (ImpnewsFragment) act.getSupportFragmentManager().getFragments().get(0);
		tab.onLoad();
		waitForReplies();
		assertEquals(IMPORTANT, titles(important));

		// row 1 is the first news item (row 0 is the pull-to-refresh header)
		notices.performItemClick(null, 1, 0);
		Intent article = nextIntent();
		assertEquals(SiDicHtmlActivity.class.getName(), article.getComponent().getClassName());
		assertEquals(NOTICES.get(0), article.getStringExtra("share_content"));
		assertEquals(true, article.getStringExtra("doc_url").endsWith("/docssinfo/detail.htm?id=N3001"));
	}

	@Test
	public void olderScreenSwitchesBetweenItsTwoTabs() {
		InformationListActivity act = open(InformationListActivity.class);
		ListView list = (ListView) act.findViewById(R.id.information_listview);
		waitFor("the news", () -> titles(list).size() > 0);
		assertEquals(IMPORTANT, titles(list));
		act.onLoad();
		waitForReplies();
		assertEquals(IMPORTANT, titles(list));

		click(act, R.id.btn_notice);
		waitFor("the second tab", () -> titles(list).equals(COUNTIES));
		list.performItemClick(null, 1, 0);
		Intent article = nextIntent();
		assertEquals(SiDicHtmlActivity.class.getName(), article.getComponent().getClassName());
		assertEquals(COUNTIES.get(0), article.getStringExtra("share_content"));
		assertEquals(true, article.getStringExtra("doc_url").endsWith("/docssinfo/detail.htm?id=N2001"));
	}

	@Test
	public void aPageThatFailsCanBeLoadedAgain() {
		Server.change(d -> {
			for (int i = 0; i < 40; i++) { // older county news, beyond the first page
				JsonObject n = new JsonObject();
				n.addProperty("id", "NX" + i);
				n.addProperty("type", "2");
				n.addProperty("title", "县区动态" + i);
				n.addProperty("date", "2019-01-01");
				n.addProperty("content", "");
				d.getAsJsonArray("news").add(n);
			}
		});
		try {
			NewInformationListActivity act = open(NewInformationListActivity.class);
			ListView counties = (ListView) act.findViewById(R.id.counties_listview);
			waitFor("the first page", () -> titles(counties).size() == 40);
			Server.reachable = false;
			scrollToEnd(counties);
			Server.reachable = true;
			scrollToEnd(counties);
			assertEquals(43, titles(counties).size());
		} finally {
			Server.change(d -> d.getAsJsonArray("news").asList().removeIf(n -> n.getAsJsonObject().get("id").getAsString().startsWith("NX")));
		}
	}
}
