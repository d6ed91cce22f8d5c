package com.torlerio.torlerio.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.TestSupport;
import com.torlerio.torlerio.service.AppConfirmService;
import com.torlerio.torlerio.service.LockService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The lock screen: its toggle, LockService and the screen-off broadcast, the pages, unlocking with
 * and without the reward, and opening an offer from it.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenJobTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** Signs in and lets MainActivity load what the lock screen shows (picks, daily missions, rates). */
	private MainActivity startMain() throws Exception {
		TestSupport.startServer();
		TestSupport.login();
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(TestSupport.waitFor(() -> main.completed));
		return main;
	}

	/** The last start of the given service the app asked for since the previous call, or null. */
	private Intent started(Class<?> service) {
		Intent found = null;
		for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null;) {
			if (intent.getComponent().getClassName().equals(service.getName())) {
				found = intent;
			}
		}
		return found;
	}

	/** Runs AppConfirmService with the intent it was started with, as the system would; tells whether it started LockService. */
	private boolean runAppConfirmService(Intent intent) {
		assertNotNull(intent);
		Robolectric.buildService(AppConfirmService.class, intent).create().startCommand(0, 1);
		return started(LockService.class) != null;
	}

	/** Fires the alarm AppConfirmService set for its next run; returns the start it makes. */
	private Intent fireAlarm() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		return started(AppConfirmService.class);
	}

	/** Taps a lock toggle and confirms its dialog. */
	private static void toggleAndConfirm(View toggle) {
		toggle.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The screen goes off; returns the start of LockScreenActivity it causes, or null. */
	private Intent screenOff() {
		while (shadowOf(app).getNextStartedActivity() != null) {
		}
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		Intent found = null;
		for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null;) {
			if (intent.getComponent() != null && intent.getComponent().getClassName().equals(LockScreenActivity.class.getName())) {
				found = intent;
			}
		}
		return found;
	}

	private static LockScreenActivity open(Intent intent) {
		LockScreenActivity screen = Robolectric.buildActivity(LockScreenActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	/** A drag on the slider bar from its middle by dx: right past the unlock target or left past the earn target. */
	private static void slide(LockScreenActivity screen, float dx) {
		float x = width(screen) / 2;
		float y = screen.getWindowManager().getDefaultDisplay().getHeight() - 30;
		long t = SystemClock.uptimeMillis();
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + Math.signum(dx) * 90, y, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx, y, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x + dx, y, 0));
	}

	/** A swipe up the pages: the vertical pager turns to the next one. */
	private static void swipeUp(LockScreenActivity screen) {
		float x = width(screen) / 2, h = screen.pager.getHeight();
		long t = SystemClock.uptimeMillis();
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h * 0.7f, 0));
		for (int i = 1; i <= 10; i++) {
			screen.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, h * (0.7f - 0.06f * i), 0));
		}
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, h * 0.1f, 0));
		// The host draws no frames of its own: two drawn frames a second later let the pager settle on the page.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View window = screen.getWindow().getDecorView();
		for (int i = 0; i < 2; i++) {
			window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static float width(LockScreenActivity screen) {
		return screen.getWindowManager().getDefaultDisplay().getWidth();
	}

	/** The view of the page at a position. */
	private static View page(LockScreenActivity screen, int position) {
		for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
			if (fragment.getArguments().getInt("position") == position) {
				return fragment.getView();
			}
		}
		return null;
	}

	private static int dotDrawable(LockScreenActivity screen, int index) {
		return shadowOf(((ImageView) screen.dotContainer.getChildAt(index)).getDrawable()).getCreatedFromResId();
	}

	/** The lock screen's reward notifications. */
	private List<Notification> rewards() {
		List<Notification> rewards = new ArrayList<Notification>();
		for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
			if (app.getString(R.string.lockscreen_earn).equals(String.valueOf(shadowOf(n).getContentTitle()))) {
				rewards.add(n);
			}
		}
		return rewards;
	}

	@Test
	public void lockToggleRunsLockServiceWhoseScreenOffOpensTheLockScreen() throws Exception {
		MainActivity main = startMain();
		assertFalse(runAppConfirmService(started(AppConfirmService.class)));

		toggleAndConfirm(main.lockToggle);
		assertTrue(TestSupport.prefs().getBoolean("lockscreen_on", false));
		assertTrue(runAppConfirmService(fireAlarm()));
		ServiceController<LockService> service = Robolectric.buildService(LockService.class).create();

		LockScreenActivity screen = open(screenOff());
		assertFalse(screen.isFinishing());
		assertFalse(screen.timeText.getText().toString().isEmpty());
		assertFalse(screen.weatherText.getText().toString().isEmpty());
		assertEquals(screen.offers.size(), screen.pager.getAdapter().getCount());
		assertFalse(((TextView) page(screen, 0).findViewById(R.id.txtTitle)).getText().toString().isEmpty());
		// The first-use guide goes at the first touch.
		assertEquals(View.VISIBLE, screen.tutorialImage.getVisibility());
		slide(screen, 0);
		assertEquals(View.GONE, screen.tutorialImage.getVisibility());
		assertFalse(TestSupport.prefs().getBoolean("lockscreen_first", true));

		// A reboot: the services are gone; BootReceiver starts AppConfirmService, which starts LockService again.
		service.destroy();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(runAppConfirmService(started(AppConfirmService.class)));
		service = Robolectric.buildService(LockService.class).create();

		toggleAndConfirm(main.lockToggle);
		assertFalse(TestSupport.prefs().getBoolean("lockscreen_on", true));
		assertEquals(LockService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		service.destroy();
		assertNull(screenOff());
		assertFalse(runAppConfirmService(fireAlarm()));
	}

	@Test
	public void everyScreensLockToggleTurnsItOnAndOffStoppingLockService() throws Exception {
		TestSupport.startServer();
		TestSupport.login();
		Class<?>[] screens = { EarningActivity.class, ExchageActivity.class, NoticeActivity.class, OtherPicksActivity.class,
				RankActivity.class, SettingActivity.class, TutorialActivity.class, LockScreenSettingActivity.class };
		for (Class<?> screen : screens) {
			Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
			// The lock-screen settings also toggle from the tap on the rest of their row.
			for (int id : screen == LockScreenSettingActivity.class ? new int[] { R.id.btnLock, R.id.lockRow } : new int[] { R.id.btnLock }) {
				toggleAndConfirm(activity.findViewById(id));
				assertTrue(screen.getSimpleName(), TestSupport.prefs().getBoolean("lockscreen_on", false));
				toggleAndConfirm(activity.findViewById(id));
				assertFalse(screen.getSimpleName(), TestSupport.prefs().getBoolean("lockscreen_on", true));
				assertEquals(LockService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
			}
		}
	}

	@Test
	public void unlockPaysTheRewardWhenDueAndOtherwiseJustCloses() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		// A zone whose Date.toString() name Date.parse does not know (KST).
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
		try {
			startMain();
			LockScreenActivity screen = open(null);
			assertEquals(View.VISIBLE, screen.releasePriceText.getVisibility());
			slide(screen, width(screen));
			assertTrue(TestSupport.waitFor(screen::isFinishing));
			assertEquals(1, rewards().size());
			assertEquals(app.getString(R.string.userstream_earned, "$0.01"), shadowOf(rewards().get(0)).getContentText());
			assertNotNull(TestSupport.prefs().getString("lockscreen_last_reward", null));

			LockScreenActivity again = open(null);
			assertEquals(View.GONE, again.releasePriceText.getVisibility());
			slide(again, width(again));
			// Closed at once, with no request for a reward.
			assertTrue(again.isFinishing());
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(1, rewards().size());
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void earnOpensTheOfferTheWayItsNetworkDecides() throws Exception {
		// IGAWorks takes the phone's device id and a daily mission's link its Android id (the host has neither).
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("353918050000001");
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		startMain();
		// One saved pick a network, so that every network is among the pages.
		List<ContentValues> picks = new Gson().fromJson(TestSupport.prefs().getString("TorleRioPicksData", ""),
				new TypeToken<List<ContentValues>>() {
				}.getType());
		List<ContentValues> kept = new ArrayList<ContentValues>();
		Set<Integer> sorts = new HashSet<Integer>();
		for (ContentValues pick : picks) {
			if (!"W".equals(pick.getAsString("os_type")) && sorts.add(pick.getAsInteger("Sort"))) {
				kept.add(pick);
			}
		}
		TestSupport.prefs().edit().putString("TorleRioPicksData", new Gson().toJson(kept)).commit();
		assertEquals(4, kept.size());

		for (int sort : new int[] {-1, 1, 2, 9, 17}) {
			LockScreenActivity screen = open(null);
			int index = 0;
			while (sort < 0 ? screen.offers.get(index).getAsInteger("listTorlerioType") != 0
					: screen.offers.get(index).getAsInteger("listTorlerioType") == 0 || screen.offers.get(index).getAsInteger("Sort") != sort) {
				index++;
			}
			ContentValues offer = screen.offers.get(index);
			screen.pager.setCurrentItem(index, false);
			while (shadowOf(app).getNextStartedActivity() != null) {
			}
			slide(screen, -width(screen));
			if (sort >= 0) {
				assertTrue(TestSupport.waitFor(screen::isFinishing));
			}
			// What the lock screen opened (MainActivity, still loading behind it, may start screens of its own).
			Intent opened = null;
			for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null;) {
				if (Intent.ACTION_VIEW.equals(intent.getAction()) || intent.getComponent() != null
						&& intent.getComponent().getClassName().equals(LinkWebViewActivity.class.getName())) {
					opened = intent;
				}
			}
			assertNotNull("network " + sort, opened);
			String target = opened.getDataString();
			switch (sort) {
			case -1: // a daily mission: its link
				assertEquals(LinkWebViewActivity.class.getName(), opened.getComponent().getClassName());
				break;
			case 1: // SponsorPay, once product/DetailProductByExternal has taken it
				assertEquals(offer.getAsString("link"), target);
				break;
			case 2: // Aarki, the same way
				assertEquals(offer.getAsString("url"), target);
				break;
			case 9: // Tnk: the address tnk/GetTnkResultUrl returns
				assertEquals("market://details?id=" + offer.getAsString("app_pkg"), target);
				break;
			default: // IGAWorks: the RedirectURL of its ParticipateCampaign
				assertEquals("market://details?id=" + offer.getAsString("PackageName"), target);
			}
		}
	}

	@Test
	public void rewardIsDueWhenNeverGivenOrOverSixHoursAgo() throws Exception {
		TestSupport.startServer();
		TestSupport.login();
		assertTrue(open(null).showReleaseReward);
		long minute = 60 * 1000L;
		TestSupport.prefs().edit().putString("lockscreen_last_reward", String.valueOf(System.currentTimeMillis() - 359 * minute)).commit();
		LockScreenActivity screen = open(null);
		assertFalse(screen.showReleaseReward);
		assertEquals(View.GONE, screen.releasePriceText.getVisibility());
		TestSupport.prefs().edit().putString("lockscreen_last_reward", String.valueOf(System.currentTimeMillis() - 361 * minute)).commit();
		screen = open(null);
		assertTrue(screen.showReleaseReward);
		assertEquals(View.VISIBLE, screen.releasePriceText.getVisibility());
	}

	@Test
	public void offersAreTheDailyMissionsThenFilteredPicksAtMostEightWithADotFollowingEachPage() throws Exception {
		startMain();
		// Among the saved picks is a Tnk offer for the web (os_type W), which the lock screen leaves out.
		assertTrue(TestSupport.prefs().getString("TorleRioPicksData", "").contains("\"os_type\":\"W\""));
		ActivityController<LockScreenActivity> controller = Robolectric.buildActivity(LockScreenActivity.class).setup();
		LockScreenActivity screen = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(8, screen.offers.size());
		int dailyMissions = 0;
		for (ContentValues offer : screen.offers) {
			if (offer.getAsInteger("listTorlerioType") == 0) {
				dailyMissions++;
			} else {
				assertFalse("W".equals(offer.getAsString("os_type")));
			}
		}
		assertEquals(2, dailyMissions);
		assertEquals(8, screen.dotContainer.getChildCount());

		slide(screen, 0); // the first touch only takes the first-use guide away
		for (int i = 0; i < 3; i++) {
			swipeUp(screen);
		}
		assertEquals(3, screen.pager.getCurrentItem());
		for (int i = 0; i < 8; i++) {
			assertEquals(i == 3 ? R.drawable.lock_pager_on : R.drawable.lock_pager_off, dotDrawable(screen, i));
		}
		assertEquals(screen.formatEarnText(screen.offers.get(3)), screen.earnPriceText.getText().toString());

		// The screen goes off and on again: the pages are built anew and start at the first one.
		controller.pause().resume();
		assertEquals(screen.pager.getCurrentItem(), screen.currentIndex);
		assertEquals(R.drawable.lock_pager_on, dotDrawable(screen, screen.pager.getCurrentItem()));
		assertEquals(screen.formatEarnText(screen.offers.get(screen.pager.getCurrentItem())), screen.earnPriceText.getText().toString());
	}

	@Test
	public void noOffersShowTheTwoDefaultPages() throws Exception {
		TestSupport.startServer();
		TestSupport.login();
		LockScreenActivity screen = open(null);
		assertEquals(2, screen.pager.getAdapter().getCount());
		assertEquals(2, screen.dotContainer.getChildCount());
		assertEquals(app.getString(R.string.lock_default_title_1), ((TextView) page(screen, 0).findViewById(R.id.txtTitle)).getText().toString());
		screen.pager.setCurrentItem(1, false);
		assertEquals(R.drawable.lock_pager_on, dotDrawable(screen, 1));
		assertEquals(app.getString(R.string.lock_default_title_2), ((TextView) page(screen, 1).findViewById(R.id.txtTitle)).getText().toString());
		// No offer to open: the earn target only closes the screen.
		slide(screen, -width(screen));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void screenOffOpensTheLockScreenOnlyWhenItIsOnOutsideACallAndForALoggedInUser() throws Exception {
		Robolectric.buildService(LockService.class).create();
		assertNull(screenOff());
		TestSupport.prefs().edit().putBoolean("lockscreen_on", true).commit();
		Intent intent = screenOff();
		assertNotNull(intent);
		// Nobody is signed in: the lock screen closes itself.
		assertTrue(Robolectric.buildActivity(LockScreenActivity.class, intent).create().get().isFinishing());
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertNull(screenOff());
	}

	/** The screen is recreated (a rotation): each page still shows its own offer. */
	@Test
	public void recreatedScreenKeepsEachPageOnItsOwnOffer() throws Exception {
		TestSupport.startServer();
		TestSupport.login();
		ActivityController<LockScreenActivity> controller = Robolectric.buildActivity(LockScreenActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		LockScreenActivity screen = controller.get();
		assertEquals(app.getString(R.string.lock_default_title_1), ((TextView) page(screen, 0).findViewById(R.id.txtTitle)).getText().toString());
		assertEquals(app.getString(R.string.lock_default_title_2), ((TextView) page(screen, 1).findViewById(R.id.txtTitle)).getText().toString());
	}

	/** The first page loads its pictures in the background: it shows the loading picture, then the offer's. */
	@Test
	public void firstPageLoadsItsPicturesInTheBackground() throws Exception {
		startMain();
		final com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		// the loader holds its downloads for a while, as a slow network would; the main screen's pictures are forgotten
		loader.pause();
		Thread slowNetwork = new Thread(() -> {
			try {
				Thread.sleep(15000);
			} catch (InterruptedException e) {
			}
			loader.resume();
		});
		slowNetwork.setDaemon(true);
		slowNetwork.start();
		try {
			Thread.sleep(500);
			loader.clearMemoryCache();
			LockScreenActivity screen = open(null);
			ImageView icon = (ImageView) page(screen, 0).findViewById(R.id.imgIcon);
			assertEquals(R.drawable.loading_small, shadowOf(icon.getDrawable()).getCreatedFromResId());
			loader.resume();
			assertTrue(TestSupport.waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() != R.drawable.loading_small));
		} finally {
			loader.resume();
		}
	}
}
