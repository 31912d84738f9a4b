/*
 * Visits the information screens reached from the home module grid and from the hall's employment
 * and other pages. These are start-up projects and policies, training classes and news,
 * arbitration notices, exam pages and entries still under construction. loaded waits until a list
 * has data rows. fetch requests a detail page's URL over HTTP, so its text is checked against the
 * server's answer rather than the app's rendering. Each test starts from launchHome, and back
 * closes a screen before the next tap on the page below it.
 */
package com.valrevan.ebao.hall.activity.employment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.base.BrowserActivity;
import com.valrevan.ebao.convenient.activity.SiDicHtmlActivity;
import com.valrevan.ebao.huaian.R;

import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Jobs 45-50: start-up information, training classes and news, arbitration notices, exam and employment news pages. */
public class InformationTest extends EmploymentTestCase {

	/** The list of a screen once its rows came. */
	private static ListView loaded(Activity screen, int listId) {
		ListView list = (ListView) screen.findViewById(listId);
		// dataRows leaves out header and footer views, so a list holding only a footer does not
		// count as loaded.
		waitFor("the rows", () -> dataRows(list) > 0);
		return list;
	}

	/** What the server answers for a page, as a browser would fetch it. */
	private static String fetch(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// Any status other than 200 fails the test before the body is read.
		assertEquals(200, c.getResponseCode());
		try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// body as one token. An empty body would make next() throw NoSuchElementException.
			return s.useDelimiter("\\A").next();
		}
	}

	@Test
	public void startUpPoliciesNewsAndProjects() throws Exception {
		HomeActivity home = launchHome();
		// Index 5 of the home module grid opens the project search, and index 4 below opens the
		// news page in a BrowserActivity.
		tap(home, R.id.index_module_gridview, 5);
		EntrepreneuriaActivity projects = next(EntrepreneuriaActivity.class);
		assertEquals("创业项目查询", text(projects, R.id.tv_title));
		ListView rows = loaded(projects, R.id.lv_busi_Info);
		assertEquals(2, dataRows(rows));
		assertEquals("农产品网店项目", text(row(rows, 0), R.id.tv_content));
		back(projects);

		tap(home, R.id.index_module_gridview, 4);
		BrowserActivity news = next(BrowserActivity.class);
		assertTrue(page(news).contains("/News/NewsMore.aspx?parent="));
		back(news);

		hall(home, R.id.tab_hall_employment_ll);
		tap(home, R.id.hall_gridview_employment, 4);
		// The fifth employment entry only answers with this toast.
		assertEquals("正在建设中...", toast());
		tap(home, R.id.hall_gridview_carveout, 0);
		EntrepreneuriaActivity policies = next(EntrepreneuriaActivity.class);
		ListView policy = loaded(policies, R.id.lv_busi_Info);
		assertEquals("创业担保贷款政策解读", text(row(policy, 0), R.id.tv_content));
		tap(policy, 0);
		String url = page(next(SiDicHtmlActivity.class));
		// Detail pages live on the employment server named by the ebao.employment.url system
		// property. Policy links use action 17202 followed by further parameters; training news
		// below uses action 17304 with only the item id.
		assertTrue(url.startsWith(System.getProperty("ebao.employment.url") + "/port.htm?action=17202&"));
		assertTrue(fetch(url).contains("符合条件的个人创业者可申请最高50万元创业担保贷款"));
	}

	@Test
	public void trainingClassesAndOneClass() {
		HomeActivity home = launchHome();
		hall(home, R.id.tab_hall_employment_ll);
		tap(home, R.id.hall_gridview_train, 0);
		OpenClassActivity classes = next(OpenClassActivity.class);
		ListView rows = loaded(classes, R.id.lv_open_class);
		assertEquals(3, dataRows(rows));
		assertEquals("电子商务师培训班", text(row(rows, 1), R.id.tv_training_class));
		tap(rows, 1);
		TrainDeatilActivity detail = next(TrainDeatilActivity.class);
		// The class details load after the screen opens, so the name is awaited before the other
		// fields are read.
		waitFor("the class", () -> text(detail, R.id.tv_train_class_name).length() > 0);
		assertEquals("2027-01-05到2027-02-28", text(detail, R.id.tv_date_range));
		assertEquals("90课时", text(detail, R.id.tv_class_hour));
		assertEquals("35人", text(detail, R.id.tv_train_count));
	}

	@Test
	public void trainingNews() throws Exception {
		HomeActivity home = launchHome();
		hall(home, R.id.tab_hall_employment_ll);
		tap(home, R.id.hall_gridview_train, 1);
		TrainInfoActivity news = next(TrainInfoActivity.class);
		ListView rows = loaded(news, R.id.lv_train_info);
		assertEquals("育婴员培训班顺利结业", text(row(rows, 0), R.id.tv_content));
		assertEquals("2026-12-11", text(row(rows, 0), R.id.tv_data));
		// The third news row is opened, and its URL must match the expected one exactly, down to
		// the id TN1002.
		tap(rows, 2);
		String url = page(next(SiDicHtmlActivity.class));
		assertEquals(System.getProperty("ebao.employment.url") + "/port.htm?action=17304&id=TN1002", url);
		assertTrue(fetch(url).contains("可申领技能提升补贴"));
	}

	@Test
	public void arbitrationNoticesAndExamPages() throws Exception {
		HomeActivity home = launchHome();
		hall(home, R.id.tab_hall_other_ll);
		tap(home, R.id.hall_gridview_labour, 0);
		ArbitrAnnounceActivity notices = next(ArbitrAnnounceActivity.class);
		ListView rows = loaded(notices, R.id.lv_train_info);
		assertEquals(4, dataRows(rows));
		assertEquals("仲裁文书送达公告", text(row(rows, 2), R.id.tv_content));
		tap(rows, 2);
		SiDicHtmlActivity notice = next(SiDicHtmlActivity.class);
		// The notice text is fetched straight from the URL the SiDicHtmlActivity was given.
		assertTrue(fetch(page(notice)).contains("现依法公告送达仲裁裁决书"));
		back(notice);
		back(notices);

		tap(home, R.id.hall_gridview_examination, 1);
		BrowserActivity exam = next(BrowserActivity.class);
		// The second exam entry opens the exam information page for exam code 302 in the browser
		// screen.
		assertTrue(page(exam).endsWith("/News/ExamInfo.aspx?examcode=302"));
		back(exam);
		tap(home, R.id.hall_gridview_selection, 0);
		// Like the fifth employment entry, the first selection entry only shows the
		// under-construction toast.
		assertEquals("正在建设中...", toast());
	}
}
