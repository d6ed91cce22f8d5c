/*
 * Robolectric tests of push handling. deliver() broadcasts a c2dm intent to the app's own
 * receiver, runs the main looper, takes the GCMIntentService intent that the receiver started and
 * calls onHandleIntent on it directly. push() wraps a type and JSON data as extras for that path.
 * The tests cover storing the registration id, daily rewards (types 2 and 6), types 1, 3, 4, 5 and
 * 7, the "push" preference, and a message with no type. Campaigns are seeded through
 * OfferData.saveCampaigns, and reserve counts are read back from CampaignStore.
 */
package com.torlerio.torlerio;

import static com.torlerio.torlerio.TestSupport.prefs;
import static com.torlerio.torlerio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.torlerio.torlerio.data.OfferData;
import com.torlerio.torlerio.database.CampaignStore;
import com.torlerio.torlerio.service.AppConfirmService;
import com.torlerio.torlerio.util.CurrencyFormatter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GCM registration and the push messages GCMIntentService handles, delivered the way the GCM client does. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {
	/**
	 * Action strings of the GCM client's registration and message intents; the manifest receiver
	 * has to match them.
	 */
	static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	static final String GARDEN = "com.example.puzzlegarden";
	static final String QUIZ = "com.example.dailyquiz";

	Application app;

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		app = RuntimeEnvironment.getApplication();
	}

	/** Broadcasts the intent to the manifest's GCMBroadcastReceiver and hands the GCMIntentService it starts the intent, as its worker thread does. */
	void deliver(Intent intent) {
		// setPackage limits the broadcast to this app's receivers.
		app.sendBroadcast(intent.setPackage(app.getPackageName()));
		// Idling the main looper runs the receiver, which starts the service.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
		// onHandleIntent runs on the test thread, so the notification from a message without
		// network work exists as soon as push returns (see the assertions after the type 1
		// pushes).
		Robolectric.buildService(GCMIntentService.class, started).create().get().onHandleIntent(started);
	}

	void push(String type, String data) {
		deliver(new Intent(RECEIVE).putExtra("type", type).putExtra("data", data));
	}

	List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	static String text(Notification n, String key) {
		// String.valueOf turns a missing extra into "null" instead of throwing, so the comparison
		// simply fails.
		return String.valueOf(n.extras.getCharSequence(key));
	}

	@Test
	public void registrationIdIsStoredOnceTheServerHasIt() throws Exception {
		TestSupport.login();
		// InsertUserCallback registered through GCMRegistrar, which started the service with the id.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(REGISTRATION, started.getAction());
		String id = started.getStringExtra("registration_id");
		assertNotNull(id);
		// The id reaches the preferences only after the server answers, hence the waitFor.
		Robolectric.buildService(GCMIntentService.class, started).create().get().onHandleIntent(started);
		assertTrue(waitFor(() -> id.equals(prefs().getString("gcmRegId", null))));
	}

	@Test
	public void dailyRewardPushesAskTheServerAndTellTheUser() throws Exception {
		TestSupport.login();
		// Drops the registration service started by login, so deliver() reads the service that its
		// own broadcast started.
		shadowOf(app).clearStartedServices();
		install(GARDEN);
		install(QUIZ);
		// Campaign type 0, with GARDEN as seq 1 and QUIZ as seq 2, each with a reserve count of 0.
		saveCampaigns(0, GARDEN, QUIZ);
		// The server pays daily rewards only for campaign apps whose install was reported.
		AppConfirmService.reportInstallReserve(app, 1, GARDEN);
		AppConfirmService.reportInstallReserve(app, 2, QUIZ);
		// Each report raises its campaign's reserve count from 0 to 1.
		assertTrue(waitFor(() -> reserveCount(1) == 1 && reserveCount(2) == 1));

		push("2", reward(GARDEN, 1, "Puzzle Garden"));
		assertTrue(waitFor(() -> notifications().size() == 1));
		Notification n = notifications().get(0);
		assertEquals("Puzzle Garden", text(n, Notification.EXTRA_TITLE));
		// 0.01 is the USER_DAILY_REWARD_BID that reward() writes into every entry.
		assertEquals(app.getString(R.string.today_reward_done, CurrencyFormatter.formatPrice(app, 0.01f)), text(n, Notification.EXTRA_TEXT));
		// 6: one request per entry; Puzzle Garden was already rewarded today.
		push("6", "{\"ListDailyReward\":[" + reward(GARDEN, 1, "Puzzle Garden") + "," + reward(QUIZ, 2, "Daily Quiz") + "]}");
		// Only the Daily Quiz entry adds a notification, so the count goes from 1 to 2.
		assertTrue(waitFor(() -> notifications().size() == 2));
		assertEquals("Daily Quiz", text(notifications().get(1), Notification.EXTRA_TITLE));
	}

	static String reward(String packageName, int seq, String title) {
		// Builds one daily-reward JSON object; only the package, seq and title vary.
		return "{\"ANDROID_PACKAGE\":\"" + packageName + "\",\"CAMPAIGN_SEQ\":" + seq + ",\"USER_DAILY_REWARD_BID\":0.01,\"TITLE\":\"" + title + "\"}";
	}

	@Test
	public void eachMessageTypeDoesItsOwnAction() throws Exception {
		TestSupport.login();
		shadowOf(app).clearStartedServices();
		// 1: a reward with a price tells the user, one without does nothing.
		push("1", "{\"CurrentUserReserve\":1,\"ListUserReserve\":{\"DOWNLOAD_PRICE\":0,\"TITLE\":\"Zero\",\"REAL_SAVE_PRICE\":0}}");
		push("1", "{\"CurrentUserReserve\":1,\"ListUserReserve\":{\"DOWNLOAD_PRICE\":200,\"TITLE\":\"Quiz\",\"REAL_SAVE_PRICE\":0.2}}");
		assertEquals(1, notifications().size());
		assertEquals("Quiz", text(notifications().get(0), Notification.EXTRA_TITLE));
		// 3: a download-reserve campaign in the local store is told once.
		saveCampaigns(3, GARDEN);
		// The same CampaignSeq is pushed twice, but only one notification is added (1 to 2) and
		// the reserve count rises once, from 0 to 1.
		push("3", "{\"CampaignSeq\":1}");
		push("3", "{\"CampaignSeq\":1}");
		assertEquals(2, notifications().size());
		assertEquals("Campaign 1", text(notifications().get(1), Notification.EXTRA_TITLE));
		assertEquals(1, reserveCount(1));
		// 4: Lucky Picks.
		push("4", "{\"SAVE_PRICE\":\"1000\"}");
		// SAVE_PRICE arrives as the string "1000" and is shown formatted as 1000.
		assertEquals(app.getString(R.string.userstream_luckypicks, CurrencyFormatter.formatPrice(app, 1000f)),
				text(notifications().get(2), Notification.EXTRA_TEXT));
		// 5: the image is fetched first.
		push("5", "{\"IMG_URL\":\"" + app.getString(R.string.host) + "images/notice.png\",\"TITLE\":\"News\",\"DESC\":\"Read it\"}");
		// Waits because the type 5 notification appears only after the image has been fetched from
		// the server.
		assertTrue(waitFor(() -> notifications().size() == 4));
		assertEquals("News", text(notifications().get(3), Notification.EXTRA_TITLE));
		assertNotNull(notifications().get(3).extras.get(Notification.EXTRA_PICTURE));
		// 7: the e-mail address is verified.
		push("7", "{}");
		assertEquals(1, prefs().getInt("is_verification_email", 0));
		// With push off only Lucky Picks still tells the user.
		prefs().edit().putBoolean("push", false).commit();
		push("1", "{\"CurrentUserReserve\":1,\"ListUserReserve\":{\"DOWNLOAD_PRICE\":200,\"TITLE\":\"Quiz\",\"REAL_SAVE_PRICE\":0.2}}");
		push("4", "{\"SAVE_PRICE\":\"1000\"}");
		// Only the Lucky Picks push adds a notification, so the count goes from 4 to 5.
		assertEquals(5, notifications().size());
	}

	void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(app.getPackageManager()).installPackage(info);
		// Records com.android.vending as the installer of the newly installed package.
		app.getPackageManager().setInstallerPackageName(packageName, "com.android.vending");
	}

	/** Stores campaigns 1, 2, ... for the packages the way the main screen's load does. */
	void saveCampaigns(int type, String... packages) {
		// Campaign i gets seq i + 1, the title "Campaign <seq>", a reserve count of 0 and a daily
		// play bid of 0.02.
		ArrayList<ContentValues> list = new ArrayList<ContentValues>();
		for (int i = 0; i < packages.length; i++) {
			ContentValues c = new ContentValues();
			c.put("CAMPAIGN_SEQ", i + 1);
			c.put("ANDROID_PACKAGE", packages[i]);
			c.put("TITLE", "Campaign " + (i + 1));
			c.put("CAMPAIGN_TYPE", type);
			c.put("DOWNLOAD_RESERVE_COUNT", 0);
			c.put("USER_DAILY_PLAY_BID", 0.02f);
			list.add(c);
		}
		OfferData.saveCampaigns(app, list);
	}

	/**
	 * Returns -1 when no campaign has that seq; the store is closed before the value is read from
	 * the returned values.
	 */
	int reserveCount(int seq) {
		CampaignStore store = new CampaignStore(app);
		ContentValues c = store.getCampaignBySeq(seq);
		store.close();
		return c == null ? -1 : c.getAsInteger("DOWNLOAD_RESERVE_COUNT");
	}

	@Test
	public void aMessageWithoutATypeIsIgnored() {
		// The message has data but no type extra, so no notification may follow.
		deliver(new Intent(RECEIVE).putExtra("data", "{}"));
		assertEquals(0, notifications().size());
	}
}
