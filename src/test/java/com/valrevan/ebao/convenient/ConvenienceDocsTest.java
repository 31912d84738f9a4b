/*
 * Tests the convenience screens that list documents: work guides, policies, common questions,
 * knowledge search and the handbook. Each screen's list is read back as Doc titles. publish() adds
 * n generated documents to the server's docs array with ids starting KX. unpublish() runs after
 * every test and removes every such document, so each test sees only the seeded documents plus its
 * own. search() waits for replies before returning, so callers can read the list at once. Most
 * assertions compare against POLICIES and QUESTIONS, the seeded titles in the order the screens
 * show them.
 */
package com.valrevan.ebao.convenient;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.base.BrowserActivity;
import com.valrevan.ebao.convenient.activity.AddProblemActivity;
import com.valrevan.ebao.convenient.activity.KnowledgeSearchActivity;
import com.valrevan.ebao.convenient.activity.NewPolicyLawQueryActivity;
import com.valrevan.ebao.convenient.activity.PolicyLawQueryActivity;
import com.valrevan.ebao.convenient.activity.ProblemActivity;
import com.valrevan.ebao.convenient.activity.ProblemHuaiAnActivity;
import com.valrevan.ebao.convenient.activity.ProblemListActivity;
import com.valrevan.ebao.convenient.activity.SiDicHtmlActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.view.ExpandTabView;
import com.valrevan.ebao123.std.docss.dto.DocSsListDTO.Doc;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;

import backend.Server;

/** Jobs 55 to 60: work guides, policies, common questions, asking a question, knowledge search, the handbook. */
public class ConvenienceDocsTest extends ConvenienceTestCase {

	/**
	 * Seeded titles in screen order; the filter tests assert sublists of these, so both the order
	 * and the positions matter.
	 */
	static final List<String> POLICIES = asList("关于调整退休人员基本养老金的通知", "城乡居民医疗保险门诊统筹实施办法", "门诊慢性病待遇管理办法", "生育保险待遇支付规定");
	static final List<String> QUESTIONS = asList("失业后医保怎么办？", "医保个人账户可以用来做什么？", "社保卡丢了怎么办？", "养老保险缴费满15年后还要继续缴吗？");

	private static List<String> titles(Activity act, int list) {
		// Maps the list's rows to their titles through names() and Doc::getTitle, keeping row
		// order.
		return names((ListView) act.findViewById(list), Doc::getTitle);
	}

	/** Types a keyword in the title bar's search box and presses the search key. */
	private static void search(Activity act, String keyword) {
		EditText box = (EditText) act.findViewById(R.id.searchEt);
		box.setText(keyword);
		// Fires the search action on the box directly, as the keyboard's search key would.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitForReplies();
	}

	/** An operator publishes n more documents of a type, older than the others, until the test ends. */
	private static void publish(String type, int n) {
		Server.change(d -> {
			for (int i = 0; i < n; i++) {
				JsonObject doc = new JsonObject();
				// Every generated id starts with KX, which is what unpublish() matches; for
				// example publish("FILETYPE3", 2) adds KX0 and KX1, titled "FILETYPE3 文件0" and
				// "FILETYPE3 文件1".
				doc.addProperty("id", "KX" + i);
				doc.addProperty("title", type + " 文件" + i);
				// The fixed early date puts these rows after the seeded ones, which the tests rely
				// on when they check that the first four titles are still POLICIES.
				doc.addProperty("time", "2019-01-01");
				doc.addProperty("labels", type);
				doc.addProperty("content", "");
				d.getAsJsonArray("docs").add(doc);
			}
		});
	}

	@After
	public void unpublish() {
		// Gson's asList() is a view backed by the array, so removeIf deletes from the server data
		// itself, including KX ids that were added more than once.
		Server.change(d -> d.getAsJsonArray("docs").asList().removeIf(doc -> doc.getAsJsonObject().get("id").getAsString().startsWith("KX")));
	}

	/**
	 * Opens a screen with the siDic extra; the tests pass "policyLaw" to open the policy lists
	 * directly.
	 */
	private static Intent siDic(Class<?> cls, String siDic) {
		return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("siDic", siDic);
	}

	@Test
	public void workGuidesAreListedSearchedAndRead() {
		convenienceRow(launchHome(), R.drawable.convenient_icon_guide);
		NewPolicyLawQueryActivity act = next(NewPolicyLawQueryActivity.class);
		assertEquals(asList("异地就医备案办事指南", "职工基本养老保险待遇申领办事指南", "失业保险金申领办事指南", "工伤认定申请办事指南"),
				titles(act, R.id.listview));
		// A single space gets the same keyword prompt as the empty search in
		// searchTheKnowledgeBase.
		search(act, " ");
		assertEquals("请输入关键字", toast());
		search(act, "失业");
		assertEquals(asList("失业保险金申领办事指南"), titles(act, R.id.listview));

		((ListView) act.findViewById(R.id.listview)).performItemClick(null, 0, 0);
		// Tapping the only remaining row opens a detail page whose URL ends with that guide's id,
		// K1003.
		assertTrue(page(next(SiDicHtmlActivity.class)).endsWith("/docss/detail.htm?docSsId=K1003"));
	}

	@Test
	public void policiesInTheBrowserAndInTheNativeScreensWithFilters() {
		convenienceRow(launchHome(), R.drawable.convenient_icon_regulation);
		// This entry opens the policy page in the browser; the native screens below are opened
		// directly by intent.
		assertEquals("http://service.example/app/html/convenient/loreRuleList.html", page(next(BrowserActivity.class)));

		PolicyLawQueryActivity act = open(PolicyLawQueryActivity.class, siDic(PolicyLawQueryActivity.class, "policyLaw"));
		assertEquals(POLICIES, titles(act, R.id.policy_law_content_listview));
		ExpandTabView bar = (ExpandTabView) act.findViewById(R.id.expandtab_view);
		// Row 2 of the first tab narrows the list to the second and third of POLICIES.
		find(openTab(bar, 0), ListView.class).performItemClick(null, 2, 0); // 医疗保险
		waitForReplies();
		assertEquals(POLICIES.subList(1, 3), titles(act, R.id.policy_law_content_listview));
		// A second filter narrows those two policies to one.
		pickOptions(bar, 1, 1, -1, -1); // 参保人员类别: 职工
		assertEquals(asList("门诊慢性病待遇管理办法"), titles(act, R.id.policy_law_content_listview));

		// 46 policies: a page of 40, and "load more" brings the other 6
		publish("FILETYPE1", 42);
		NewPolicyLawQueryActivity byDic = open(NewPolicyLawQueryActivity.class, siDic(NewPolicyLawQueryActivity.class, "policyLaw"));
		assertEquals(POLICIES, titles(byDic, R.id.listview).subList(0, 4));
		assertEquals(40, titles(byDic, R.id.listview).size());
		byDic.onLoad();
		waitForReplies();
		// Distinct titles are counted, so a page that repeated earlier rows would fall short of 4
		// + 42 = 46.
		assertEquals(46, new HashSet<String>(titles(byDic, R.id.listview)).size());
	}

	@Test
	public void commonQuestionsInTheBrowserFilteredAndPicked() {
		convenienceRow(launchHome(), R.drawable.convenient_icon_problem);
		assertEquals("http://service.example/app/html/convenient/loreQTerm.html", page(next(BrowserActivity.class)));

		ProblemActivity problems = open(ProblemActivity.class);
		assertEquals(QUESTIONS, titles(problems, R.id.listview));
		// Row 2 of the first filter tab keeps the first two questions.
		find(openTab((ExpandTabView) problems.findViewById(R.id.btn_filter), 0), ListView.class).performItemClick(null, 2, 0);
		waitForReplies();
		assertEquals(QUESTIONS.subList(0, 2), titles(problems, R.id.listview));

		ProblemHuaiAnActivity form = open(ProblemHuaiAnActivity.class);
		click(form, R.id.second_classify_lay);
		// The second category is refused until a first category is chosen.
		assertEquals("请先选择一级分类", toast());
		choose(form, R.id.first_classify_lay, 2);
		assertEquals("医疗保险", text(form, R.id.value_first_classify));
		click(form, R.id.btn_problem_query);
		ProblemListActivity list = next(ProblemListActivity.class);
		assertEquals(QUESTIONS.subList(0, 2), titles(list, R.id.problem_listView));
		ListView rows = (ListView) list.findViewById(R.id.problem_listView);
		// Unlike the other lists, this click passes a real row view with position and id 1; the
		// second question's detail ends with K1010.
		rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
		assertTrue(page(next(SiDicHtmlActivity.class)).endsWith("/docss/detail.htm?docSsId=K1010"));

		// 49 questions: "load more" goes on after a page of 40, and of 20 in the picked list
		publish("FILETYPE3", 45);
		// 4 seeded + 45 = 49 questions, so after a page of 40 one onLoad() must add the other 9.
		ProblemActivity all = open(ProblemActivity.class);
		assertEquals(40, titles(all, R.id.listview).size());
		all.onLoad();
		waitForReplies();
		assertEquals(49, new HashSet<String>(titles(all, R.id.listview)).size());
		// Row 0 (all categories) on the form that is still open lists the questions 20 at a time,
		// so one onLoad() gives 40 distinct titles out of the 49.
		choose(form, R.id.first_classify_lay, 0); // 全部
		click(form, R.id.btn_problem_query);
		ProblemListActivity picked = next(ProblemListActivity.class);
		assertEquals(20, titles(picked, R.id.problem_listView).size());
		picked.onLoad();
		waitForReplies();
		assertEquals(40, new HashSet<String>(titles(picked, R.id.problem_listView)).size());
	}

	@Test
	public void aFilterPickedAfterLoadMoreShowsOnlyItsRows() {
		launchHome(); // the filters come from the start's stored config
		// The more rows are loaded before the filter is picked; the filtered list must then hold
		// only the two matching questions, not the 49 loaded rows.
		publish("FILETYPE3", 45);
		ProblemActivity problems = open(ProblemActivity.class);
		problems.onLoad();
		waitForReplies();
		find(openTab((ExpandTabView) problems.findViewById(R.id.btn_filter), 0), ListView.class).performItemClick(null, 2, 0); // 医疗保险
		waitForReplies();
		assertEquals(QUESTIONS.subList(0, 2), titles(problems, R.id.listview));

		publish("FILETYPE1", 42);
		NewPolicyLawQueryActivity policies = open(NewPolicyLawQueryActivity.class, siDic(NewPolicyLawQueryActivity.class, "policyLaw"));
		policies.onLoad();
		waitForReplies();
		// This filter matches no policy, so after the more pages have loaded the list must be
		// empty.
		pickOptions((ExpandTabView) policies.findViewById(R.id.btn_filter), 0, -1, 1); // 机构类别: 综合医院
		assertEquals(asList(), titles(policies, R.id.listview));
	}

	@Test
	public void aNewQuestionIsCheckedAndClosesWithoutSending() {
		launchHome(); // the areas come with the global configuration
		AddProblemActivity act = open(AddProblemActivity.class);
		// Errors are reported one at a time: the Latin-letter name is refused first, then the
		// missing area, then the two-character question, which is under the eight-character
		// minimum.
		type(act, R.id.et_problem_name, "zhang");
		type(act, R.id.et_problem_idnum, "320802198503120010");
		type(act, R.id.et_problem_phone, "13805230001");
		type(act, R.id.et_problem_question, "补卡");
		click(act, R.id.btn_add_problem);
		assertEquals("姓名格式不正确，请重新输入", toast());
		type(act, R.id.et_problem_name, "张伟");
		click(act, R.id.btn_add_problem);
		assertEquals("请选择您所在的地区", toast());
		choose(act, R.id.et_problem_area, 0);
		click(act, R.id.btn_add_problem);
		assertEquals("请输入您的问题，至少8个字以上", toast());
		assertFalse(act.isFinishing());

		type(act, R.id.et_problem_question, "社保卡丢了以后去哪里补办？");
		// The request log is cleared just before the valid submit, so the empty check covers only
		// that click: the form closes without sending anything.
		requests.clear();
		click(act, R.id.btn_add_problem);
		assertTrue(act.isFinishing());
		assertTrue("no request was sent", requests.isEmpty());
	}

	@Test
	public void searchTheKnowledgeBase() {
		HomeActivity home = launchHome();
		tab(home, 2);
		click(home, R.id.facpeople_topview4);
		KnowledgeSearchActivity act = next(KnowledgeSearchActivity.class);
		search(act, "");
		assertEquals("请输入关键字", toast());
		search(act, "医保");
		assertEquals(QUESTIONS.subList(0, 2), titles(act, R.id.listview));
		// One keyword matches across types: two policy-type documents and one question are
		// returned together.
		search(act, "养老");
		assertEquals(asList("关于调整退休人员基本养老金的通知", "职工基本养老保险待遇申领办事指南", "养老保险缴费满15年后还要继续缴吗？"),
				titles(act, R.id.listview));

		((ListView) act.findViewById(R.id.listview)).performItemClick(null, 0, 0);
		SiDicHtmlActivity doc = next(SiDicHtmlActivity.class);
		assertTrue(page(doc).endsWith("/docss/detail.htm?docSsId=K1005"));
		// Going back returns to the search screen, so search() can reuse act.
		back(doc);

		// 15 documents: a page of 10, and "load more" brings the other 5
		publish("FILETYPE3", 15);
		// The keyword is in all 15 generated titles; a page holds 10, and 15 distinct titles after
		// onLoad() show that the other 5 arrived.
		search(act, "文件");
		assertEquals(10, titles(act, R.id.listview).size());
		act.onLoad();
		waitForReplies();
		assertEquals(15, new HashSet<String>(titles(act, R.id.listview)).size());
	}

	@Test
	public void theHandbookOpensAndTheOtherTopItemsAreNotReady() {
		HomeActivity home = launchHome();
		convenienceRow(home, R.drawable.con_icon_rsybt);
		// The handbook row opens its page in SiDicHtmlActivity rather than the browser.
		assertEquals("http://portal.example/ggfw/zlzt/rsybt/bz/list.html", page(next(SiDicHtmlActivity.class)));
		click(home, R.id.facpeople_topview1);
		assertEquals("正在建设中...", toast());
		// A null nextIntent() shows that the under-construction item started no activity.
		assertNull(nextIntent());
	}
}
