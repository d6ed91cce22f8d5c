/*
 * Robolectric tests of the rules behind the earning pages. They check that starting a Tnk or
 * IGAWorks offer always opens the market, but only an install offer is stored for the install
 * report. They also check that a premium offer opens the market until its app is installed and
 * then launches that app, and that the attendance fragment shows today's state with a six-place,
 * zero-padded counter. The remaining tests cover how the temp stores skip duplicates and move a
 * row from status 0 to 1, and that a signed-out main screen still fills the user stream. Server,
 * login and waiting come from TestSupport; reading started intents and pages comes from
 * EarnJobTest.
 */
package com.torlerio.torlerio.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.torlerio.torlerio.Activity.MainActivity;
import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.TestSupport;
import com.torlerio.torlerio.data.ItemInfo;
import com.torlerio.torlerio.database.IgawTempStore;
import com.torlerio.torlerio.database.TnkTempStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the earning pages rest on. */
@RunWith(RobolectricTestRunner.class)
public class EarnRulesTest {
	/**
	 * Robolectric gives each test a fresh application, so the stores and preferences opened
	 * through it start out empty.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	/** Only an install offer (Tnk actn_id 0, IGAWorks CampaignType "0") is kept to be reported on install. */
	@Test
	public void onlyInstallOffersAreKeptForTheInstallReport() throws Exception {
		TestSupport.startServer();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		TestSupport.login();
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// Empties the queue of started activities, so the intents checked below can only come from
		// the offer calls.
		shadowOf(activity).clearNextStartedActivities();

		// With actn_id 1 the market page for app_pkg is still opened, but nothing may be left in
		// the store with status 0.
		ContentValues web = new ContentValues(); // Travel Deals: a sign-up, not an install
		web.put("app_id", "30103");
		web.put("app_pkg", "com.example.traveldeals");
		web.put("actn_id", 1);
		TorlerioPicksFragment.startTnkOffer(web, activity);
		assertEquals("market://details?id=com.example.traveldeals", EarnJobTest.started().getDataString());
		TnkTempStore tnk = new TnkTempStore(app);
		assertTrue(tnk.listByStatus(0).isEmpty());
		tnk.close();

		ContentValues campaign = new ContentValues();
		campaign.put("CampaignKey", "igw-1002");
		// CampaignType "1" is not the install type "0", so findByPackage below must return null
		// even though the market opened.
		campaign.put("CampaignType", "1");
		campaign.put("RewardQuantity", 350);
		campaign.put("Title", "Star Chef");
		campaign.put("PackageName", "com.example.starchef");
		campaign.put("ListIcon", "http://localhost:8080/images/igw1002.png");
		TorlerioPicksFragment.startIgawCampaign(campaign, activity);
		assertEquals("market://details?id=com.example.starchef", EarnJobTest.started().getDataString());
		IgawTempStore igaw = new IgawTempStore(app);
		assertNull(igaw.findByPackage("com.example.starchef"));
		igaw.close();
	}

	/** The installed, reserved app is launched; an offer without a page opens the market. */
	@Test
	public void premiumOfferLaunchesTheInstalledAppElseTheMarket() throws Exception {
		TestSupport.startServer();
		TestSupport.login();
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		shadowOf(activity).clearNextStartedActivities();
		ContentValues offer = new ContentValues();
		offer.put("ANDROID_PACKAGE", "com.example.puzzlegarden");
		offer.put("DOWNLOAD_RESERVE_COUNT", 1);
		// DESTINATION_URL holds the four-letter text "null", not a missing value; the offer is
		// treated as having no page.
		offer.put("DESTINATION_URL", "null");
		PremiumPicksFragment.openOffer(offer, activity);
		// The package is not installed yet, so the reserved offer falls back to the market page
		// for ANDROID_PACKAGE.
		assertEquals("market://details?id=com.example.puzzlegarden", EarnJobTest.started().getDataString());

		PackageInfo info = new PackageInfo();
		info.packageName = "com.example.puzzlegarden";
		shadowOf(app.getPackageManager()).installPackage(info);
		// Registers a MAIN/LAUNCHER activity for the package, so a launch-intent lookup for it
		// resolves to "<package>.Main".
		ResolveInfo main = new ResolveInfo();
		main.activityInfo = new ActivityInfo();
		main.activityInfo.packageName = info.packageName;
		main.activityInfo.name = info.packageName + ".Main";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(info.packageName), main);
		PremiumPicksFragment.openOffer(offer, activity);
		// The same offer, now installed, starts the launcher component instead of the market.
		assertEquals(info.packageName + ".Main", EarnJobTest.started().getComponent().getClassName());
	}

	/** Before or after today's check-in, and the six places of the counter; a place back at 0 shows 0. */
	@Test
	public void attendanceShowsTodaysStateAndCount() {
		// created, not resumed: AttendanceLoader waits for a MainActivity
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).create().start().get();
		AttendanceFragment fragment = new AttendanceFragment();
		// commitNow attaches the fragment and builds its view at once, so update.run() can reach
		// attendanceText and the flip views.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		// The task is run directly on the test thread, so each assertion sees the result of the
		// run before it.
		AttendanceUpdateTask update = new AttendanceUpdateTask(new AttendanceLoader(fragment));

		// userCount is still at its default here, so the text is the "before" string; 1234 fills
		// six places as "001234".
		fragment.count = 1234;
		update.run();
		assertEquals(app.getString(R.string.attendance_before), fragment.attendanceText.getText().toString());
		assertEquals("001234", digits(fragment));

		// userCount 1 switches to the "after" text. 1050 makes the hundreds place go from 2 to 0
		// and the ones place from 4 to 0, which checks that a place falling back to 0 is redrawn.
		fragment.userCount = 1;
		fragment.count = 1050;
		update.run();
		assertEquals(app.getString(R.string.attendance_after), fragment.attendanceText.getText().toString());
		assertEquals("001050", digits(fragment));
	}

	/**
	 * Joins the txtNumber text inside each flip view, from the hundred-thousands place down to the
	 * ones, so 1234 reads "001234".
	 */
	private static String digits(AttendanceFragment fragment) {
		StringBuilder b = new StringBuilder();
		for (int id : new int[] {R.id.flipHundreadthousand, R.id.flipTenthousand, R.id.flipThousand, R.id.flipHundred, R.id.flipTen, R.id.flipOne}) {
			b.append(((TextView) fragment.getView().findViewById(id).findViewById(R.id.txtNumber)).getText());
		}
		return b.toString();
	}

	/** A pending offer (status 0) is kept once per campaign / app and moves to status 1 when reported. */
	@Test
	public void tempStoresMarkReportedInstalls() {
		IgawTempStore igaw = new IgawTempStore(app);
		ContentValues campaign = new ContentValues();
		campaign.put("PackageName", "com.example.fitsteps");
		campaign.put("Status", 0);
		campaign.put("CampaignKey", "igw-1001");
		igaw.addIfAbsent(campaign);
		// The second addIfAbsent with the same campaign adds nothing, so exactly one row has
		// status 0.
		igaw.addIfAbsent(campaign);
		assertEquals(1, igaw.listByStatus(0).size());
		// The status is updated by package name, not by CampaignKey.
		igaw.updateStatus("com.example.fitsteps", 1);
		assertTrue(igaw.listByStatus(0).isEmpty());
		assertEquals("igw-1001", igaw.listByStatus(1).get(0).getAsString("CampaignKey"));
		igaw.close();

		TnkTempStore tnk = new TnkTempStore(app);
		ItemInfo app1 = new ItemInfo();
		app1.setLink("30101");
		// For Tnk the link holds the app id and the title holds the package name; updateStatus and
		// findByPackage match on the title.
		app1.setTitle("com.example.recipebox");
		tnk.addIfAbsent(app1);
		tnk.addIfAbsent(app1);
		assertEquals(1, tnk.listByStatus(0).size());
		tnk.updateStatus("com.example.recipebox", 1);
		assertTrue(tnk.listByStatus(0).isEmpty());
		assertEquals("30101", tnk.listByStatus(1).get(0).getLink());
		// After the update, the item found by package has getPoints 1, the value passed to
		// updateStatus.
		assertEquals(1, tnk.findByPackage("com.example.recipebox").getPoints());
		tnk.close();
	}

	/** The stream is everyone's: a signed-out app shows it too, a page shorter than 20 rows included. */
	@Test
	public void signedOutStreamShowsEveryonesRows() throws Exception {
		TestSupport.startServer();
		TestSupport.login();
		// Logging in first leaves data on the server; logging out then leaves the app signed out
		// while that data remains.
		LoginInfo.logout(app);
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Waits until all six pages are attached and the stream page has built its adapter.
		assertTrue(TestSupport.waitFor(() -> main.getSupportFragmentManager().getFragments().size() == 6
				&& EarnJobTest.page(main, UserStreamFragment.class).adapter != null));
		// Two rows are shown although the page is shorter than 20.
		assertEquals(2, EarnJobTest.page(main, UserStreamFragment.class).adapter.getCount()); // joined, sign-up bonus
		// The main screen neither signs the user in nor closes itself.
		assertTrue(!LoginInfo.isLoggedIn(app) && !main.isFinishing());
	}
}
