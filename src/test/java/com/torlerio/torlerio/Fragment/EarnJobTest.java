/*
 * Exercises the earning pages of MainActivity's pager with a signed-in user: the picks and premium
 * lists, lucky picks, the other offer walls, the attendance check-in, the paged user stream, and
 * the reporting of installed offers. signIn starts the server, gives the device a fixed ANDROID_ID
 * and IMEI, and keeps the login token so tests can credit the account through Server. startMain
 * returns only after all six pages are attached and both picks lists have rows, and it clears the
 * intents started so far. page, row and started then find a fragment by type, a row by title and
 * the next started screen. alreadyDone checks and closes the dialog for an offer already done.
 */
package com.torlerio.torlerio.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlerio.torlerio.Activity.LinkWebViewActivity;
import com.torlerio.torlerio.Activity.LuckyActivity;
import com.torlerio.torlerio.Activity.MainActivity;
import com.torlerio.torlerio.Activity.OtherPicksActivity;
import com.torlerio.torlerio.Activity.PlusOneActivity;
import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.TestSupport;
import com.torlerio.torlerio.database.IgawTempStore;
import com.torlerio.torlerio.database.TnkTempStore;
import com.torlerio.torlerio.server.Server;
import com.torlerio.torlerio.util.CurrencyFormatter;
import com.torlerio.torlerio.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The earning pages of MainActivity's pager, signed in, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class EarnJobTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private String token;

	@Before
	public void signIn() throws Exception {
		TestSupport.startServer();
		// a phone: the offer networks identify the device by its IMEI and ANDROID_ID
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		// Gives the shadow TelephonyManager a device id, so code that reads the IMEI gets a value.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		token = TestSupport.login();
	}

	private MainActivity startMain() throws InterruptedException {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Loading is asynchronous: the test waits for both flags, all six fragments, and rows in
		// the two picks lists before any test clicks.
		assertTrue(TestSupport.waitFor(() -> main.completed && main.dataLoaded && main.getSupportFragmentManager().getFragments().size() == 6
				&& page(main, TorlerioPicksFragment.class).scrollView.getChildCount() > 0
				&& page(main, PremiumPicksFragment.class).scrollView.getChildCount() > 0));
		// Drops intents started while loading, so started() in a test only returns what that
		// test's clicks start.
		shadowOf(main).clearNextStartedActivities();
		return main;
	}

	@SuppressWarnings("unchecked")
	static <T extends Fragment> T page(MainActivity main, Class<T> type) {
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return (T) f;
			}
		}
		// Fails the test with the fragment's simple name when no page of that type is attached.
		throw new AssertionError(type.getSimpleName());
	}

	/** Waits for the next screen the app starts. */
	static Intent started() throws InterruptedException {
		final Intent[] next = new Intent[1];
		// next[0] holds the first intent found, so later polls stop reading the queue and cannot
		// take and lose another queued intent.
		TestSupport.waitFor(() -> (next[0] = next[0] != null ? next[0] : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertNotNull("no screen started", next[0]);
		return next[0];
	}

	private static View row(ViewGroup rows, String title) {
		for (int i = 0; i < rows.getChildCount(); i++) {
			// Every row must have a txtTitle TextView; titles must match exactly, and a missing
			// title fails the test with that title.
			if (((TextView) rows.getChildAt(i).findViewById(R.id.txtTitle)).getText().toString().equals(title)) {
				return rows.getChildAt(i);
			}
		}
		throw new AssertionError(title);
	}

	@Test
	public void picksOpenEachOfferThroughItsNetwork() throws Exception {
		startMain();
		ViewGroup rows = TorlerioPicksFragment.pickListLayout;
		// The second row lies below the first one, so rows do not overlap.
		assertTrue(rows.getChildAt(1).getTop() >= rows.getChildAt(0).getBottom());

		row(rows, "Recipe Box").performClick(); // Tnk
		// This offer opens its Play Store page, and the click is recorded in TnkTempStore under
		// the package name.
		assertEquals(Uri.parse("market://details?id=com.example.recipebox"), started().getData());
		TnkTempStore tnk = new TnkTempStore(app);
		assertEquals("30101", tnk.findByPackage("com.example.recipebox").getLink());
		tnk.close();

		row(rows, "Fit Steps").performClick(); // IGAWorks
		assertEquals(Uri.parse("market://details?id=com.example.fitsteps"), started().getData());
		IgawTempStore igaw = new IgawTempStore(app);
		// The click is stored with Status 0; installsAreReportedAndMarked later waits for that
		// status to become 1.
		assertEquals(0, (int) igaw.findByPackage("com.example.fitsteps").getAsInteger("Status"));
		igaw.close();

		row(rows, "City Builder").performClick(); // SponsorPay: its link
		// These two offers open http links on the local server, with the offer name form-encoded,
		// so a space becomes +.
		assertTrue(started().getDataString().startsWith("http://localhost:8080/sponsorpay/click?offer_id="));
		row(rows, "Gem Match").performClick(); // Aarki: its url
		assertTrue(started().getDataString().startsWith("http://localhost:8080/aarki/click?name=Gem+Match"));

		row(rows, "+1 Torlerio on Google+").performClick();
		assertEquals(PlusOneActivity.class.getName(), started().getComponent().getClassName());
		row(rows, "Rate Torlerio").performClick(); // market review
		assertEquals(Uri.parse("market://details?id=com.torlerio.torlerio"), started().getData());
		// A second click on Rate, after the first one, gets the already-done dialog.
		row(rows, "Rate Torlerio").performClick();
		alreadyDone();
	}

	@Test
	public void premiumMissionOpensItsPage() throws Exception {
		startMain();
		View puzzle = PremiumPicksFragment.premiumPicksLayout.getChildAt(0);
		assertTrue(PremiumPicksFragment.premiumPicksLayout.getChildAt(1).getTop() >= puzzle.getBottom());
		assertEquals("Puzzle Garden", ((TextView) puzzle.findViewById(R.id.txtTitle)).getText().toString());
		puzzle.findViewById(R.id.btnDownload).performClick();
		Intent it = started();
		assertEquals(LinkWebViewActivity.class.getName(), it.getComponent().getClassName());
		// The premium URL carries the country, a transaction id of 28 lowercase hex digits and a
		// non-empty device id.
		assertTrue(it.getStringExtra("url").matches("http://localhost:8080/campaign/1\\?country=US&transaction_id=[0-9a-f]{28}&device_id=.+"));
	}

	@Test
	public void luckyPicksOpenLuckyActivityWithItsOffers() throws Exception {
		MainActivity main = startMain();
		ListView list = page(main, LuckyPicksFragment.class).listView;
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent it = started();
		assertEquals(LuckyActivity.class.getName(), it.getComponent().getClassName());
		LuckyActivity lucky = Robolectric.buildActivity(LuckyActivity.class, it).setup().get();
		final ListView offers = (ListView) lucky.findViewById(R.id.listView);
		// Offers load asynchronously; populateItems then lays out the list's children so
		// getChildAt(1) returns a view.
		assertTrue(TestSupport.waitFor(() -> offers.getAdapter() != null && offers.getAdapter().getCount() == 2));
		shadowOf(offers).populateItems();
		offers.getChildAt(1).performClick();
		assertEquals("http://localhost:8080/campaign/2?country=US", started().getStringExtra("url"));
	}

	@Test
	public void otherPicksCallTheirNetworks() throws Exception {
		MainActivity main = startMain();
		final OtherPicksFragment other = page(main, OtherPicksFragment.class);
		assertTrue(TestSupport.waitFor(() -> other.adapter != null));
		assertEquals("RADIUM ONE", other.items.get(0));
		other.listView.performItemClick(null, 0, 0);
		Intent radium = started();
		// This wall gets the login key as its track id, and the toast shows the money ratio from
		// the stored radiumone_point.
		assertEquals(LoginInfo.getLoginKey(app), radium.getStringExtra("trackId"));
		assertEquals(app.getString(R.string.money_ratio, PrefsHelper.getInstance(app).readFloatPref("radiumone_point")), ShadowToast.getTextOfLatestToast());
		other.listView.performItemClick(null, other.items.indexOf("METAPS"), 0);
		// The toast for this wall shows 0.01 as formatted by CurrencyFormatter.
		assertEquals(app.getString(R.string.metaps_msg, CurrencyFormatter.formatPrice(app, 0.01F)), ShadowToast.getTextOfLatestToast());

		other.listView.performItemClick(null, other.items.indexOf("LanraNia"), 0);
		Intent wall = started();
		assertEquals(OtherPicksActivity.class.getName(), wall.getComponent().getClassName());
		final OtherPicksActivity picks = Robolectric.buildActivity(OtherPicksActivity.class, wall).setup().get();
		// The web view appears only after the activity has loaded, and the panel URL carries the
		// login key as the application user id.
		assertTrue(TestSupport.waitFor(() -> picks.findViewById(R.id.wevView) != null));
		WebView web = (WebView) picks.findViewById(R.id.wevView);
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://www.lanrania.com/delivery/mobilePanel.php?applicationUserId=" + LoginInfo.getLoginKey(app)));
	}

	@Test
	public void attendanceChecksInOncePerDay() throws Exception {
		MainActivity main = startMain();
		final AttendanceFragment att = page(main, AttendanceFragment.class);
		// Waits for the attendance text to read attendance_before.
		assertTrue(TestSupport.waitFor(() -> att.attendanceText.getText().toString().equals(app.getString(R.string.attendance_before))));
		View button = att.getView().findViewById(R.id.layoutAttendance);
		button.performClick();
		assertTrue(TestSupport.waitFor(() -> app.getString(R.string.attendance_complete).equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(app.getString(R.string.attendance_after), att.attendanceText.getText().toString());
		// After one check-in, the first flip digit reads 1.
		assertEquals("1", ((TextView) att.getView().findViewById(R.id.flipOne).findViewById(R.id.txtNumber)).getText().toString());
		// sign-up bonus 0.10 and the check-in's 0.01
		assertEquals(CurrencyFormatter.formatPrice(app, 0.11f), ((TextView) main.getSupportActionBar().getCustomView().findViewById(R.id.txtTotalEarn)).getText().toString());
		// A second check-in on the same day gets the today_already_complete toast instead of a
		// credit.
		button.performClick();
		assertTrue(TestSupport.waitFor(() -> app.getString(R.string.today_already_complete).equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void userStreamLoadsTheNextPageOnScroll() throws Exception {
		// Credits added before the main screen opens, so the stream has more entries than fit in
		// one page.
		for (int i = 0; i < 25; i++) {
			Server.credit(token, "0.01");
		}
		MainActivity main = startMain();
		final UserStreamFragment stream = page(main, UserStreamFragment.class);
		assertTrue(TestSupport.waitFor(() -> stream.adapter != null));
		// The first page holds 20 entries; scrolling to row 19 loads the rest, 27 in all, and
		// scrolling to row 26 finds no more, so the footer reads DONE.
		assertEquals(20, stream.adapter.getCount());
		stream.listView.setSelection(19);
		assertTrue(TestSupport.waitFor(() -> stream.adapter.getCount() == 27));
		stream.listView.setSelection(26);
		final TextView footer = (TextView) stream.loadingFooter.findViewById(R.id.txt_loading);
		assertTrue(TestSupport.waitFor(() -> footer.getText().toString().equals("DONE")));
	}

	@Test
	public void installsAreReportedAndMarked() throws Exception {
		startMain();
		View recipeBox = row(TorlerioPicksFragment.pickListLayout, "Recipe Box"); // Tnk
		View fitSteps = row(TorlerioPicksFragment.pickListLayout, "Fit Steps"); // IGAWorks
		// Clicking records each offer in its local store, and started() removes each Play Store
		// intent from the queue.
		recipeBox.performClick();
		started();
		fitSteps.performClick();
		started();

		install("com.example.fitsteps");
		// the host's broadcast matching ignores the manifest's data scheme, so the system's broadcast is
		// handed to the receiver the manifest registers
		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.fitsteps"));
		for (BroadcastReceiver receiver : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(added)) {
			receiver.onReceive(app, added);
		}
		final IgawTempStore igaw = new IgawTempStore(app);
		// The receiver marks the installed package with status 1 in IgawTempStore.
		assertTrue(TestSupport.waitFor(() -> igaw.listByStatus(1).size() == 1));
		igaw.close();

		install("com.example.recipebox");
		// This offer is not reported by the broadcast but found when a new main screen is set up;
		// the screen is destroyed once its store shows status 1.
		ActivityController<MainActivity> next = Robolectric.buildActivity(MainActivity.class).setup(); // CompletedOfferChecker
		final TnkTempStore tnk = new TnkTempStore(app);
		assertTrue(TestSupport.waitFor(() -> tnk.listByStatus(1).size() == 1));
		tnk.close();
		next.pause().stop().destroy();

		// both were paid, so both are done now
		recipeBox.performClick();
		alreadyDone();
		fitSteps.performClick();
		alreadyDone();
	}

	/** The app's answer to an offer already done (result code 7). */
	private void alreadyDone() throws InterruptedException {
		assertTrue(TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().equals(app.getString(R.string.aleady_complete_offer))));
		// Closed so that a later wait cannot match this same showing dialog.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
	}

	private void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		// A PackageInfo holding only the package name is enough for the shadow package manager to
		// list the package as installed.
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	/** On a device without telephony the LanraNia panel says it needs a phone and closes. */
	@Test
	public void lanraNiaPanelWithoutTelephonyCloses() throws Exception {
		MainActivity main = startMain();
		final OtherPicksFragment other = page(main, OtherPicksFragment.class);
		assertTrue(TestSupport.waitFor(() -> other.adapter != null));
		other.listView.performItemClick(null, other.items.indexOf("LanraNia"), 0);
		// The activity is built without setup so the telephony service can be removed from its
		// base context before onCreate runs.
		ActivityController<OtherPicksActivity> wall = Robolectric.buildActivity(OtherPicksActivity.class, started());
		((org.robolectric.shadows.ShadowContextImpl) org.robolectric.shadow.api.Shadow.extract(wall.get().getBaseContext()))
				.removeSystemService(Context.TELEPHONY_SERVICE);
		final OtherPicksActivity picks = wall.setup().get();
		// With no telephony service, the panel shows enable_only_phone and finishes.
		assertTrue(TestSupport.waitFor(picks::isFinishing));
		assertEquals(app.getString(R.string.enable_only_phone), ShadowToast.getTextOfLatestToast());
	}
}
