/*
 * Tests, one at a time, the rules that the account flows rest on. It checks how LoginInfo and
 * LoginPopup read login and verification state from shared preferences, which common parameters
 * LoginInfo adds to a request, and what registerFacebookUser sends and stores. It also checks how
 * an old app version and blocked devices or users are refused, and how ReslutCode turns result
 * codes into a dialog or a toast, plus a few TimeUtils and AppUtils helpers. withData, also used
 * by AccountJobTest, runs a body against server data that has one key changed and then restores
 * the original data.
 */
package com.torlerio.torlerio.Auth;

import static com.torlerio.torlerio.Auth.AccountJobTest.post;
import static com.torlerio.torlerio.Auth.AccountJobTest.started;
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
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torlerio.torlerio.Activity.LoginActivity;
import com.torlerio.torlerio.Activity.MainActivity;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.TestSupport;
import com.torlerio.torlerio.data.UserSession;
import com.torlerio.torlerio.server.Server;
import com.torlerio.torlerio.util.AppUtils;
import com.torlerio.torlerio.util.TimeUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the account jobs rest on: login state, the common parameters, the profile sent, the result codes. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
	/**
	 * Like Runnable, but a body may throw checked exceptions, so withData bodies can call
	 * assertion helpers that declare Exception.
	 */
	interface Body {
		void run() throws Exception;
	}

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// Fixes ANDROID_ID before each test so AppUtils.getAndroidId returns a known value.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-a");
		TestSupport.startServer();
		UserSession.reset();
	}

	@Test
	public void onlyAStoredTokenLogsInAndOnlyUserTypeOneNeedsAVerifiedEmail() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		assertFalse(LoginInfo.isLoggedIn(app));
		// No stored token means not logged in, and checkLogin refuses.
		assertFalse(LoginPopup.checkLogin(activity));

		// commit writes synchronously, so the reads just below already see these values.
		prefs().edit().putString("ACCESS_TOKEN", "t1").putInt("user_type", 1).putInt("is_verification_email", 0).commit();
		assertTrue(LoginInfo.isLoggedIn(app));
		assertFalse(LoginInfo.isVerifiedUser(app));
		// With user_type 1 and is_verification_email 0, the user counts as logged in but
		// unverified, and checkLogin still refuses.
		assertFalse(LoginPopup.checkLogin(activity));
		// For user_type 1 the login key is the token with an at: prefix.
		assertEquals("at:t1", LoginInfo.getLoginKey(app));

		prefs().edit().putInt("is_verification_email", 1).commit();
		assertTrue(LoginPopup.checkLogin(activity));

		// For user_type 0 the unset verification flag does not matter, and the login key is the
		// stored id, here "100".
		prefs().edit().putInt("user_type", 0).putInt("is_verification_email", 0).putString("id", "100").commit();
		assertTrue(LoginInfo.isVerifiedUser(app));
		assertEquals("100", LoginInfo.getLoginKey(app));
	}

	@Test
	public void theCommonParametersCarryTheStoredLoginAndTheAppVersion() throws Exception {
		String token = TestSupport.login();
		Map<String, Object> params = new HashMap<String, Object>();
		// A stale value is placed first to show that putCommonParams overwrites keys already in
		// the map.
		params.put("affuwhaffToken", "stale");
		LoginInfo.putCommonParams(app, params);
		assertEquals(token, params.get("affuwhaffToken"));
		assertEquals(prefs().getString("facebook_access_token", null), params.get("facebook_access_token"));
		assertEquals(AppUtils.getAndroidId(app), params.get("andoridSecureKey"));
		// versionCode is put as an Integer 1; the server accepts the same version sent as the
		// string "1".
		assertEquals(1, params.get("versionCode"));
		assertEquals(0, post("user/SummaryMyPage", "affuwhaffToken", token, "versionCode", "1").getInt("errorCode"));
	}

	@Test
	public void registrationSendsTheFacebookProfile() throws Exception {
		TestSupport.login();
		String id = prefs().getString("id", null);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Each pair is the Facebook gender string and the one-letter code the server stores for
		// it.
		for (String[] gender : new String[][] {{"female", "F"}, {"male", "M"}}) {
			// Registration makes the server issue a new token, so a stored token that differs from
			// this one shows that the asynchronous registration has finished.
			String before = prefs().getString("ACCESS_TOKEN", null);
			JSONObject me = new JSONObject().put("id", id).put("name", "Ann Lee").put("gender", gender[0]).put("birthday", "02/03/1990");
			LoginInfo.registerFacebookUser(me, activity);
			assertTrue(waitFor(() -> !before.equals(prefs().getString("ACCESS_TOKEN", null))));
			JSONObject user = post("user/SummaryMyPage", "affuwhaffToken", prefs().getString("ACCESS_TOKEN", null))
					.getJSONObject("data").getJSONArray("SummaryMyPage").getJSONObject(0);
			assertEquals(gender[1], user.getString("SEX"));
			// The profile picture URL is built from the Facebook id.
			assertEquals("https://graph.facebook.com/" + id + "/picture", user.getString("PROFILE_URL"));
			assertEquals(gender[0], prefs().getString("gender", null));
		}
		// The birthday string is stored as is under the key "age".
		assertEquals("02/03/1990", prefs().getString("age", null));
		assertEquals("Ann Lee", prefs().getString("name", null));
	}

	@Test
	public void anOldVersionIsSentToTheStore() throws Exception {
		// A minimum of 2 is above the app's versionCode of 1, so main shows the update dialog; its
		// button opens market_url with ACTION_VIEW and finishes main.
		withData("minVersionCode", "2", () -> {
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			assertTrue(waitFor(() -> dialogSays(R.string.not_latest_err_msg)));
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(main.getString(R.string.market_url), started(Intent.ACTION_VIEW).getDataString());
			assertTrue(main.isFinishing());
		});
	}

	@Test
	public void aBlockedDeviceOrUserCannotSignIn() throws Exception {
		withData("blockedDevices", "[\"" + AppUtils.getAndroidId(app) + "\"]", () -> refusedSignIn(R.string.not_allowed_device_msg));

		// Blocking a user needs its id, so the test logs in to learn it, logs out, and then tries
		// to sign in with that id blocked.
		TestSupport.login();
		String id = prefs().getString("id", null);
		LoginInfo.logout(app);
		withData("blockedUsers", "[\"" + id + "\"]", () -> refusedSignIn(R.string.not_allowed_user_msg));
	}

	@Test
	public void alreadyDoneIsShownAndOtherCodesAreANetworkError() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Code 7 shows the already-complete dialog, whose button only closes it and leaves the
		// activity running.
		ReslutCode.handleResultCode(activity, 7);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialogSays(R.string.aleady_complete_offer));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		// Code 3 falls through to the network-error toast.
		ReslutCode.handleResultCode(activity, 3);
		assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
	}

	private void refusedSignIn(int message) throws Exception {
		// LoginActivity is started with no Intent extras; the refusal dialog must appear with no
		// token stored, and its button finishes the screen.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertTrue(waitFor(() -> dialogSays(message)));
		assertNull(prefs().getString("ACCESS_TOKEN", null));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(login.isFinishing());
	}

	private boolean dialogSays(int message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The null and isShowing checks matter because there may be no dialog yet, or the latest
		// one may be an earlier dialog that was already closed.
		return dialog != null && dialog.isShowing() && app.getString(message).equals(shadowOf(dialog).getMessage().toString());
	}

	/** Runs body with one key of the server's data file changed (the server reset with it), then resets it to the file. */
	static void withData(String key, String json, Body body) throws Exception {
		// The current property is saved so it can be restored; with none set, the data is read
		// from stubs/server/data.json, relative to the working directory.
		String old = System.getProperty("server.data");
		JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(old != null ? old : "stubs/server/data.json")),
				StandardCharsets.UTF_8)).getAsJsonObject();
		// json must be valid JSON, and add replaces the key if it is already there.
		data.add(key, JsonParser.parseString(json));
		File file = File.createTempFile("data", ".json");
		Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
		// The property is pointed at the temporary file before Server.reset, so the reset sees the
		// changed data.
		System.setProperty("server.data", file.getPath());
		try {
			Server.reset();
			body.run();
		} finally {
			// The property is restored, or cleared if it was unset, and the server is reset again
			// so later tests get the original data even if the body failed.
			if (old == null) {
				System.clearProperty("server.data");
			} else {
				System.setProperty("server.data", old);
			}
			Server.reset();
			file.delete();
		}
	}

	@Test
	public void aProfileWithoutAnIdReopensTheMainScreenAndRegistersNothing() throws Exception {
		String token = TestSupport.login();
		String id = prefs().getString("id", null);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Empties the started-intent queue so only what registration starts is seen.
		started("nothing: forget what was started so far");
		LoginInfo.registerFacebookUser(new JSONObject().put("name", "Ann Lee").put("gender", "female"), activity);
		shadowOf(Looper.getMainLooper()).idle();
		// A profile with no id only restarts MainActivity; the stored id and token stay as they
		// were.
		assertNotNull(started("MainActivity"));
		assertEquals(id, prefs().getString("id", null));
		assertEquals(token, prefs().getString("ACCESS_TOKEN", null));
	}

	@Test
	public void theTimeZoneOffsetIsReadInAnyLocale() {
		Locale locale = Locale.getDefault();
		TimeZone zone = TimeZone.getDefault();
		try {
			// Defaults are JVM-wide, so they are restored in finally. Asia/Kolkata is UTC+5:30,
			// which gives an offset of 5.5 hours whatever the locale's number format.
			Locale.setDefault(new Locale("ar", "EG"));
			TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
			assertEquals(5.5f, TimeUtils.getTimeZoneOffset(), 0f);
		} finally {
			Locale.setDefault(locale);
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void theAgeTakesTheBirthMonthAsOneToTwelve() {
		Calendar today = Calendar.getInstance();
		// Calendar.MONTH counts from 0, so adding 1 passes the month as 1 to 12; a birthday
		// exactly 28 years before today gives "28".
		assertEquals("28", AppUtils.calculateAge(String.valueOf(today.get(Calendar.YEAR) - 28),
				String.valueOf(today.get(Calendar.MONTH) + 1), String.valueOf(today.get(Calendar.DAY_OF_MONTH))));
	}

	@Test
	public void anEmptyFirstObjectListGivesEmptyValues() throws Exception {
		// An empty array under the key gives empty values rather than an exception.
		assertEquals(0, AppUtils.jsonFirstObjectToContentValues(new JSONObject("{\"UserInfoForAccount\":[]}"), "UserInfoForAccount").size());
	}
}
