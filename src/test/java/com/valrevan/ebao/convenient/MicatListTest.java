/*
 * Tests the catalogue screen in its three kinds, each opened from a convenience row with its own
 * icon, and the cache it keeps. The names helper reads only the group rows of the expandable list.
 * One test searches the drugs and opens one. Another adds twenty drugs so that a second page
 * exists, then reads both pages back with the server unreachable. A third shows the cached list
 * and drug detail after the server stops answering. Data edits are undone in finally blocks.
 */
package com.valrevan.ebao.convenient;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.google.gson.JsonParser;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.convenient.activity.DrugDetailsActivity;
import com.valrevan.ebao.convenient.activity.MicatListActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao123.std.micat.dto.MiCatListDTO.MiCat;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.Server;

/** Job 54: the drug, treatment-item and material catalogue, searched, with the drug detail; and its cache. */
public class MicatListTest extends ConvenienceTestCase {

	/**
	 * The six drug names in list order; a search for capsules returns the first three.
	 */
	static final List<String> DRUGS = asList("阿莫西林胶囊", "布洛芬缓释胶囊", "头孢克洛胶囊", "复方丹参滴丸", "板蓝根颗粒", "人参");

	/**
	 * Counts group rows only, never the children of the expandable list, and casts each group to
	 * MiCat.
	 */
	private static List<String> names(MicatListActivity act) {
		ExpandableListAdapter adapter = ((ExpandableListView) act.findViewById(R.id.listview)).getExpandableListAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			names.add(((MiCat) adapter.getGroup(i)).getMiItemName());
		}
		return names;
	}

	private MicatListActivity catalogue(HomeActivity home, int icon) {
		// Each call taps the convenience tab again, so one home activity opens all three
		// catalogues in turn.
		convenienceRow(home, icon);
		return next(MicatListActivity.class);
	}

	@Test
	public void searchTheCataloguesAndReadADrug() {
		HomeActivity home = launchHome();
		assertEquals(asList("一次性输液器", "医用纱布", "心脏支架"), names(catalogue(home, R.drawable.convenient_icon_material)));
		assertEquals(asList("血常规检查", "胸部CT平扫", "静脉输液"), names(catalogue(home, R.drawable.convenient_icon_treatment)));
		MicatListActivity drugs = catalogue(home, R.drawable.convenient_icon_drugs);
		assertEquals(DRUGS, names(drugs));
		// With all six drugs already shown, the next page adds nothing and the names stay as they
		// were.
		drugs.onLoad(); // the next page starts after the rows shown
		waitForReplies();
		assertEquals(DRUGS, names(drugs));

		drugs.findViewById(R.id.et_search).requestFocus();
		// The EditText searched with sits inside layout_search_title and is reached only after
		// et_search has taken focus.
		EditText box = (EditText) drugs.findViewById(R.id.layout_search_title).findViewById(R.id.searchEt);
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("请输入关键字", toast());
		box.setText("胶囊");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitForReplies();
		assertEquals(DRUGS.subList(0, 3), names(drugs));

		((ExpandableListView) drugs.findViewById(R.id.listview)).performItemClick(null, 1, 1);
		DrugDetailsActivity detail = next(DrugDetailsActivity.class);
		assertEquals("芬必得", text(detail, R.id.tv_drug_prod_name));
		assertEquals("10.00%", text(detail, R.id.tv_drug_self_ratio));

		// leaving the search brings the whole catalogue back
		click(drugs, R.id.btn_right);
		assertEquals(DRUGS, names(drugs));
	}

	@Test
	public void browsingGoesOnAfterASearchAndEveryBrowsedPageIsCached() {
		Server.change(d -> {
			// Twenty extra drugs on top of the six fill a first page of twenty rows, so a second
			// page exists.
			for (int i = 0; i < 20; i++) {
				d.getAsJsonArray("catalogue").add(JsonParser.parseString("{\"docId\":\"DX" + i + "\",\"type\":\"1\",\"miItemName\":\"药品" + i + "\",\"miItemLvlId\":\"1\"}"));
			}
		});
		try {
			Intent list = new Intent(RuntimeEnvironment.getApplication(), MicatListActivity.class).putExtra(MicatListActivity.INTENT_FLAG, 1);
			MicatListActivity drugs = open(MicatListActivity.class, list);
			assertEquals(20, names(drugs).size());
			drugs.findViewById(R.id.et_search).requestFocus();
			EditText box = (EditText) drugs.findViewById(R.id.layout_search_title).findViewById(R.id.searchEt);
			box.setText("胶囊");
			box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
			waitForReplies();
			click(drugs, R.id.btn_right);
			drugs.onLoad(); // the second page follows the first
			waitForReplies();
			// Twenty rows of the first page plus the six left over give 26 once the second page
			// follows, loaded right after leaving the search.
			assertEquals(26, names(drugs).size());

			// On the same intent, a fresh screen must rebuild both pages from the cache and match
			// the names the live screen showed.
			Server.reachable = false; // both pages, and no search result, are in the cache
			MicatListActivity cached = open(MicatListActivity.class, list);
			cached.onLoad();
			assertEquals(names(drugs), names(cached));
		} finally {
			// Removes every catalogue entry whose docId starts with DX, the prefix all twenty
			// added drugs carry.
			Server.change(d -> d.getAsJsonArray("catalogue").asList().removeIf(c -> c.getAsJsonObject().get("docId").getAsString().startsWith("DX")));
		}
	}

	@Test
	public void whenTheServerFailsTheCachedCatalogueAndDrugAreShown() {
		Intent list = new Intent(RuntimeEnvironment.getApplication(), MicatListActivity.class).putExtra(MicatListActivity.INTENT_FLAG, 1);
		Intent drug = new Intent(RuntimeEnvironment.getApplication(), DrugDetailsActivity.class).putExtra(DrugDetailsActivity.DOC_ID, "D1003");
		// Opening both screens once while the server answers is what fills the cache read below.
		open(MicatListActivity.class, list);
		open(DrugDetailsActivity.class, drug);

		Server.reachable = false; // the phone is online, but the server does not answer
		MicatListActivity cached = open(MicatListActivity.class, list);
		assertEquals(DRUGS, names(cached));
		// The same intent for doc id D1003 as above; the product name and pay scope must come back
		// although the server does not answer.
		DrugDetailsActivity detail = open(DrugDetailsActivity.class, drug);
		assertEquals("希刻劳", text(detail, R.id.tv_drug_prod_name));
		assertEquals("限二线用药", text(detail, R.id.tv_drug_pay_scope));
	}
}
