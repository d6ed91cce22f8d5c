package com.torlerio.torlerio.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlerio.torlerio.Fragment.TorlerioPicksFragment;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.TestSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen started as the launcher does, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class MainStartJobTest {

	/** A fresh install: the picks page lists the offers of List6, SponsorPay and Aarki, highest payout first. */
	@Test
	public void picksPageListsTheServedOffersByPayout() throws Exception {
		TestSupport.startServer();
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(TestSupport.waitFor(() -> picksShown(activity) && activity.findViewById(R.id.intro) == null));
		List<String> titles = new ArrayList<String>();
		ViewGroup rows = (ViewGroup) ((ViewGroup) picksPage(activity).findViewById(R.id.scrollView)).getChildAt(0);
		for (int i = 0; i < rows.getChildCount(); i++) {
			titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.txtTitle)).getText().toString());
		}
		// data.json at rates of 0.001: IGAWorks 350, Tnk 300, 250, IGAWorks 200, SponsorPay 150, Aarki 120,
		// SponsorPay 90, Aarki 80, and the Tnk web offer (os_type W) 5000 at a hundredth.
		assertEquals(Arrays.asList("Star Chef", "Recipe Box", "Bus Times", "Fit Steps", "City Builder", "Gem Match",
				"Music Quiz", "Space Run", "Travel Deals"), titles);
		assertEquals(View.VISIBLE, activity.loginButton.getVisibility());
	}

	/** Signed in, the backend's user info fills the balance of the action bar and of the drawer instead of the login button. */
	@Test
	public void signedInShowsTheBalance() throws Exception {
		TestSupport.startServer();
		TestSupport.login();
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(TestSupport.waitFor(() -> activity.completed));
		assertEquals(View.GONE, activity.loginButton.getVisibility());
		// the sign-up bonus of data.json
		assertEquals("$0.10", ((TextView) activity.mActionBarView.findViewById(R.id.txtTotalEarn)).getText().toString());
		assertEquals("$0.10", ((TextView) activity.findViewById(R.id.drawerView).findViewById(R.id.txtTotalEarn)).getText().toString());
	}

	private static View picksPage(MainActivity activity) {
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f instanceof TorlerioPicksFragment) {
				return f.getView();
			}
		}
		return null;
	}

	private static boolean picksShown(MainActivity activity) {
		View page = picksPage(activity);
		return page != null && page.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE;
	}
}
