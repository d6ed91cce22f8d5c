/*
 * Checks the payout dialogs of the exchange screen against the test server. Each test signs in
 * fresh and credits the account, then opens a bank, PayPal or gift-card dialog from one shared
 * exchange screen. It clicks OK with inputs that should be refused. assertRefused reads the toast
 * and looks for a ConfirmDialog, and refunds counts the server's refund records to show that
 * nothing was sent. The last step spends the balance through a direct request between the
 * confirmation and its OK.
 */
package com.torlerio.torlerio.Activity;

import static com.torlerio.torlerio.Activity.ExchangeJobTest.open;
import static com.torlerio.torlerio.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.TestSupport;
import com.torlerio.torlerio.data.UserSession;
import com.torlerio.torlerio.server.Server;
import com.torlerio.torlerio.view.ConfirmDialog;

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
 * The payout dialogs' validation: each refused input gets the app's own message, no confirmation
 * and no request; a request the server refuses (balance spent meanwhile) leaves the dialog open.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeRulesTest {
	/**
	 * Session token from TestSupport.login; every credit and direct server post in these tests
	 * goes out under it.
	 */
	String token;
	/**
	 * JUnit builds a new instance for each test, so this starts null and the first credit call
	 * builds it.
	 */
	ActivityController<ExchageActivity> screen;

	@Before
	public void signIn() throws Exception {
		TestSupport.startServer();
		LoginInfo.logout(RuntimeEnvironment.getApplication());
		// Cleared together with the stored login so that no user from an earlier test is still in
		// effect when login runs.
		UserSession.userInfo = null;
		token = TestSupport.login();
	}

	@Test
	@Config(qualifiers = "ko-rKR")
	public void bankRefusals() throws Exception {
		ExchageBankActivity bank = bankDialog("10", 1000, "₩", 0);
		assertRefused(bank.okButton, "Choose a bank.");
		bank.bankText.performClick();
		// Picks the first bank in the list dialog that the bank field opens.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertRefused(bank.okButton, "Enter the account number.");
		// Whitespace only still counts as no account number.
		bank.accountEdit.setText("  ");
		assertRefused(bank.okButton, "Enter the account number.");
		bank.accountEdit.setText("1002003004");
		assertRefused(bank.okButton, "Enter the account holder's name.");
		bank.ownerEdit.setText("Kim Minji");
		// a balance of 10.1 is below the bank transfer's minimum of 20
		assertRefused(bank.okButton, "The amount is below the minimum for this payout.");
		bank.cancelButton.performClick();
		assertTrue(bank.isFinishing());

		// 25.1 is enough for the minimum, not for 30,000원 (30 at 1000 won)
		bank = bankDialog("15", 1000, "₩", 0);
		// Credits add up (10.1 + 15 = 25.1), so choosing the second amount passes the minimum and
		// fails only on the balance.
		bank.secondLayout.performClick();
		bank.bankText.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		bank.accountEdit.setText("1002003004");
		bank.ownerEdit.setText("Kim Minji");
		assertRefused(bank.okButton, "You do not have enough points.");
		assertEquals(0, refunds());
	}

	@Test
	public void paypalAndGiftCardRefusals() throws Exception {
		// The exchange screen is built here with rate 1, "$" and 2 digits; credit ignores these on
		// later calls because the screen already exists.
		credit("4", 1, "$", 2);
		ExchagePaypalActivity paypal = (ExchagePaypalActivity) open(screen, R.id.layoutPaypal, ExchagePaypalActivity.class);
		assertTrue(waitFor(() -> paypal.amount != null));
		assertRefused(paypal.okButton, "Enter your account e-mail.");
		paypal.emailEdit.setText("minji@");
		assertRefused(paypal.okButton, "Enter a valid e-mail address.");
		paypal.emailEdit.setText("minji@example.com");
		// a balance of 4.1 is below PayPal's minimum of 5
		assertRefused(paypal.okButton, "The amount is below the minimum for this payout.");
		paypal.cancelButton.performClick();

		// Raises the balance to 14.1 (4.1 + 10), so the refusal below comes from the larger amount
		// in the third row.
		credit("10", 1, "$", 2);
		ExchagePaypalActivity more = (ExchagePaypalActivity) open(screen, R.id.layoutPaypal, ExchagePaypalActivity.class);
		assertTrue(waitFor(() -> more.amount != null));
		more.listView.getChildAt(2).findViewById(R.id.layoutFirst).performClick();
		more.emailEdit.setText("minji@example.com");
		assertRefused(more.okButton, "You do not have enough points.");

		ExchageOthterActivity card = (ExchageOthterActivity) open(screen, R.id.layoutXbox, ExchageOthterActivity.class);
		assertTrue(waitFor(() -> card.amount != null));
		card.listView.getChildAt(2).findViewById(R.id.layoutFirst).performClick();
		assertRefused(card.okButton, "You do not have enough points.");
		assertEquals(0, refunds());

		// $10 passes the check, but the balance is spent elsewhere before the confirmation
		card.listView.getChildAt(0).findViewById(R.id.layoutFirst).performClick();
		card.okButton.performClick();
		ConfirmDialog confirm = (ConfirmDialog) ShadowAlertDialog.getLatestAlertDialog();
		// A direct refund of 10 leaves 4.1, below the $10 already confirmed, so the server refuses
		// the dialog's request.
		ExchangeJobTest.post(token, "user/InsertUserRefund", "refundType=8&wantPrice=10");
		confirm.getButton(ConfirmDialog.BUTTON_POSITIVE).performClick();
		assertTrue(waitFor(() -> "Network error. Please try again.".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(card.isFinishing());
		// The one record is the direct refund; the dialog added none.
		assertEquals(1, refunds());
	}

	// ---- helpers

	void credit(String amount, float rate, String sign, int digits) throws Exception {
		Server.credit(token, amount);
		if (screen == null) {
			screen = ExchangeJobTest.exchangeScreen(rate, sign, digits);
		}
	}

	ExchageBankActivity bankDialog(String amount, float rate, String sign, int digits) throws Exception {
		credit(amount, rate, sign, digits);
		ExchageBankActivity bank = (ExchageBankActivity) open(screen, R.id.layoutBank, ExchageBankActivity.class);
		assertTrue(waitFor(() -> bank.amount != null));
		return bank;
	}

	/** OK shows the app's message and neither confirms nor sends anything. */
	static void assertRefused(Button ok, String message) throws Exception {
		// Without this, a dialog from an earlier step, such as the bank list, would still be the
		// latest one.
		ShadowAlertDialog.reset();
		ok.performClick();
		waitFor(() -> true);
		assertEquals(message, ShadowToast.getTextOfLatestToast());
		// This also holds when no dialog was shown, since instanceof is false for null.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog() instanceof ConfirmDialog);
	}

	int refunds() throws Exception {
		// Counts occurrences: with limit -1, trailing empty pieces are kept. For example, text
		// ending in two markers splits into 3 pieces, which gives 2. A reply without the marker
		// gives 1 piece, which gives 0.
		return ExchangeJobTest.post(token, "User/ListUserRefund", "").split("USER_REFUND_SEQ", -1).length - 1;
	}
}
