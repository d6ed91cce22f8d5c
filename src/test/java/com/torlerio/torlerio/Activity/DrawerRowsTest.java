/*
 * Robolectric checks of the drawer menu on each of the six HOSTS screens, signed in and signed
 * out. rows builds a host, lets startup settle, clicks all its rows in turn and turns each outcome
 * into one letter, so a host's whole drawer becomes a string such as "NE-XIRTFMBS" that assertRows
 * compares. The signed-out test never logs in.
 */
package com.torlerio.torlerio.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.torlerio.torlerio.R;
import com.torlerio.torlerio.TestSupport;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The 11 drawer rows (menu_list) as each screen's own listener handles them. */
@RunWith(RobolectricTestRunner.class)
public class DrawerRowsTest {
	/** The screens with a drawer, in the order of the expected rows below. */
	static final List<Class<? extends Activity>> HOSTS = Arrays.asList(MainActivity.class, RankActivity.class, NoticeActivity.class,
			SettingActivity.class, TutorialActivity.class, LockScreenSettingActivity.class);
	/**
	 * A started activity's index here picks the letter at the same place in CODES:
	 * EarningActivity, index 1, gives 'E'; a class not listed gives '?'.
	 */
	static final List<Class<?>> SCREENS = Arrays.asList(NoticeActivity.class, EarningActivity.class, ExchageActivity.class,
			InviteActivity.class, RankActivity.class, TutorialActivity.class, FaqActivity.class, SettingActivity.class,
			NoticeTabeltActivity.class, TutorialTabletActivity.class, SettingTabletActivity.class);
	/** A started screen's letter (SCREENS), M / B the market and Facebook pages, L the login prompt, - nothing. */
	static final String CODES = "NEXIRTFSnts";

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
	}

	/** Clicks every row of host's drawer in turn and tells what each did. */
	static String rows(Class<? extends Activity> host) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// setup takes the activity through create, start and resume, so its drawer exists before
		// any row is clicked.
		final Activity activity = Robolectric.buildActivity(host).setup().get();
		if (activity instanceof MainActivity) {
			// its first load may end with the notice popup
			TestSupport.waitFor(() -> ((MainActivity) activity).completed);
		}
		ScreensJobTest.idle(600);
		// Each call in the condition removes one intent, so every start made during startup is
		// dropped and not counted as a row's effect.
		while (shadowOf(app).getNextStartedActivity() != null) {
		}
		ListView menu = (ListView) activity.findViewById(R.id.drawerView).findViewById(R.id.listView);
		StringBuilder did = new StringBuilder();
		for (int row = 0; row < menu.getCount(); row++) {
			// Kept so that only a dialog shown by this click can count as the login prompt.
			AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
			// The listener is called directly with no row view and the row number as both position
			// and id, so rows need not be laid out.
			menu.getOnItemClickListener().onItemClick(menu, null, row, row);
			ScreensJobTest.idle(600);
			Intent started = shadowOf(app).getNextStartedActivity();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (started != null && started.getData() != null) {
				String page = started.getData().toString();
				// market_url gives 'M', facebook_url 'B', any other page '?'.
				did.append(page.equals(app.getString(R.string.market_url)) ? 'M' : page.equals(app.getString(R.string.facebook_url)) ? 'B' : '?');
			} else if (started != null) {
				int screen = SCREENS.indexOf(Class.forName(started.getComponent().getClassName()));
				did.append(screen < 0 ? '?' : CODES.charAt(screen));
			} else if (dialog != before && shadowOf(dialog).getMessage().toString().equals(app.getString(R.string.not_login))) {
				did.append('L');
			} else {
				did.append('-');
			}
			// A click may start at most one activity; a second one fails here.
			assertEquals(null, shadowOf(app).getNextStartedActivity());
		}
		return did.toString();
	}

	static void assertRows(String... expected) throws Exception {
		// expected is matched to HOSTS by index, and the host's simple name labels a failure.
		for (int i = 0; i < HOSTS.size(); i++) {
			assertEquals(HOSTS.get(i).getSimpleName(), expected[i], rows(HOSTS.get(i)));
		}
	}

	@Test
	public void rowsOpenTheirScreensWhenSignedIn() throws Exception {
		TestSupport.login();
		// Row 2 gives '-' on every host, and a row that would open the host itself also gives '-',
		// as RankActivity's sixth letter where the others show 'R'.
		assertRows("NE-XIRTFMBS", "NE-XI-TFMBS", "-E-XIRTFMBS", "NE-XIRTFMB-", "NE-XIR-FMBS", "NE-XIRTFMBS");
	}

	@Test
	public void rowsThatNeedAnAccountAskForLoginWhenSignedOut() throws Exception {
		// Signed out, the same row answers differently by host: row 1 asks for login on
		// MainActivity, SettingActivity and TutorialActivity but opens EarningActivity elsewhere,
		// and SettingActivity gates even the market_url and facebook_url rows.
		assertRows("LL-LLLLFMBS", "LE-XI-TFMBS", "-E-XIRTFMBS", "LL-LLLLLLL-", "LL-LLL-FMBS", "LE-XIRTFMBS");
	}
}
