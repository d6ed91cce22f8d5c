/*
 * Robolectric journeys through the earnings and exchange screens against the local server. Each
 * test signs in a fresh user, credits the account through Server.credit, writes the currency
 * preferences directly, then drives the screens and checks the text they show. The payout tests
 * open a dialog activity from the exchange screen, fill it, confirm the request and expect the
 * available balance to drop once the screen is paused and resumed. history instead sends requests
 * straight to the server through refund and checks both list pages. The Korean-locale tests use
 * rate 1000 with no decimals, the others rate 1 with two.
 */
package com.torlerio.torlerio.Activity;

import static com.torlerio.torlerio.TestSupport.prefs;
import static com.torlerio.torlerio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.Fragment.CouponListFragment;
import com.torlerio.torlerio.Fragment.EarnedFragment;
import com.torlerio.torlerio.Fragment.ExchangeFragment;
import com.torlerio.torlerio.Fragment.ExchangeHistoryFragment;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.TestSupport;
import com.torlerio.torlerio.data.UserSession;
import com.torlerio.torlerio.server.Server;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Earnings and exchange: the earnings summary and its pages, each kind of payout dialog
 * from the exchange screen to the refund request, and the payout history.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeJobTest {
	/**
	 * The signed-in user's token, needed by Server.credit and by direct calls through post.
	 */
	String token;

	@Before
	public void signIn() throws Exception {
		TestSupport.startServer();
		// a fresh user: the app keeps the last one's summary in statics
		LoginInfo.logout(RuntimeEnvironment.getApplication());
		UserSession.userInfo = null;
		token = TestSupport.login();
	}

	@Test
	public void earningsSummary() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// currency_rate reads 0 until MainActivity stores it, so a positive value means the
		// amounts below can be formatted.
		assertTrue(waitFor(() -> prefs().getFloat("currency_rate", 0) > 0));
		// earned meanwhile: the earnings screen asks for the summary again
		Server.credit(token, "30");
		// Row 1 is the drawer's earnings row, the same row that gives 'E' in DrawerRowsTest.
		EarningActivity earning = (EarningActivity) openFromMenu(main, 1, EarningActivity.class);

		TextView balance = earning.getSupportActionBar().getCustomView().findViewById(R.id.txtTotalEarn);
		// 30 credited plus the 0.10 sign-up bonus listed below gives $30.10.
		assertTrue(waitFor(() -> balance.getText().toString().equals("$30.10")));
		View earned = page(earning, EarnedFragment.class);
		// The spinner is hidden once the earned list has loaded, so the rows are only read after
		// that.
		assertTrue(waitFor(() -> earned.findViewById(R.id.progressBar).getVisibility() == View.GONE));
		ListAdapter rows = ((ListView) earned.findViewById(R.id.listView)).getAdapter();
		// Two entries: the credit first, then the sign-up bonus.
		assertEquals(2, rows.getCount());
		assertTrue(texts(rows, 0), texts(rows, 0).contains("Torlerio") && texts(rows, 0).contains("+ $30.00"));
		assertTrue(texts(rows, 1).contains("Sign-up bonus") && texts(rows, 1).contains("+ $0.10"));
		// no payout yet: the history and coupon pages show their empty state
		for (Class<? extends Fragment> empty : new Class[] {ExchangeHistoryFragment.class, CouponListFragment.class}) {
			View none = page(earning, empty).findViewById(R.id.noneTxt);
			assertTrue(waitFor(() -> none.getVisibility() == View.VISIBLE));
		}
	}

	@Test
	@Config(qualifiers = "ko-rKR")
	public void bankTransfer() throws Exception {
		Server.credit(token, "30");
		ActivityController<ExchageActivity> screen = exchangeScreen(1000, "₩", 0);
		assertEquals("Available:₩30,100", earnable(screen));
		// The exchange page shows the name that login stored in the name preference.
		assertEquals(prefs().getString("name", null), ((TextView) page(screen.get(), ExchangeFragment.class).findViewById(R.id.txtName)).getText().toString());

		ExchageBankActivity bank = (ExchageBankActivity) open(screen, R.id.layoutBank, ExchageBankActivity.class);
		assertEquals("Bank transfer", bank.titleText.getText().toString());
		// getCreatedFromResId confirms which drawable resource the icon was built from.
		assertEquals(R.drawable.payout_bank, shadowOf(bank.iconImage.getDrawable()).getCreatedFromResId());
		assertEquals("10,000원 30,000원 50,000원 100,000원", bank.firstText.getText() + " " + bank.secondText.getText() + " "
				+ bank.thirdText.getText() + " " + bank.fourthText.getText());
		// The choices are clicked only after amount is set, that is, after the dialog has loaded.
		assertTrue(waitFor(() -> bank.amount != null));
		// The second choice, 30,000원, is picked; then the bank picker opens and its item 1 is
		// chosen.
		bank.secondLayout.performClick();
		bank.bankText.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		bank.accountEdit.setText("1002003004");
		bank.ownerEdit.setText("Kim Minji");
		// OK brings up the confirm dialog, whose message must name the bank, account, owner and
		// amount.
		bank.okButton.performClick();
		String message = confirm(bank);
		assertTrue(message, message.contains("Shinhan Bank") && message.contains("1002003004") && message.contains("Kim Minji")
				&& message.contains("30,000원"));

		// Pausing and resuming is what makes the screen show the new balance: 30,100 minus 30,000
		// leaves ₩100.
		screen.pause().resume();
		assertTrue(waitFor(() -> earnable(screen).equals("Available:₩100")));
	}

	@Test
	public void paypalPayout() throws Exception {
		Server.credit(token, "30");
		// Rate 1 with two decimals shows dollars: 30 plus the 0.10 bonus.
		ActivityController<ExchageActivity> screen = exchangeScreen(1, "$", 2);
		assertEquals("Available: $30.10", earnable(screen));
		// outside Korea: gift cards, PayPal and Amazon, no bank transfer
		assertNull(screen.get().findViewById(R.id.layoutBank));

		ExchagePaypalActivity paypal = (ExchagePaypalActivity) open(screen, R.id.layoutPaypal, ExchagePaypalActivity.class);
		assertEquals("PayPal", paypal.titleText.getText().toString());
		assertEquals(R.drawable.payout_paypal, shadowOf(paypal.iconImage.getDrawable()).getCreatedFromResId());
		assertEquals("$5 $10 $20 $50", options(paypal.listView));
		assertTrue(waitFor(() -> paypal.amount != null));
		// getChildAt(2) is the third visible row, the $20 option; it matches adapter position 2
		// only while the list is not scrolled.
		paypal.listView.getChildAt(2).findViewById(R.id.layoutFirst).performClick();
		paypal.emailEdit.setText("minji@example.com");
		paypal.okButton.performClick();
		String message = confirm(paypal);
		assertTrue(message, message.contains("minji@example.com") && message.contains("$20"));

		screen.pause().resume();
		// 30.10 minus the 20 requested leaves $10.10.
		assertTrue(waitFor(() -> earnable(screen).equals("Available: $10.10")));
	}

	@Test
	@Config(qualifiers = "ko-rKR")
	public void giftCard() throws Exception {
		Server.credit(token, "30");
		ActivityController<ExchageActivity> screen = exchangeScreen(1000, "₩", 0);

		ExchageOthterActivity card = (ExchageOthterActivity) open(screen, R.id.layoutGoogle, ExchageOthterActivity.class);
		assertEquals("Google Play", card.titleText.getText().toString());
		assertEquals(R.drawable.payout_google, shadowOf(card.iconImage.getDrawable()).getCreatedFromResId());
		// in Korea the amounts are won, divided by the currency rate
		assertEquals("5,000원 10,000원 30,000원 50,000원", options(card.listView));
		assertTrue(waitFor(() -> card.amount != null));
		// Row 1 is 10,000원, which the confirm message repeats; 30,100 minus 10,000 leaves ₩20,100
		// after the resume.
		card.listView.getChildAt(1).findViewById(R.id.layoutFirst).performClick();
		card.okButton.performClick();
		assertTrue(confirm(card).contains("10,000원"));

		screen.pause().resume();
		assertTrue(waitFor(() -> earnable(screen).equals("Available:₩20,100")));
	}

	/** The payout history lists every request with its status; the coupon page only issued gift cards. */
	@Test
	public void history() throws Exception {
		// 100 covers the four requests below, 60 in total.
		Server.credit(token, "100");
		// The history lists these newest first, so row 0 is the type 6 request and row 3 this
		// first one.
		refund("0", "5", "minji@example.com");
		refund("1", "20", "Shinhan Bank", "1002003004", "Kim Minji");
		refund("2", "10", "minji@example.com");
		// Type 6 takes no extra fields; it is the one the history shows as Paid and the single
		// entry on the coupon page.
		refund("6", "25");
		// Set directly, since MainActivity is not started in this test.
		currency(1, "$", 2);
		EarningActivity earning = Robolectric.buildActivity(EarningActivity.class).setup().get();

		View history = page(earning, ExchangeHistoryFragment.class);
		assertTrue(waitFor(() -> history.findViewById(R.id.progressBar).getVisibility() == View.GONE));
		ListAdapter rows = ((ListView) history.findViewById(R.id.listView)).getAdapter();
		assertEquals(4, rows.getCount());
		assertTrue(texts(rows, 0), texts(rows, 0).contains("Xbox gift card") && texts(rows, 0).contains("Paid $25.00"));
		assertTrue(texts(rows, 1), texts(rows, 1).contains("Amazon") && texts(rows, 1).contains("Requested $10.00")
				&& texts(rows, 1).contains("minji@example.com"));
		assertTrue(texts(rows, 2), texts(rows, 2).contains("Bank transfer") && texts(rows, 2).contains("Requested $20.00")
				&& texts(rows, 2).contains("Shinhan Bank 1002003004") && texts(rows, 2).contains("Kim Minji"));
		assertTrue(texts(rows, 3), texts(rows, 3).contains("PayPal") && texts(rows, 3).contains("Requested $5.00"));

		View coupons = page(earning, CouponListFragment.class);
		assertTrue(waitFor(() -> coupons.findViewById(R.id.progressBar).getVisibility() == View.GONE));
		ListAdapter usable = ((ListView) coupons.findViewById(R.id.listView)).getAdapter();
		assertEquals(1, usable.getCount());
		// The coupon row's visible text must be a code of four groups of four word characters
		// joined by hyphens.
		assertTrue(texts(usable, 0), texts(usable, 0).matches("\\w{4}-\\w{4}-\\w{4}-\\w{4}"));
	}

	// ---- helpers

	/** The currency as MainActivity stores it from its product list (Product/list6, CurrencyData). */
	static void currency(float rate, String sign, int digits) {
		// commit writes synchronously, so screens built right after read these values.
		prefs().edit().putFloat("currency_rate", rate).putString("currency_char", sign).putInt("decimail_digit", digits).commit();
	}

	/**
	 * Returns only once the earnable label has text, meaning the balance has arrived and the
	 * screen is ready for clicks.
	 */
	static ActivityController<ExchageActivity> exchangeScreen(float rate, String sign, int digits) throws Exception {
		currency(rate, sign, digits);
		ActivityController<ExchageActivity> screen = Robolectric.buildActivity(ExchageActivity.class).setup();
		assertTrue(waitFor(() -> earnable(screen).length() > 0));
		return screen;
	}

	static String earnable(ActivityController<ExchageActivity> screen) {
		// E.g. "Available: $30.10"; the Korean-locale text has no space after the colon.
		return ((TextView) page(screen.get(), ExchangeFragment.class).findViewById(R.id.txtEarn)).getText().toString();
	}

	/** Clicks a payout option of the exchange screen and starts the dialog it asks for. */
	static Activity open(ActivityController<ExchageActivity> screen, int option, Class<? extends Activity> dialog) {
		screen.get().findViewById(option).performClick();
		// The click only records the start; the dialog activity is then built from that same
		// intent so it receives whatever extras the exchange screen put in it.
		Intent intent = shadowOf(screen.get()).getNextStartedActivity();
		assertEquals(dialog.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(dialog, intent).setup().get();
	}

	/** Clicks a row of the main screen's drawer menu and starts the screen it opens. */
	static Activity openFromMenu(MainActivity main, int row, Class<? extends Activity> target) throws Exception {
		ListView menu = main.findViewById(R.id.listView);
		// performItemClick needs the row's child view, so the row must be on screen.
		menu.performItemClick(menu.getChildAt(row), row, row);
		// A one-element array lets the lambda record the intent it finds.
		Intent[] found = new Intent[1];
		waitFor(() -> {
			// Intents for other classes are read and dropped; the loop stops at the first match or
			// when none is left, and waitFor repeats it until a match arrives.
			for (Intent i; found[0] == null && (i = shadowOf(main).getNextStartedActivity()) != null;) {
				if (i.getComponent().getClassName().equals(target.getName())) {
					found[0] = i;
				}
			}
			return found[0] != null;
		});
		// waitFor's result is not checked, so this assertion is what fails when the target never
		// started.
		assertNotNull(found[0]);
		return Robolectric.buildActivity(target, found[0]).setup().get();
	}

	/** Confirms the request dialog; the dialog screen closes with the app's toast. Returns the message confirmed. */
	static String confirm(Activity dialog) throws Exception {
		// The latest dialog is taken to be the one OK just showed; its message is read before the
		// click closes it.
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(confirm).getMessage().toString();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// A dialog activity still open after the wait fails here, as does a missing or different
		// toast.
		assertTrue(waitFor(dialog::isFinishing));
		assertEquals("Your exchange request has been received.", ShadowToast.getTextOfLatestToast());
		return message;
	}

	static View page(AppCompatActivity activity, Class<? extends Fragment> type) {
		// The first fragment of the type wins; if none is added yet the AssertionError below ends
		// the test.
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return f.getView();
			}
		}
		throw new AssertionError(type.getSimpleName() + " not shown");
	}

	static String options(ListView list) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Items are joined by single spaces through their toString, e.g. "$5 $10 $20 $50".
			b.append(i > 0 ? " " : "").append(list.getAdapter().getItem(i));
		}
		return b.toString();
	}

	static String texts(ListAdapter rows, int position) {
		StringBuilder b = new StringBuilder();
		// A fresh row view is made with no parent rather than taken from the screen.
		collect(rows.getView(position, null, null), b);
		// collect puts a space before each text, so trim removes the leading one.
		return b.toString().trim();
	}

	private static void collect(View view, StringBuilder b) {
		// A hidden or gone view is skipped with all its children, so only text a user could see is
		// collected.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// EditText is a TextView too; typed input is left out.
		if (view instanceof TextView && !(view instanceof EditText)) {
			b.append(' ').append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), b);
			}
		}
	}

	/** A refund request as the payout dialogs send it (R.string.torlerio_usermoney_url). */
	void refund(String type, String wantPrice, String... extra) throws Exception {
		// type and wantPrice go in unencoded; each extra becomes extraData1, extraData2 and so on
		// in the order given, URL-encoded as UTF-8.
		StringBuilder body = new StringBuilder("refundType=" + type + "&wantPrice=" + wantPrice);
		for (int i = 0; i < extra.length; i++) {
			body.append("&extraData").append(i + 1).append('=').append(URLEncoder.encode(extra[i], "UTF-8"));
		}
		// Only a reply that contains errorCode 0 passes.
		assertTrue(post(token, "user/InsertUserRefund", body.toString()).contains("\"errorCode\":0"));
	}

	/** A call to the backend replacement with the user's token; returns the reply. */
	static String post(String token, String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:8080/" + path).openConnection();
		// setDoOutput makes HttpURLConnection send a POST with the body written below.
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			// The token comes first, joined to body with &; an empty body leaves a trailing &.
			out.write(("affuwhaffToken=" + token + "&" + body).getBytes(StandardCharsets.UTF_8));
		}
		// An HTTP error status makes getInputStream throw, so the caller fails at this point.
		try (InputStream in = c.getInputStream()) {
			// The \A delimiter makes next return the whole reply as one token.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
	}

	/** A summary whose profile has no picture URL, as the app reads it (UserSession.loadMyPage). */
	public static void summaryWithoutPicture(String token) throws Exception {
		// The summary is fetched as the server sends it, the picture field is removed from its
		// first entry, and the result goes to loadMyPage as if the app had received it.
		org.json.JSONObject summary = new org.json.JSONObject(post(token, "user/SummaryMyPage", ""));
		summary.getJSONObject("data").getJSONArray("SummaryMyPage").getJSONObject(0).remove("PROFILE_URL");
		UserSession.loadMyPage(summary);
	}

	/** Outside Korea, a profile without a picture: the exchange screen shows the default picture. */
	@Test
	public void exchangeScreenWithoutProfilePicture() throws Exception {
		Server.credit(token, "30");
		summaryWithoutPicture(token);
		ActivityController<ExchageActivity> screen = exchangeScreen(1, "$", 2);
		assertEquals("Available: $30.10", earnable(screen));
		android.widget.ImageView picture = page(screen.get(), ExchangeFragment.class).findViewById(R.id.imgIcon);
		// menu_photo is the picture shown when the profile has no URL.
		assertEquals(R.drawable.menu_photo, shadowOf(picture.getDrawable()).getCreatedFromResId());
	}

	/** In Korea, a profile without a picture: the exchange screen still shows the name and the balance. */
	@Test
	@Config(qualifiers = "ko-rKR")
	public void exchangeScreenWithoutProfilePictureInKorea() throws Exception {
		Server.credit(token, "30");
		summaryWithoutPicture(token);
		ActivityController<ExchageActivity> screen = exchangeScreen(1000, "₩", 0);
		assertEquals("Available:₩30,100", earnable(screen));
		// Only the name and balance are checked here, not the picture.
		assertEquals(prefs().getString("name", null), ((TextView) page(screen.get(), ExchangeFragment.class).findViewById(R.id.txtName)).getText().toString());
	}
}
