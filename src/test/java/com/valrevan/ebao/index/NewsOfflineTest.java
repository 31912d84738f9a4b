/*
 * Checks that news rows shown online are stored in a local database and read back when the lists
 * cannot reach the server. Each test first loads one list online. It then cuts the connection,
 * either with offline() (no network) or with Server.reachable = false (network up, server silent),
 * and opens other news screens. Those screens must show the important-news titles of NewsListTest.
 * The cache is shared between screens: rows saved by the home list appear in the news activities,
 * and the other way round.
 */
package com.valrevan.ebao.index;

import static com.valrevan.ebao.index.NewsListTest.IMPORTANT;
import static com.valrevan.ebao.index.NewsListTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.valrevan.ebao.AppTestCase;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.huaian.R;
import com.valrevan.ebao.index.activity.InformationListActivity;
import com.valrevan.ebao.index.activity.NewInformationListActivity;

import org.junit.Test;

import backend.Server;

/** The offline fallback of the news lists: the rows last shown online, from the local database. */
public class NewsOfflineTest extends AppTestCase {

	@Test
	public void homeCachesItsNewsAndTheNewsTabsShowThemOffline() {
		ListView online = (ListView) home().findViewById(R.id.index_recommend_listview);
		// Waiting for the online rows makes sure they were written to the cache before the
		// connection goes.
		waitFor("the news", () -> titles(online).size() > 0);
		offline();

		NewInformationListActivity act = open(NewInformationListActivity.class);
		// The titles are read right after opening, with no wait, because the cached rows must
		// already be bound.
		assertEquals(IMPORTANT, titles((ListView) act.findViewById(R.id.impnews_listview)));
		// only important news were cached, so the county tab has nothing to show
		assertTrue(titles((ListView) act.findViewById(R.id.counties_listview)).isEmpty());
	}

	@Test
	public void newsScreensShowTheCachedRowsOffline() {
		InformationListActivity older = open(InformationListActivity.class);
		ListView online = (ListView) older.findViewById(R.id.information_listview);
		waitFor("the news", () -> titles(online).size() > 0);
		offline();

		HomeActivity home = home();
		// The home screen's pending work must be handled before its offline list is read.
		waitForReplies();
		assertEquals(IMPORTANT, titles((ListView) home.findViewById(R.id.index_recommend_listview)));
		InformationListActivity again = open(InformationListActivity.class);
		assertEquals(IMPORTANT, titles((ListView) again.findViewById(R.id.information_listview)));
	}

	@Test
	public void aFailedFirstRequestShowsTheCachedRows() {
		ListView online = (ListView) home().findViewById(R.id.index_recommend_listview);
		waitFor("the news", () -> titles(online).size() > 0);
		Server.reachable = false; // the phone has its network, the server does not answer

		InformationListActivity older = open(InformationListActivity.class);
		// A failed request falls back to the cache, just as a missing network does.
		assertEquals(IMPORTANT, titles((ListView) older.findViewById(R.id.information_listview)));
		NewInformationListActivity act = open(NewInformationListActivity.class);
		assertEquals(IMPORTANT, titles((ListView) act.findViewById(R.id.impnews_listview)));
	}
}
