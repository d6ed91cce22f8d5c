package com.torlerio.torlerio.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.torlerio.torlerio.Activity.InviteActivity;
import com.torlerio.torlerio.Activity.InviteCodeActivity;
import com.torlerio.torlerio.Activity.MainActivity;
import com.torlerio.torlerio.Activity.PinterestActivity;
import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.TestSupport;
import com.torlerio.torlerio.data.UserSession;
import com.torlerio.torlerio.util.CurrencyFormatter;

import java.io.File;
import java.net.URLEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The invite jobs: the invite screen and its share buttons, the friends list, the invite code and the Pin It dialog. */
@RunWith(RobolectricTestRunner.class)
public class InviteJobTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		TestSupport.startServer();
		UserSession.reset();
	}

	/** Drawer row 4 of the main screen opens the invite screen: name, code, photo and the SMS invite built from them. */
	@Test
	public void drawerRowOpensInviteScreenWithCodeAndSharesIt() throws Exception {
		TestSupport.login();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(TestSupport.waitFor(() -> TestSupport.prefs().contains("invite_code") && TestSupport.prefs().contains("social_point")));
		ListView menu = (ListView) main.findViewById(R.id.drawerView).findViewById(R.id.listView);
		drain();
		menu.performItemClick(menu.getChildAt(4), 4, 4);
		Intent[] open = new Intent[1];
		assertTrue(TestSupport.waitFor(() -> {
			for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null;)
				if (InviteActivity.class.getName().equals(i.getComponent().getClassName()))
					open[0] = i;
			return open[0] != null;
		}));

		InviteActivity invite = openInvite(open[0]);
		String code = TestSupport.prefs().getString("invite_code", null);
		String name = TestSupport.prefs().getString("name", null);
		String points = CurrencyFormatter.formatPrice(app, 0.3f);
		assertEquals(app.getString(R.string.invitecode) + " " + code, text(invite, R.id.txtInvitecode));
		assertEquals(name, text(invite, R.id.txtId));
		assertEquals(app.getString(R.string.invite_description, points), text(invite, R.id.txtDescription));
		// the photo shown is the one the image loader fetched for the profile's large picture
		ImageView photo = (ImageView) invite.findViewById(R.id.imgFacebookIcon);
		String photoUrl = UserSession.mySummary.get(0).getAsString("PROFILE_URL");
		assertTrue(photoUrl.endsWith("?type=large"));
		assertTrue(TestSupport.waitFor(() -> photo.getDrawable() instanceof BitmapDrawable && MemoryCacheUtils
				.findCachedBitmapsForImageUri(photoUrl, ImageLoader.getInstance().getMemoryCache())
				.contains(((BitmapDrawable) photo.getDrawable()).getBitmap())));

		// no sharing app is installed: only Facebook, Twitter (through the web) and SMS show
		for (int row : new int[] {R.id.layoutKakao, R.id.layoutLine, R.id.layoutInsta, R.id.layoutPin})
			assertEquals(View.GONE, invite.findViewById(row).getVisibility());
		String message = app.getString(R.string.txt_invite_msg, name, code, points, app.getString(R.string.market_url));
		assertEquals(message, click(invite, R.id.btnSms).getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.parse("https://twitter.com/intent/tweet?source=webclient&text=" + URLEncoder.encode(message, "UTF-8")),
				click(invite, R.id.btnTwit).getData());
	}

	/** With the apps installed every row shows, and each button hands the invite to its app. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the saved image is a real PNG that the Pin It dialog decodes
	public void shareButtonsBuildTheirMessagesAndIntents() throws Exception {
		for (String p : new String[] {"com.kakao.talk", "jp.naver.line.android", "com.instagram.android", "com.pinterest", "com.twitter.android"})
			install(p);
		signIn();
		InviteActivity invite = openInvite(null);
		String message = app.getString(R.string.txt_invite_msg, "Friend", "ABC234", CurrencyFormatter.formatPrice(app, 0.3f),
				app.getString(R.string.market_url));
		for (int row : new int[] {R.id.layoutFacebook, R.id.layoutKakao, R.id.layoutTwit, R.id.layoutSms, R.id.layoutLine, R.id.layoutInsta, R.id.layoutPin})
			assertEquals(View.VISIBLE, invite.findViewById(row).getVisibility());

		Intent kakao = click(invite, R.id.btnKakao);
		assertEquals("com.kakao.talk", kakao.getPackage());
		assertEquals(app.getString(R.string.txt_invite_msg2, "Friend", "ABC234", CurrencyFormatter.formatPrice(app, 0.3f)),
				kakao.getStringExtra(Intent.EXTRA_TEXT));
		Intent line = click(invite, R.id.btnLine);
		assertEquals("jp.naver.line.android", line.getPackage());
		assertEquals(message, line.getStringExtra(Intent.EXTRA_TEXT));
		Intent twitter = click(invite, R.id.btnTwit);
		assertEquals("com.twitter.android.PostActivity", twitter.getComponent().getClassName());
		assertEquals(message, twitter.getStringExtra(Intent.EXTRA_TEXT));
		for (int chooser : new int[] {R.id.btnMail, R.id.btnShareAll}) {
			Intent chosen = click(invite, chooser).getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(message, chosen.getStringExtra(Intent.EXTRA_TEXT));
		}
		click(invite, R.id.btnFacebook);
		assertEquals(app.getString(R.string.share_complete), ShadowToast.getTextOfLatestToast());

		// Instagram and Pinterest get the invite image drawn from makeimage and saved to the image folder
		File image = new File(app.getString(R.string.torlerio_imagefolder_url) + app.getString(R.string.torlerio_imagefile_url));
		File created = firstMissing(image.getParentFile());
		try {
			Intent insta = click(invite, R.id.btnInsta);
			assertEquals("com.instagram.android", insta.getPackage());
			assertEquals(Uri.fromFile(image), insta.getParcelableExtra(Intent.EXTRA_STREAM));
			if (image.getParentFile().canWrite())
				assertTrue(image.length() > 0);
			Intent pin = click(invite, R.id.btnPin);
			assertEquals(PinterestActivity.class.getName(), pin.getComponent().getClassName());

			// the Pin It dialog shows the saved image and pins it through the PinItButton stand-in
			PinterestActivity dialog = Robolectric.buildActivity(PinterestActivity.class, pin).setup().get();
			assertEquals(app.getString(R.string.invite_pin), text(dialog, R.id.txtTitle));
			ShadowLog.clear();
			Intent pinned = click(dialog, R.id.btnPin);
			assertEquals("com.pinterest", pinned.getPackage());
			assertEquals(Uri.fromFile(image), pinned.getParcelableExtra(Intent.EXTRA_STREAM));
			assertTrue(ShadowLog.getLogsForTag("devuser").stream().anyMatch(l -> l.msg.equals("PinItListener.onComplete")));
		} finally {
			image.delete();
			for (File f = image.getParentFile(); created != null && f != null && !f.equals(created.getParentFile()); f = f.getParentFile())
				f.delete();
		}
	}

	/**
	 * A new user may skip the invite code screen or enter a friend's code (an unknown one is refused);
	 * the inviter's friends list then shows them.
	 */
	@Test
	public void newUserEntersFriendsCodeAndInviterListsThem() throws Exception {
		String inviter = TestSupport.login();
		InviteActivity invite = openInvite(null);
		InviteListFragment list = friends(invite);
		assertTrue(TestSupport.waitFor(() -> list.noneText.getVisibility() == View.VISIBLE));
		String code = UserSession.mySummary.get(0).getAsString("INVITE_CODE");
		invite.finish();

		// the friend's device: another Facebook account
		LoginInfo.logout(app);
		app.getSharedPreferences("com.facebook.Session", 0).edit().clear().commit();
		drain();
		TestSupport.login();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(InviteCodeActivity.class.getName(), started.getComponent().getClassName());
		InviteCodeActivity skip = Robolectric.buildActivity(InviteCodeActivity.class, started).setup().get();
		skip.findViewById(R.id.btnSkip).performClick();
		assertTrue(skip.isFinishing());
		InviteCodeActivity enter = Robolectric.buildActivity(InviteCodeActivity.class, started).setup().get();
		EditText field = (EditText) enter.findViewById(R.id.editInviteCode);
		field.setText("NOCODE");
		enter.findViewById(R.id.btnOk).performClick();
		assertTrue(TestSupport.waitFor(() -> app.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(enter.isFinishing());
		field.setText(code);
		enter.findViewById(R.id.btnOk).performClick();
		assertTrue(TestSupport.waitFor(enter::isFinishing));
		assertEquals(app.getString(R.string.invitecode_done), ShadowToast.getTextOfLatestToast());
		String friend = TestSupport.prefs().getString("name", null);

		// back on the inviter's device
		LoginInfo.logout(app);
		TestSupport.prefs().edit().putString("ACCESS_TOKEN", inviter).commit();
		InviteListFragment again = friends(openInvite(null));
		assertTrue(TestSupport.waitFor(() -> again.listView.getVisibility() == View.VISIBLE));
		assertEquals(1, again.listView.getAdapter().getCount());
		View row = again.listView.getAdapter().getView(0, null, again.listView);
		assertEquals(friend, ((TextView) row.findViewById(R.id.txtName)).getText().toString());
	}

	/** Signed out, the friends list shows its empty state without asking the server. */
	@Test
	public void friendsListLoggedOutShowsEmptyState() throws Exception {
		InviteActivity invite = openInvite(null);
		InviteListFragment list = friends(invite);
		assertEquals(View.VISIBLE, list.noneText.getVisibility());
		assertEquals(View.GONE, list.listView.getVisibility());
		assertEquals(View.GONE, list.progressBar.getVisibility());
	}

	/** Signs in with the profile prefs the main screen stores. */
	private void signIn() throws Exception {
		TestSupport.login();
		TestSupport.prefs().edit().putString("invite_code", "ABC234").putString("name", "Friend").putString("social_point", "0.3").commit();
	}

	private InviteActivity openInvite(Intent open) throws Exception {
		InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, open).setup().get();
		TestSupport.waitFor(() -> !LoginInfo.isLoggedIn(app) || text(invite, R.id.txtInvitecode).length() > 0);
		return invite;
	}

	private static InviteListFragment friends(InviteActivity invite) {
		for (Fragment f : invite.getSupportFragmentManager().getFragments())
			if (f instanceof InviteListFragment)
				return (InviteListFragment) f;
		return null;
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Clicks the view and returns the intent it started. */
	private Intent click(android.app.Activity activity, int id) throws Exception {
		drain();
		activity.findViewById(id).performClick();
		TestSupport.waitFor(() -> true);
		return shadowOf(app).getNextStartedActivity();
	}

	private void drain() {
		while (shadowOf(app).getNextStartedActivity() != null)
			;
	}

	private void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	/** The outermost folder of dir that does not exist yet (null when dir exists), for cleaning up what the app creates. */
	private static File firstMissing(File dir) {
		File missing = null;
		for (File f = dir; f != null && !f.exists(); f = f.getParentFile())
			missing = f;
		return missing;
	}

	/** A summary whose profile has no picture URL: the invite screen still shows the code. */
	@Test
	public void inviteScreenWithoutProfilePicture() throws Exception {
		signIn();
		com.torlerio.torlerio.Activity.ExchangeJobTest.summaryWithoutPicture(TestSupport.prefs().getString("ACCESS_TOKEN", null));
		InviteActivity invite = openInvite(null);
		assertEquals(app.getString(R.string.invitecode) + " ABC234", text(invite, R.id.txtInvitecode));
	}
}
