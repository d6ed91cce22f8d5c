/*
 * Dialog-style screen for requesting a bank-transfer payout: the user picks one of four amount
 * rows, chooses a bank from a list dialog, and types an account number and an owner name. onCreate
 * finds the views and attaches the listeners, then sends one asynchronous AQuery request with the
 * common login parameters. It asks for the summary when UserSession.mySummary is empty, and for
 * the refund detail otherwise; callback classes handle the replies. validateInput checks the form
 * in a fixed order and shows only the first failure, in one reused toast. Touches outside the
 * window bounds are dropped.
 */
package com.torlerio.torlerio.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.data.UserSession;

import java.util.HashMap;

import org.json.JSONObject;

public class ExchageBankActivity extends Activity {

    /**
     * Text of the chosen amount row, currency symbol included; initViews sets it to the first
     * row's text.
     */
    String moneyText = "";

	RadioButton firstRadio, secondRadio, thirdRadio, fourthRadio;
	TextView firstText, secondText, thirdText, fourthText, titleText, bankText;
	RelativeLayout firstLayout, secondLayout, thirdLayout, fourthLayout;
	Button cancelButton, okButton;
	ImageView iconImage;
	EditText accountEdit, ownerEdit;
	ContentValues userData;
	Toast toast;
	String refundName;
	/**
	 * Compared with the floor of amount, so 20.9 passes and 19.99 fails.
	 */
	private final int minAmount = 20;
	/**
	 * Unboxed in validateInput, so it must be set before the amount checks run.
	 */
	Float amount;
	boolean bankSelected = false;
	boolean methodSelected = false;

	private boolean isBlank(EditText et) {
		// Text that is only whitespace counts as blank.
		return et.getText().toString().trim().length() <= 0;
	}
	
	private void loadSummary() {
		String host = getString(R.string.host);
		// The path is appended directly, so the host string must end with a slash.
		String getSummary = host + "user/SummaryMyPage";
		HashMap<String, Object> params = new HashMap<String, Object>();
		LoginInfo.putCommonParams(getApplicationContext(), params);
		AQuery ar = new AQuery(getApplicationContext());
		ar.ajax(getSummary, params, JSONObject.class, new BankCallback(this));
	}
	
	/**
	 * Package-private so other classes in this package can request the refund detail.
	 */
	final void loadRefundDetail() {
		String host = getString(R.string.host);
		String getRefund = host + "user/DetailRequestUserRefund";
		HashMap<String, Object> params = new HashMap<String, Object>();
		LoginInfo.putCommonParams(getApplicationContext(), params);
		AQuery ar = new AQuery(getApplicationContext());
		ar.ajax(getRefund, params, JSONObject.class, new BankInfoCallback(this));
	}
	
	private void setClickListeners() {
		firstLayout.setOnClickListener(new ExchangeBankFirstAmountListener(this));
		secondLayout.setOnClickListener(new ExchangeBankSecondAmountListener(this));
		thirdLayout.setOnClickListener(new ExchangeBankThirdAmountListener(this));
		fourthLayout.setOnClickListener(new ExchangeBankFourthAmountListener(this));
		bankText.setOnClickListener(new ExchangeBankSelectListener(this));
		okButton.setOnClickListener(new ExchangeBankRefundListener(this));
		cancelButton.setOnClickListener(new ExchangeBankCloseListener(this));
	}
	
	/**
	 * Returns true when the input is invalid. Worked case: "$1,500" becomes 1500; with a rate of
	 * 1.2, mTotal is 1250; an amount of 1249.9 floors to 1249 and fails, while 1250 passes.
	 */
	final boolean validateInput() {
		boolean bError = false;
		SharedPreferences pref = getSharedPreferences("myPrifle", 0);
		// Removes the currency symbols and thousands separators so Float.valueOf can parse the
		// text; an empty result becomes "0".
		String mSelected = moneyText.replace("원", "").replace("$", "").replace(",", "");
		if (mSelected.equals("")) {
			mSelected = "0";
		}
		float rate = pref.getFloat("currency_rate", 0);
		float mTotal = Float.valueOf(mSelected) / rate;

		// Reusing one toast means repeated taps replace its text instead of stacking several
		// toasts.
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), R.string.warning_of_total, Toast.LENGTH_SHORT);
		}
		// Check order: amount chosen, bank chosen, account, owner, minimum amount, then enough
		// balance for the chosen amount.
		if (methodSelected == false) {
			bError = true;
			toast.setText(R.string.money_hint);
		}
		else if (bankSelected == false) {
			bError = true;
			toast.setText(R.string.bank_hint);
		}
		else if (isBlank(accountEdit)) {
			bError = true;
			toast.setText(R.string.account_hint);
		}
		else if (isBlank(ownerEdit)) {
			bError = true;
			toast.setText(R.string.owner_hint);
		}
		else if (Math.floor(amount.floatValue()) < minAmount) {
			bError = true;
			toast.setText(R.string.warning_of_amount);
		}
		else if (Math.floor(amount.floatValue()) < mTotal) {
			bError = true;
			toast.setText(R.string.warning_of_total);
		}

		if (bError == true) {
			toast.show();
		}
		return bError;
	}
	
	public void initViews() {
		titleText = (TextView)findViewById(R.id.txtTitle);
		titleText.setText(getResources().getString(R.string.bank_transfer));

		iconImage = (ImageView)findViewById(R.id.imgIcon);
		iconImage.setImageResource(R.drawable.payout_bank);

		firstRadio = (RadioButton)findViewById(R.id.radio1);
		secondRadio = (RadioButton)findViewById(R.id.radio2);
		thirdRadio = (RadioButton)findViewById(R.id.radio3);
		fourthRadio = (RadioButton)findViewById(R.id.radio4);

		firstText = (TextView)findViewById(R.id.text1);
		secondText = (TextView)findViewById(R.id.text2);
		thirdText = (TextView)findViewById(R.id.text3);
		fourthText = (TextView)findViewById(R.id.text4);

		firstLayout = (RelativeLayout)findViewById(R.id.firstLayout);
		secondLayout = (RelativeLayout)findViewById(R.id.secondLayout);
		thirdLayout = (RelativeLayout)findViewById(R.id.thirdLayout);
		fourthLayout = (RelativeLayout)findViewById(R.id.fourthLayout);

		firstRadio.setChecked(true);
		// The first row is checked by default, so the "method chosen" check passes unless
		// something clears this flag.
		methodSelected = true;
		
		bankText = (TextView)findViewById(R.id.editBank);
		accountEdit = (EditText)findViewById(R.id.editAccount);
		ownerEdit = (EditText)findViewById(R.id.editName);

		cancelButton = (Button)findViewById(R.id.btnCancel);
		okButton = (Button)findViewById(R.id.btnOk);

		moneyText = firstText.getText().toString();
	}

	public void showBankDialog() {

		String[] mArray = getResources().getStringArray(R.array.bank_list);
		
		AlertDialog.Builder mDialog = new AlertDialog.Builder(this);
		mDialog.setTitle(getString(R.string.bank_transfer));

		
		// Single-choice list with the first bank highlighted; the listener gets the array so it
		// can map the tapped index to a bank name.
		mDialog.setSingleChoiceItems(mArray, 0, new BankChoiceListener(this, mArray));
		mDialog.show();
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
	    // Ignore touches outside the dialog window
	    Rect outRect = new Rect();
	    getWindow().getDecorView().getHitRect(outRect);
	    // Events outside the decor view's hit rectangle return false without being dispatched, so
	    // they never reach the views.
	    if (!outRect.contains((int)ev.getX(), (int)ev.getY())) {
	        return false;
	    }
	    return super.dispatchTouchEvent( ev );
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Intent intent = getIntent();
        // Null when the launching intent has no "refundName" extra.
        refundName = intent.getStringExtra("refundName");

		getWindowManager().getDefaultDisplay();

		setContentView(R.layout.custom_dialog_bank);

		initViews();
		setClickListeners();
		// An empty summary cache means the summary is fetched first; otherwise the refund detail
		// is requested right away.
		if (UserSession.mySummary.size() == 0) {
			loadSummary();
		}
		else {
			loadRefundDetail();
		}
	}
}
