package com.torlerio.torlerio.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import com.androidquery.callback.AjaxStatus;
import com.torlerio.torlerio.TestSupport;
import com.torlerio.torlerio.data.OfferData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the main screen's picks list rests on: the payout of each network and the merge of the lists. */
@RunWith(RobolectricTestRunner.class)
public class MainStartRulesTest {

	private static void rates() {
		TestSupport.prefs().edit().putString("aarki_point", "2").putString("sponsorbay_point", "3")
				.putString("tnk_point", "4").putString("igaw_point", "5").commit();
	}

	private static ContentValues offer(int sort, Object... pairs) {
		ContentValues v = new ContentValues();
		v.put("Sort", sort);
		for (int i = 0; i < pairs.length; i += 2) {
			if (pairs[i + 1] instanceof Integer) {
				v.put((String) pairs[i], (Integer) pairs[i + 1]);
			} else {
				v.put((String) pairs[i], (String) pairs[i + 1]);
			}
		}
		return v;
	}

	/** Each network at its own rate; Tnk web offers at a hundredth, listed titles (Tnk and IGAWorks) at a fiftieth. */
	@Test
	public void payoutByNetworkAndListedTitles() {
		rates();
		Context c = RuntimeEnvironment.getApplication();
		assertEquals(20f, MainActivity.calculatePayout(c, offer(2, "payout", 10)), 1e-4);
		assertEquals(30f, MainActivity.calculatePayout(c, offer(1, "payout", 10)), 1e-4);
		assertEquals(400f, MainActivity.calculatePayout(c, offer(9, "payout", 100, "os_type", "A", "app_nm", "Bus Times")), 1e-4);
		assertEquals(4f, MainActivity.calculatePayout(c, offer(9, "payout", 100, "os_type", "W", "app_nm", "Bus Times")), 1e-4);
		assertEquals(8f, MainActivity.calculatePayout(c, offer(9, "payout", 100, "os_type", "A", "app_nm", "\ud55c\ud654 Bank")), 1e-4);
		assertEquals(500f, MainActivity.calculatePayout(c, offer(17, "RewardQuantity", 100, "Title", "Fit Steps")), 1e-4);
		assertEquals(10f, MainActivity.calculatePayout(c, offer(17, "RewardQuantity", 100, "Title", "My \ub86f\ub370 Card")), 1e-4);
		assertEquals(0f, MainActivity.calculatePayout(c, offer(0, "payout", 100)), 1e-4);
	}

	/**
	 * The merge keeps the best-paid copy of a title (titles compared without spaces or case), drops titles the
	 * backend lists as done or that a saved campaign holds, and orders the rest by the network's payout.
	 */
	@Test
	public void picksMergeDropsDuplicatesAndSavedTitles() throws Exception {
		rates();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
		activity.aarkiOffers = new ArrayList<ContentValues>();
		OfferData.offers = new ArrayList<ContentValues>(Arrays.asList(offer(1, "payout", 200, "title", "City Builder")));
		OfferData.tnkList = new ArrayList<ContentValues>(Arrays.asList(offer(9, "payout", 100, "os_type", "A", "app_nm", "recipe box"),
				offer(9, "payout", 500, "os_type", "A", "app_nm", "Space Run")));
		OfferData.igawList = new ArrayList<ContentValues>(Arrays.asList(offer(17, "RewardQuantity", 20, "Title", "Recipe Box"),
				offer(17, "RewardQuantity", 110, "Title", "Fit Steps")));
		OfferData.notPurchased = new ArrayList<ContentValues>(Arrays.asList(offer(2, "payout", 900, "name", "Gem Match"),
				offer(2, "payout", 50, "name", "Music Quiz")));
		OfferData.cachedJson = new JSONArray(Arrays.asList("Space Run"));
		ContentValues saved = new ContentValues();
		saved.put("TITLE", "Gem Match");
		OfferData.savedList = new ArrayList<ContentValues>(Arrays.asList(saved));

		new TorlerioPicksUpdater(activity).run();

		List<String> titles = new ArrayList<String>();
		for (ContentValues v : activity.getAarkiOffers()) {
			titles.add(MainActivity.getOfferTitle(v));
		}
		// City Builder 600, Fit Steps 550, recipe box 400 (its IGAWorks copy pays 100), Music Quiz 100.
		assertEquals(Arrays.asList("City Builder", "Fit Steps", "recipe box", "Music Quiz"), titles);
	}

	/** A cached name that cannot be read as a string is skipped, and the merge still drops the readable ones. */
	@Test
	public void picksMergeSkipsAnUnreadableCachedName() throws Exception {
		rates();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
		activity.aarkiOffers = new ArrayList<ContentValues>();
		OfferData.offers = new ArrayList<ContentValues>(Arrays.asList(offer(1, "payout", 200, "title", "City Builder"),
				offer(1, "payout", 100, "title", "Space Run")));
		OfferData.tnkList = new ArrayList<ContentValues>();
		OfferData.igawList = new ArrayList<ContentValues>();
		OfferData.notPurchased = new ArrayList<ContentValues>();
		OfferData.savedList = new ArrayList<ContentValues>();
		OfferData.cachedJson = new JSONArray().put("Space Run").put((Object) null);

		new TorlerioPicksUpdater(activity).run();

		assertEquals(1, activity.getAarkiOffers().size());
		assertEquals("City Builder", MainActivity.getOfferTitle(activity.getAarkiOffers().get(0)));
	}

	/** A SponsorPay reply whose offers cannot be parsed still counts as that source's answer, so the picks are built. */
	@Test
	public void sponsorPayReplyThatFailsToParseStillEndsTheLoad() throws Exception {
		rates();
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
		activity.aarkiOffers = new ArrayList<ContentValues>();
		OfferData.tnkList = new ArrayList<ContentValues>();
		OfferData.igawList = new ArrayList<ContentValues>();
		OfferData.notPurchased = new ArrayList<ContentValues>();
		OfferData.savedList = new ArrayList<ContentValues>();
		OfferData.cachedJson = new JSONArray();
		// the two other sources have answered
		activity.aarkiDone = true;
		activity.ourOfferDone = true;

		new MainLoadCallback(activity).callback("", new JSONObject("{\"offers\": [\"City Builder\"]}"), new AjaxStatus());

		assertTrue(TestSupport.waitFor(() -> activity.completed));
	}
}
