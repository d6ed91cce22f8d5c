package com.torlerio.torlerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.torlerio.torlerio.Activity.LoginActivity;
import com.torlerio.torlerio.server.Server;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the job tests share: the backend replacement, waiting for its replies, and signing in. */
public final class TestSupport {
	private TestSupport() {
	}

	/** Starts the backend replacement (once per JVM) and empties it. */
	public static void startServer() throws Exception {
		Server.start();
		Server.reset();
	}

	/** Runs the main looper, its clock moving on, until the condition holds (10 s at most); returns it. */
	public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
		return condition.getAsBoolean();
	}

	public static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("myPrifle", Context.MODE_PRIVATE);
	}

	/** Signs in through LoginActivity (the Facebook stand-in, Graph /me, User/insertUser); returns the token. */
	public static String login() throws InterruptedException {
		final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		waitFor(activity::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		String token = prefs().getString("ACCESS_TOKEN", null);
		assertNotNull(token);
		return token;
	}
}
