/*
 * These tests drive AppConfirmService through Robolectric shadows. Each one stores campaigns,
 * fakes installed packages and running processes, runs startCommand passes, and then reads the
 * DailyPlayStore and CampaignStore rows. Rows are polled with waitFor rather than read once. The
 * fields app, alarms, service and starts are shared by a test's steps, and setUp signs in with the
 * test server running before every test.
 */
package com.torlerio.torlerio.service;

import static com.torlerio.torlerio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;

import com.torlerio.torlerio.Activity.MainActivity;
import com.torlerio.torlerio.TestSupport;
import com.torlerio.torlerio.data.OfferData;
import com.torlerio.torlerio.database.CampaignStore;
import com.torlerio.torlerio.database.DailyPlayStore;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GetInstallerPackageNameMode;
import org.robolectric.shadows.ShadowAlarmManager;

/** AppConfirmService's ten-second loop: DailyPlayThread counts the play time of campaign apps and reports the install. */
@RunWith(RobolectricTestRunner.class)
public class DailyPlayJobTest {
	static final String GARDEN = "com.example.puzzlegarden";
	static final String QUIZ = "com.example.dailyquiz";

	Application app;
	ShadowAlarmManager alarms;
	ServiceController<AppConfirmService> service;
	/**
	 * Running start id for startCommand. It is pre-incremented on every call, so each command gets
	 * a new id: 1, 2, 3 and so on.
	 */
	int starts;

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		app = RuntimeEnvironment.getApplication();
		alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		TestSupport.login();
	}

	@Test
	public void playingACampaignAppLongEnoughReportsItsInstall() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		// The main screen's load stores the campaigns and starts the service.
		assertTrue(waitFor(() -> campaign(GARDEN) != null));
		// Each pass counts ten seconds, so a DAILY_PLAY_TIME of 30 needs 3 passes; the integer
		// division drops any remainder.
		int passes = campaign(GARDEN).getAsInteger("DAILY_PLAY_TIME") / 10;
		// An installer of "com.android.vending" marks a Play Store install, the only kind whose
		// play ends in a download-reserve report.
		install(GARDEN, "com.android.vending");
		foreground(GARDEN);
		// Takes the AppConfirmService intent queued by the main screen's load, so the first pass
		// runs with the same intent the app used.
		Intent start = nextStart();
		service = Robolectric.buildService(AppConfirmService.class, start).create();
		for (int pass = 1; pass <= passes; pass++) {
			service.withIntent(start).startCommand(0, ++starts);
			// The service restarts itself with the same intent ten seconds later.
			ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
			// The restart alarm is set exactly 10000 ms after the current elapsedRealtime.
			assertEquals(SystemClock.elapsedRealtime() + 10000, alarm.triggerAtTime);
			final int seconds = pass * 10;
			// After pass n, PLAY_TIME is n*10; for example, pass 2 gives 20. It is polled because
			// the row is not written before startCommand returns.
			assertTrue(waitFor(() -> play(GARDEN) != null && play(GARDEN).getAsInteger("PLAY_TIME") == seconds));
			// Firing the alarm queues the next start intent; without it, nextStart would find none
			// and throw.
			alarms.fireAlarm(alarm);
			start = nextStart();
		}
		assertEquals(1, (int) play(GARDEN).getAsInteger("IS_REWARD"));
		// user/InsertUserDownloadReserve answered, and CampaignRewardCallback stored the server's count.
		assertTrue(waitFor(() -> campaign(GARDEN).getAsInteger("DOWNLOAD_RESERVE_COUNT") == 1));
	}

	@Test
	public void onlyForegroundCampaignAppsCountAndOnlyPlayInstallsAreReported() throws Exception {
		// With a play time of 20, two counted passes are needed before IS_REWARD is set.
		save(1, GARDEN, 2, QUIZ, 20);
		install(GARDEN, "com.android.vending");
		// A null installer keeps QUIZ counted but never reported.
		install(QUIZ, null);
		ActivityManager.RunningAppProcessInfo background = process("com.example.music", ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE);
		ActivityManager.RunningAppProcessInfo games = process(GARDEN, ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
		// Only foreground processes count, so com.example.music (IMPORTANCE_SERVICE) gets no play
		// row. com.example.notacampaign shares the foreground process but has no campaign, so it
		// gets none either.
		games.pkgList = new String[] {GARDEN, QUIZ, "com.example.notacampaign"};
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(background, games));
		service = Robolectric.buildService(AppConfirmService.class, new Intent(app, AppConfirmService.class)).create();

		// Screen off: no play is counted, but the service still comes back.
		shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsScreenOn(false);
		service.startCommand(0, ++starts);
		// Even with the screen off, the pass still schedules its restart alarm.
		assertEquals(1, alarms.getScheduledAlarms().size());
		// Screen on: the screen receiver restarts the service at once.
		shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsScreenOn(true);
		// Clearing the queue makes nextStart return the restart sent by the screen receiver, not
		// an older start.
		shadowOf(app).clearStartedServices();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		shadowOf(Looper.getMainLooper()).idle();
		Intent start = nextStart();
		service.withIntent(start).startCommand(0, ++starts);
		// The first counted pass leaves QUIZ at 10 of its 20 seconds, so it is not yet rewarded.
		assertTrue(waitFor(() -> play(QUIZ) != null && play(QUIZ).getAsInteger("PLAY_TIME") == 10));
		assertEquals(0, (int) play(QUIZ).getAsInteger("IS_REWARD"));
		assertNull(play("com.example.music"));
		assertNull(play("com.example.notacampaign"));

		// The second pass reaches the 20 s: both are marked, only the Play Store install is reported.
		service.withIntent(start).startCommand(0, ++starts);
		assertTrue(waitFor(() -> campaign(GARDEN).getAsInteger("DOWNLOAD_RESERVE_COUNT") == 1));
		assertEquals(20, (int) play(GARDEN).getAsInteger("PLAY_TIME"));
		assertEquals(1, (int) play(GARDEN).getAsInteger("IS_REWARD"));
		assertEquals(1, (int) play(QUIZ).getAsInteger("IS_REWARD"));
		assertEquals(0, (int) campaign(QUIZ).getAsInteger("DOWNLOAD_RESERVE_COUNT"));
	}

	/**
	 * Drains the started-services queue and skips intents for other services. It throws once the
	 * queue is empty without an AppConfirmService start.
	 */
	Intent nextStart() {
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			if (intent.getComponent().getClassName().equals(AppConfirmService.class.getName())) {
				return intent;
			}
		}
		throw new AssertionError("AppConfirmService was not started");
	}

	void install(String packageName, String installer) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(app.getPackageManager()).installPackage(info);
		// A null installer leaves the package installed with no installer.
		app.getPackageManager().setInstallerPackageName(packageName, installer);
	}

	static ActivityManager.RunningAppProcessInfo process(String packageName, int importance) {
		// Builds a process with uid 1000 whose pkgList holds just the one package; callers may
		// replace pkgList.
		ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(packageName, 1000, new String[] {packageName});
		p.importance = importance;
		return p;
	}

	void foreground(String packageName) {
		// Replaces the whole process list, so only this package is running in the foreground.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(
				Arrays.asList(process(packageName, ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)));
	}

	/** Stores two campaigns with the given play time the way the main screen's load does. */
	void save(int seq1, String package1, int seq2, String package2, int playTime) {
		ArrayList<ContentValues> list = new ArrayList<ContentValues>();
		for (Object[] c : new Object[][] {{seq1, package1}, {seq2, package2}}) {
			ContentValues cv = new ContentValues();
			cv.put("CAMPAIGN_SEQ", (Integer) c[0]);
			cv.put("ANDROID_PACKAGE", (String) c[1]);
			cv.put("DAILY_PLAY_TIME", playTime);
			// The counts start at 0, so a single report shows up as 1.
			cv.put("DOWNLOAD_RESERVE_COUNT", 0);
			cv.put("CAMPAIGN_TYPE", 0);
			list.add(cv);
		}
		OfferData.saveCampaigns(app, list);
	}

	/**
	 * Opens and closes a store for each read, so repeated polling inside waitFor leaves no store
	 * open. Returns null when no row exists.
	 */
	ContentValues campaign(String packageName) {
		CampaignStore store = new CampaignStore(app);
		ContentValues c = store.getCampaignByPackage(packageName);
		store.close();
		return c;
	}

	ContentValues play(String packageName) {
		DailyPlayStore store = new DailyPlayStore(app);
		ContentValues p = store.findRewardByPackage(packageName);
		store.close();
		return p;
	}

	@Test
	@GetInstallerPackageNameMode(GetInstallerPackageNameMode.Mode.REALISTIC)
	public void aCampaignAppThatIsNotInstalledIsCountedButNotReported() throws Exception {
		save(1, GARDEN, 2, QUIZ, 10);
		foreground(GARDEN);
		service = Robolectric.buildService(AppConfirmService.class, new Intent(app, AppConfirmService.class)).create();
		service.startCommand(0, ++starts);
		assertTrue(waitFor(() -> play(GARDEN) != null && play(GARDEN).getAsInteger("PLAY_TIME") == 10));
		assertEquals(1, (int) play(GARDEN).getAsInteger("IS_REWARD"));
		assertEquals(0, (int) campaign(GARDEN).getAsInteger("DOWNLOAD_RESERVE_COUNT"));
	}

	@Test
	public void aDestroyedServiceLeavesNoScreenReceiver() {
		shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsScreenOn(false);
		service = Robolectric.buildService(AppConfirmService.class, new Intent(app, AppConfirmService.class)).create();
		service.startCommand(0, ++starts);
		// The screen-on receiver is registered while the service runs and must be gone after
		// destroy.
		assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_ON)));
		service.destroy();
		assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_ON)));
	}
}
