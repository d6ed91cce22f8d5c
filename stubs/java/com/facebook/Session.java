package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.UUID;

/**
 * Stand-in for com.facebook.Session of the Facebook Android SDK 3.x (sign-in). Opening needs no
 * UI and no network: the session becomes OPENED with a fresh access token of the device's Facebook
 * account, which is kept in the stand-in's own preferences until closeAndClearTokenInformation, and
 * the given StatusCallback is called at once. The token is all it yields; the app itself takes it
 * to Graph /me. The account (a random value made once and kept there, the token's part before its
 * '.', from which the Graph stand-in derives the user's id) outlives sign-out, so signing in again
 * is the same person; another account is another install (those preferences cleared).
 */
public class Session {
	private static final String PREFS = "com.facebook.Session";
	private static final String TOKEN = "access_token";
	private static final String ACCOUNT = "account";

	private static Session activeSession;

	private final Context context;
	private SessionState state = SessionState.CREATED;
	private String accessToken;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public Session(Context context) {
		this.context = context.getApplicationContext();
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, List<String> permissions, StatusCallback callback) {
		Session session = new Session(activity);
		String token = session.cachedToken();
		if (token == null) {
			String account = session.prefs().getString(ACCOUNT, UUID.randomUUID().toString().replace("-", ""));
			token = account + "." + UUID.randomUUID().toString().replace("-", "");
			session.prefs().edit().putString(ACCOUNT, account).putString(TOKEN, token).commit();
		}
		session.open(token);
		setActiveSession(session);
		if (callback != null)
			callback.call(session, session.state, null);
		return session;
	}

	/**
	 * Opens the active session from a token cached by an earlier openActiveSession; returns null
	 * when there is none, as the SDK does.
	 */
	public static Session openActiveSessionFromCache(Context context) {
		Session session = new Session(context);
		String token = session.cachedToken();
		if (token == null)
			return null;
		session.open(token);
		setActiveSession(session);
		return session;
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public boolean isClosed() {
		return state == SessionState.CLOSED;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void closeAndClearTokenInformation() {
		prefs().edit().remove(TOKEN).commit();
		accessToken = null;
		state = SessionState.CLOSED;
	}

	private void open(String token) {
		accessToken = token;
		state = SessionState.OPENED;
	}

	private String cachedToken() {
		return prefs().getString(TOKEN, null);
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
