/*
 * Drives the account flows end to end under Robolectric against the server on localhost:8080 that
 * TestSupport starts: signing in from the action bar, signing out from settings, the login prompt
 * on a gated menu row, a forced logout when the same account registers from another device, and
 * the e-mail verification prompt. Each test builds real activities and follows the Intents they
 * start through the started helper. It then checks shared preferences, dialogs and toasts. post
 * calls the same server directly to act as a second client, and AccountRulesTest reuses both
 * helpers.
 */
package com.torlerio.torlerio.Auth;

import static com.torlerio.torlerio.TestSupport.prefs;
import static com.torlerio.torlerio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torlerio.torlerio.Activity.LoginActivity;
import com.torlerio.torlerio.Activity.MainActivity;
import com.torlerio.torlerio.Activity.SettingActivity;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.TestSupport;
import com.torlerio.torlerio.data.UserSession;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs as a user meets them: sign in, sign out, a login gate, a forced logout, e-mail verification. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {
	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		UserSession.reset();
		// sActivity is static, so unless it is nulled here it can still point at a MainActivity
		// built by an earlier test.
		MainActivity.sActivity = null;
	}

	@Test
	public void signInFromTheActionBarReturnsToTheMainScreenShowingTheBalance() throws Exception {
		// setup() runs create, start, resume and visible, so the action bar's custom view exists
		// by the time it is queried.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		View loginButton = main.getSupportActionBar().getCustomView().findViewById(R.id.btnLogin);
		assertEquals(View.VISIBLE, loginButton.getVisibility());
		loginButton.performClick();
		// The login button starts LoginActivity for a result; forResult keeps the Intent and
		// request code that receiveResult needs further down.
		ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), forResult.intent.getComponent().getClassName());
		// Main is paused and stopped as it would be behind the login screen, so the restart, start
		// and resume below replay its return to the front.
		controller.pause().stop();

		// The login screen is built from the exact Intent main sent, and it finishes by itself
		// once sign-in against the server is done, which waitFor polls for.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, forResult.intent).setup().get();
		assertTrue(waitFor(login::isFinishing));
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertNotNull(prefs().getString("ACCESS_TOKEN", null));
		// A first sign-in is a new account, so an InviteCodeActivity start is expected among the
		// queued intents.
		assertNotNull(started("InviteCodeActivity"));

		// RESULT_OK is handed back before main resumes, as on a real return from the login screen;
		// the balance then fills in asynchronously.
		shadowOf(main).receiveResult(forResult.intent, Activity.RESULT_OK, null);
		controller.restart().start().resume();
		TextView balance = main.findViewById(R.id.txtTotalEarn);
		assertTrue(waitFor(() -> balance.getText().length() > 0));
		// The new account's sign-up bonus of 0.10, as formatted for display.
		assertEquals("$0.10", balance.getText().toString());
		assertEquals(View.VISIBLE, balance.getVisibility());
		assertEquals(View.GONE, loginButton.getVisibility());
	}

	@Test
	public void signOutFromSettingsShowsTheLoginButtonAndTheNextSignInIsTheSameUser() throws Exception {
		TestSupport.login();
		// Kept so the account id after signing in a second time can be compared with it.
		String facebookId = prefs().getString("id", null);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Settings is built while main is still alive, so the check below can see that logout
		// finishes both screens.
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.layoutLogout).performClick();

		assertNull(prefs().getString("ACCESS_TOKEN", null));
		assertTrue(settings.isFinishing() && main.isFinishing());
		// Logout restarts MainActivity with FLAG_ACTIVITY_CLEAR_TOP, and the fresh main screen
		// shows the login button again.
		Intent restart = started("MainActivity");
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		MainActivity fresh = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
		assertEquals(View.VISIBLE, fresh.getSupportActionBar().getCustomView().findViewById(R.id.btnLogin).getVisibility());

		// started drains the queue until a match; a name that nothing matches just empties it, so
		// the invite-code check below sees only what the second login starts.
		started("nothing: forget what was started so far");
		TestSupport.login();
		assertEquals(facebookId, prefs().getString("id", null));
		assertNull("a known user is not asked for an invite code", started("InviteCodeActivity"));
	}

	@Test
	public void aGatedMenuRowAsksForALoginThenLetsTheSignedInUserGoOn() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView menu = main.findViewById(R.id.listView);
		// Row 1 needs a login; with no token stored, the click shows the not_login dialog instead
		// of starting EarningActivity.
		menu.performItemClick(null, 1, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.not_login), shadowOf(dialog).getMessage().toString());
		assertNull(started("EarningActivity"));

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The positive button's work is posted to the main looper, and idling it is what makes the
		// LoginActivity start appear.
		shadowOf(Looper.getMainLooper()).idle();
		Intent login = started("LoginActivity");
		LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		assertTrue(waitFor(loginActivity::isFinishing));
		assertFalse("the main screen stays", main.isFinishing());

		menu.performItemClick(null, 1, 1);
		// Signed in, the same row shows no new dialog, so the latest dialog is still the earlier
		// one.
		assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
		// Moves the main looper's clock on by one second so that posted work due in that time
		// runs, including the EarningActivity start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNotNull(started("EarningActivity"));
	}

	@Test
	public void aSignInOnAnotherDeviceSignsThisOneOut() throws Exception {
		TestSupport.login();
		// the same Facebook account signs in on another device
		JSONObject other = post("User/insertUser", "facebookId", prefs().getString("id", null), "facebookAccessToken",
				prefs().getString("facebook_access_token", null), "andoridSecureKey", "another-device", "versionCode", "1");
		// errorCode 0 means the server accepted the second device's registration for this account.
		assertEquals(0, other.getInt("errorCode"));

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// On opening, main checks the session with the server, which now holds the other device's
		// key, so the app drops the login, shows the duplicate-device toast and restarts
		// MainActivity.
		assertTrue(waitFor(() -> !LoginInfo.isLoggedIn(main)));
		assertEquals(main.getString(R.string.not_duplicate_device), ShadowToast.getTextOfLatestToast());
		assertNotNull(started("MainActivity"));
	}

	@Test
	public void anUnverifiedUserIsAskedToVerifyAndCanHaveTheMailSentAgain() throws Exception {
		TestSupport.login();
		// The account's e-mail is read from the first SummaryMyPage row so it can be listed as
		// unverified.
		String email = post("user/SummaryMyPage", "affuwhaffToken", prefs().getString("ACCESS_TOKEN", null))
				.getJSONObject("data").getJSONArray("SummaryMyPage").getJSONObject(0).getString("EMAIL");
		// With the server's data changed, logging in again stores this account as unverified, and
		// row 1 then shows a dialog naming the e-mail; its positive button asks for the mail
		// again.
		AccountRulesTest.withData("unverifiedEmails", "[\"" + email + "\"]", () -> {
			TestSupport.login();
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			assertTrue(waitFor(() -> !LoginInfo.isVerifiedUser(main)));
			((ListView) main.findViewById(R.id.listView)).performItemClick(null, 1, 1);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(shadowOf(dialog).getMessage().toString().contains(email));
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(waitFor(() -> main.getString(R.string.email_verification_resend_complete).equals(ShadowToast.getTextOfLatestToast())));
		});
	}

	/** The next started activity of this class or action (others started before it are passed over), or null. */
	static Intent started(String name) {
		Intent intent;
		// Each getNextStartedActivity call removes that intent from the queue, so intents passed
		// over are gone for later calls too.
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			// An explicit intent matches on a class name ending in "." + name, so "MainActivity"
			// matches x.MainActivity but not x.OtherMainActivity; an intent without a component
			// matches on its action.
			if (intent.getComponent() != null ? intent.getComponent().getClassName().endsWith("." + name) : name.equals(intent.getAction())) {
				return intent;
			}
		}
		// Reached once the queue is empty.
		return null;
	}

	/** A form POST to the backend replacement, as another client would send it. */
	static JSONObject post(String path, String... params) throws Exception {
		StringBuilder body = new StringBuilder();
		// params alternate name and value; an odd count makes params[i + 1] throw.
		for (int i = 0; i < params.length; i += 2) {
			// Values are form-encoded, so ("name", "Ann Lee") becomes name=Ann+Lee.
			body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:8080/" + path).openConnection();
		// With output enabled, writing the body turns the request into a POST.
		c.setDoOutput(true);
		c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
		try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
			// The \A delimiter makes next() return the whole response as one token; an empty
			// response throws instead of giving an empty object.
			return new JSONObject(in.useDelimiter("\\A").next());
		}
	}
}
