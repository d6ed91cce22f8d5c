package com.torlerio.torlerio.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Play Store's INSTALL_REFERRER broadcast, stored by ReferrerReceiver and read back as the sign-in's referrer params. */
@RunWith(RobolectricTestRunner.class)
public class ReferrerJobTest {
	final Application app = RuntimeEnvironment.getApplication();

	void broadcast(String action, String referrer) {
		app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra("referrer", referrer));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Map<String, String> map(String... pairs) {
		Map<String, String> m = new HashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2) {
			m.put(pairs[i], pairs[i + 1]);
		}
		return m;
	}

	@Test
	public void installReferrerIsStoredDecoded() {
		broadcast("com.android.vending.INSTALL_REFERRER", "utm_source%3Dmail%26invite_code%3DABC234");
		assertEquals(map("utm_source", "mail", "invite_code", "ABC234"), ReferrerReceiver.getStoredReferrerParams(app));
	}

	@Test
	public void referrerParsing() {
		assertEquals(map(), ReferrerReceiver.getStoredReferrerParams(app));
		// Pairs without a value are dropped; a second "=" ends the value.
		broadcast("com.android.vending.INSTALL_REFERRER", "a=1&c&d=&e=f=g");
		assertEquals(map("a", "1", "e", "f"), ReferrerReceiver.getStoredReferrerParams(app));
		// Another action or an empty referrer leaves the stored one; a new referrer replaces it.
		ReferrerReceiver receiver = new ReferrerReceiver();
		receiver.onReceive(app, new Intent("com.example.OTHER").putExtra("referrer", "x=1"));
		broadcast("com.android.vending.INSTALL_REFERRER", "");
		assertEquals(map("a", "1", "e", "f"), ReferrerReceiver.getStoredReferrerParams(app));
		broadcast("com.android.vending.INSTALL_REFERRER", "x=1");
		assertEquals(map("x", "1"), ReferrerReceiver.getStoredReferrerParams(app));
	}
}
