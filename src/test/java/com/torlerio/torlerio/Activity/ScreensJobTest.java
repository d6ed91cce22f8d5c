/*
 * Opens each secondary screen with Robolectric against the local backend, which setUp starts
 * before every test, and acts on it through its views and fields. Shared helpers advance the main
 * looper's clock, draw frames so pagers and drawers settle, take started intents off the
 * application's queue, fetch a served page over HTTP and search a view tree for shown text.
 * ScreensTabletJobTest reuses frames and started, so changing them affects both files. Preferences
 * such as kr_terms, isfirst, lockscreen_on and the toggle keys are read back to prove what each
 * screen stored.
 */
package com.torlerio.torlerio.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlerio.torlerio.Fragment.ReserveRankFragment;
import com.torlerio.torlerio.Fragment.ReserveRankListFragment;
import com.torlerio.torlerio.Fragment.SettingFragment;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.TestSupport;
import com.torlerio.torlerio.server.Server;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Locale;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The rank, notice, setting, tutorial, FAQ, terms and VPN screens on a phone, each as a user meets it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensJobTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
	}

	static void idle(long millis) {
		// Runs every main-looper task due within the given time and moves the looper's clock
		// forward by that much, so posted and delayed work takes effect before the next check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Lets time pass and draws the screen, twice: the frames that carry pagers and drawers to where they move. */
	static void frames(Activity activity) {
		View screen = activity.getWindow().getDecorView();
		// Each pass moves the clock forward one second, then draws the whole decor view into an
		// off-screen bitmap of its own size, so movement that advances while drawing can reach its
		// end.
		for (int i = 0; i < 2; i++) {
			idle(1000);
			screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
		}
		// A short last idle runs whatever the final draw posted.
		idle(100);
	}

	/** The next started Activity of the given class (others skipped), or null. */
	static Intent started(Class<?> screen) {
		// Drains the application's queue of started activities: an intent for another class, or
		// one with no component, is discarded for good, so a later call cannot find it. Returns
		// null once the queue is empty.
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
				return i;
			}
		}
		return null;
	}

	static String get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// body as one token; an empty body makes next() throw NoSuchElementException.
			return s.useDelimiter("\\A").next();
		}
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Whether a shown TextView under root reads text. */
	static boolean shows(View root, String text) {
		// Depth-first search: a shown TextView whose text equals the argument matches, otherwise
		// each child of a ViewGroup is searched in order, and any other leaf yields false.
		if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) {
			return true;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			if (shows(((ViewGroup) root).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void rankPagesListTheUsersByTheirPoints() throws Exception {
		// The first account is credited 2 points, and its stored name becomes the expected
		// second-place row.
		Server.credit(TestSupport.login(), "2");
		String second = TestSupport.prefs().getString("name", null);
		// another Facebook account is another install
		app.getSharedPreferences("com.facebook.Session", 0).edit().clear().commit();
		TestSupport.prefs().edit().clear().commit();
		Server.credit(TestSupport.login(), "5");
		String first = TestSupport.prefs().getString("name", null);

		final RankActivity activity = Robolectric.buildActivity(RankActivity.class).setup().get();
		// The pager opens on its second page, index 1.
		assertEquals(1, activity.pager.getCurrentItem());
		assertEquals(View.VISIBLE, activity.tabIndicator.getVisibility());
		// Each page is one of the two rank fragments, fills its list asynchronously, holds both
		// users with the most points first, and hides its progress bar once loaded.
		for (final Fragment page : activity.getSupportFragmentManager().getFragments()) {
			assertTrue(page instanceof ReserveRankFragment || page instanceof ReserveRankListFragment);
			final ListView list = (ListView) page.getView().findViewById(R.id.listView);
			assertTrue(TestSupport.waitFor(() -> list.getAdapter() != null));
			assertEquals(2, list.getAdapter().getCount());
			View top = list.getAdapter().getView(0, null, list);
			View next = list.getAdapter().getView(1, null, list);
			assertEquals("1st " + first, text(top, R.id.txtRank) + " " + text(top, R.id.txtName));
			assertEquals("2nd " + second, text(next, R.id.txtRank) + " " + text(next, R.id.txtName));
			assertEquals(View.GONE, page.getView().findViewById(R.id.progressBar).getVisibility());
		}
		assertEquals(2, activity.getSupportFragmentManager().getFragments().size());

		// The drawer needs frames to finish sliding open; the lock toggle then asks for
		// confirmation, and the positive button stores lockscreen_on once the posted work runs.
		activity.menuButton.performClick();
		frames(activity);
		assertTrue(activity.drawerLayout.isDrawerOpen(activity.drawerView));
		activity.lockToggle.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(100);
		assertTrue(TestSupport.prefs().getBoolean("lockscreen_on", false));
	}

	@Test
	public void noticePopupAndNoticePagesShowTheServersNotices() throws Exception {
		TestSupport.login();
		Robolectric.buildActivity(MainActivity.class).setup();
		// the backend flags the notices this user has not seen
		assertTrue(TestSupport.waitFor(() -> TestSupport.prefs().getInt("is_notice", 0) > 0));
		final Intent[] popup = new Intent[1];
		// The found intent is kept in popup[0] because started discards what it reads, so an
		// intent taken in one poll could not be found by the next.
		assertTrue(TestSupport.waitFor(() -> popup[0] != null || (popup[0] = started(NoticeTabeltActivity.class)) != null));
		NoticeTabeltActivity window = Robolectric.buildActivity(NoticeTabeltActivity.class, popup[0]).setup().get();
		String url = app.getString(R.string.eng_notice);
		// Under the default locale the popup loads the English notice URL, and the page served
		// there must contain the expected text.
		assertEquals(url, shadowOf((WebView) window.findViewById(R.id.webview)).getLastLoadedUrl());
		assertTrue(get(url).contains("Gift cards"));
		window.closeButton.performClick();
		assertTrue(window.isFinishing());

		NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
		View page = notices.getSupportFragmentManager().getFragments().get(0).getView();
		assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void noticesInKoreaAreTheKoreanPage() throws Exception {
		Locale before = Locale.getDefault();
		// The default locale is switched to Korea and restored in finally, so later tests keep the
		// original; both notice screens must then load kor_notice.
		Locale.setDefault(Locale.KOREA);
		try {
			String url = app.getString(R.string.kor_notice);
			NoticeTabeltActivity window = Robolectric.buildActivity(NoticeTabeltActivity.class).setup().get();
			assertEquals(url, shadowOf(window.webView).getLastLoadedUrl());
			NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
			View page = notices.getSupportFragmentManager().getFragments().get(0).getView();
			assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
			assertTrue(get(url).contains("기프트카드"));
		} finally {
			Locale.setDefault(before);
		}
	}

	@Test
	public void settingRowsStoreTheirTogglesOpenTermsAndLogOut() throws Exception {
		TestSupport.login();
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		View page = activity.getSupportFragmentManager().getFragments().get(0).getView();
		// Each row pairs a tappable layout with its check box, and keys holds the preference each
		// row writes, in the same order.
		int[][] rows = { { R.id.layoutPush, R.id.checkPush }, { R.id.layoutUpdate, R.id.checkUpdate }, { R.id.layoutFacebook, R.id.checkFacebook } };
		String[] keys = { "push", "update", "facebook" };
		for (int i = 0; i < rows.length; i++) {
			CheckBox box = (CheckBox) page.findViewById(rows[i][1]);
			// Every box starts checked; one tap on its row unchecks it, and reading with a default
			// of true proves that false was actually written.
			assertTrue(box.isChecked());
			page.findViewById(rows[i][0]).performClick();
			assertFalse(box.isChecked());
			assertFalse(TestSupport.prefs().getBoolean(keys[i], true));
		}

		page.findViewById(R.id.layoutTerms).performClick();
		// The terms row must start SettingTermsActivity; its OK button finishes it and records
		// kr_terms.
		Intent terms = started(SettingTermsActivity.class);
		assertNotNull(terms);
		SettingTermsActivity window = Robolectric.buildActivity(SettingTermsActivity.class, terms).setup().get();
		window.okButton.performClick();
		assertTrue(window.isFinishing());
		assertTrue(TestSupport.prefs().getBoolean("kr_terms", false));

		// Logout must remove ACCESS_TOKEN, start MainActivity again and finish the settings
		// screen.
		page.findViewById(R.id.layoutLogout).performClick();
		assertNull(TestSupport.prefs().getString("ACCESS_TOKEN", null));
		assertNotNull(started(MainActivity.class));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lockScreenSettingTogglesTheLockScreenAndOpensItsDrawer() throws Exception {
		LockScreenSettingActivity activity = Robolectric.buildActivity(LockScreenSettingActivity.class).setup().get();
		activity.findViewById(R.id.btnMenu).performClick();
		frames(activity);
		// The menu button opens the drawer only after frames have let it slide; confirming the
		// switch turns it on and stores lockscreen_on.
		assertTrue(activity.drawer.isDrawerOpen(activity.drawerView));
		activity.lockSwitch.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(100);
		assertTrue(activity.lockSwitch.isChecked());
		assertTrue(TestSupport.prefs().getBoolean("lockscreen_on", false));
		assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof SettingFragment);
	}

	@Test
	public void tutorialOpensOnFirstRunAndPagesWithPrevNextAndStart() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		// Runs the next 600 ms of main-looper work before the queue is searched for the tutorial
		// intent.
		idle(600);
		Intent first = started(TutorialActivity.class);
		assertNotNull(first);
		TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, first).setup().get();
		assertFalse(TestSupport.prefs().getBoolean("isfirst", true));

		int slides = tutorial.pagerAdapter.getCount();
		// There is one indicator dot per slide; each Next tap moves exactly one page once frames
		// let the pager settle.
		assertEquals(slides, tutorial.pagerIndicator.getChildCount());
		for (int page = 1; page < slides; page++) {
			tutorial.nextButton.performClick();
			frames(tutorial);
			assertEquals(page, tutorial.pager.getCurrentItem());
		}
		// On the last slide the Next button reads Start, and the last dot is drawn from the blue
		// drawable.
		assertEquals(app.getString(R.string.start), tutorial.nextButton.getText().toString());
		ImageView lastDot = (ImageView) tutorial.pagerIndicator.getChildAt(slides - 1);
		assertEquals(R.drawable.tuto_ballnav_blue, shadowOf(lastDot.getDrawable()).getCreatedFromResId());
		// Prev from the last slide leads to slides - 2, so the test needs at least two slides;
		// Next then reads Next again.
		tutorial.prevButton.performClick();
		frames(tutorial);
		assertEquals(slides - 2, tutorial.pager.getCurrentItem());
		assertEquals(app.getString(R.string.next), tutorial.nextButton.getText().toString());
		tutorial.nextButton.performClick();
		frames(tutorial);
		// One Next tap only returns to the last slide; the tap after it, reading Start, finishes
		// the tutorial.
		assertFalse(tutorial.isFinishing());
		tutorial.nextButton.performClick();
		assertTrue(tutorial.isFinishing());
	}

	@Test
	public void faqShowsTheServersFaqAndCloses() throws Exception {
		FaqActivity activity = Robolectric.buildActivity(FaqActivity.class).setup().get();
		String url = app.getString(R.string.faq_url);
		assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
		assertTrue(get(url).contains("How do I earn points?"));
		activity.closeButton.performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void termsStartOnlyOnceAgreed() throws Exception {
		TermsActivity activity = Robolectric.buildActivity(TermsActivity.class).setup().get();
		// Without agreement, start only shows need_term_agree and stores nothing; once the agree
		// row is tapped, start finishes with RESULT_OK and kr_terms true.
		activity.startButton.performClick();
		assertEquals(app.getString(R.string.need_term_agree), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertFalse(TestSupport.prefs().getBoolean("kr_terms", false));

		activity.agreeLayout.performClick();
		activity.startButton.performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(TestSupport.prefs().getBoolean("kr_terms", false));
	}

	@Test
	public void vpnNoticeClosesWithEitherButton() throws Exception {
		VpnActivity activity = Robolectric.buildActivity(VpnActivity.class).setup().get();
		assertTrue(shows(activity.getWindow().getDecorView(), app.getString(R.string.label_vpn)));
		activity.okButton.performClick();
		assertTrue(activity.isFinishing());
		activity = Robolectric.buildActivity(VpnActivity.class).setup().get();
		activity.cancelButton.performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void screensClearTheFirstRunFlagOnceTheUserHasEarned() throws Exception {
		Server.credit(TestSupport.login(), "5");
		// the earnings screen loads the user's summary first; the others show it as loaded
		Class<?>[] screens = { EarningActivity.class, ExchageActivity.class, OtherPicksActivity.class, RankActivity.class,
				SettingActivity.class, NoticeActivity.class };
		for (Class<?> screen : screens) {
			// isfirst is reset to true before each screen, and must turn false once that screen
			// shows the user credited with 5 points.
			TestSupport.prefs().edit().putBoolean("isfirst", true).commit();
			Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
			assertTrue(screen.getSimpleName(), TestSupport.waitFor(() -> !TestSupport.prefs().getBoolean("isfirst", true)));
		}
	}

	/** A profile without a picture URL: each screen still opens and shows a picture (the default one). */
	@Test
	public void screensShowAProfileWithoutPictureAsTheDefaultPicture() throws Exception {
		TestSupport.login();
		Robolectric.buildActivity(EarningActivity.class).setup();
		// The earnings screen fills UserSession.userInfo; removing PROFILE_URL afterwards makes
		// every later screen work from a profile with no picture URL.
		assertTrue(TestSupport.waitFor(() -> com.torlerio.torlerio.data.UserSession.userInfo != null));
		com.torlerio.torlerio.data.UserSession.userInfo.remove("PROFILE_URL");
		Class<?>[] screens = { ExchageActivity.class, OtherPicksActivity.class, RankActivity.class, SettingActivity.class,
				NoticeActivity.class };
		for (Class<?> screen : screens) {
			Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
			ImageView picture = activity.findViewById(R.id.imgFacebookIcon);
			// A non-null drawable on imgFacebookIcon is the sign that a picture, here the default
			// one, was shown.
			assertTrue(screen.getSimpleName(), TestSupport.waitFor(() -> picture.getDrawable() != null));
		}
	}
}
