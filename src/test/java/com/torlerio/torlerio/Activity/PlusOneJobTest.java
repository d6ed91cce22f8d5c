/*
 * Drives the +1 screen through a whole claim against the local backend. After sign-in and a stored
 * rate, a tap on the tall +1 button must start an activity for a result. A cancelled answer must
 * leave the screen open with no toast. An OK answer must finish the screen and show the reward
 * toast.
 */
package com.torlerio.torlerio.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.torlerio.torlerio.R;
import com.torlerio.torlerio.TestSupport;
import com.torlerio.torlerio.util.CurrencyFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The +1 screen: the +1 button (Play services' stand-in), then the reward request and its toast. */
@RunWith(RobolectricTestRunner.class)
public class PlusOneJobTest {
	@Test
	public void plusOneClaimsTheReward() throws Exception {
		TestSupport.startServer();
		TestSupport.login();
		// the rate the main screen stores from DiscountStandarList
		TestSupport.prefs().edit().putString("google_plus_point", "0.05").commit();
		PlusOneActivity activity = Robolectric.buildActivity(PlusOneActivity.class).setup().get();

		activity.findViewById(R.id.plus_one_tall_button).performClick();
		// The same intent is handed back twice below, once per answer, so it is kept rather than
		// read from the queue again.
		ShadowActivity.IntentForResult plusOne = shadowOf(activity).getNextStartedActivityForResult();
		assertNotNull(plusOne);
		// the +1 screen of Play services answers: first cancelled (nothing is claimed), then done
		shadowOf(activity).receiveResult(plusOne.intent, Activity.RESULT_CANCELED, null);
		// The condition never holds and the result is ignored; the wait only lets pending work run
		// before the check that nothing was claimed.
		TestSupport.waitFor(() -> false);
		assertFalse(activity.isFinishing());
		assertEquals(0, ShadowToast.shownToastCount());

		shadowOf(activity).receiveResult(plusOne.intent, Activity.RESULT_OK, null);
		assertTrue(TestSupport.waitFor(activity::isFinishing));
		// The expected toast is built from the stored 0.05 rate, formatted by CurrencyFormatter
		// into the google_toast string.
		assertEquals(activity.getString(R.string.google_toast, CurrencyFormatter.formatPrice(activity, 0.05f)),
				ShadowToast.getTextOfLatestToast());
	}
}
