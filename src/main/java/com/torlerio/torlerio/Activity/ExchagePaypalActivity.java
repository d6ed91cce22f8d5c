/*
 * PayPal payout dialog: the user picks an amount from the options passed in by the launching
 * intent and enters an email address. onCreate reads the title, icon, options and refund extras,
 * sends either a summary or a refund-detail request depending on whether UserSession.mySummary is
 * empty, and attaches the listeners. validateInput strips the dollar sign and commas from the
 * chosen option, divides it by the stored rate, and then checks the email, a minimum of 5, and the
 * balance, in that order, showing only the first failure. Touches outside the window are dropped.
 */
package com.torlerio.torlerio.Activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Patterns;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.adapter.OptionAdapter;
import com.torlerio.torlerio.data.UserSession;

import java.util.HashMap;

import org.json.JSONObject;

public class ExchagePaypalActivity extends Activity {

	ListView listView;
	TextView titleText;
	ImageView iconImage;
	Button cancelButton,okButton;
	OptionAdapter listAdapter;
	String[] items;
	ContentValues userData;
	Toast toast;
	String refundName;
	String pendingValue = null;
	/**
	 * Unboxed in validateInput, so a reply must set it before OK is pressed.
	 */
	Float amount;
	
	/**
	 * Compared with amount directly, with no rounding, so 4.99 fails.
	 */
	private final int minAmount = 5;

	int refundType;
	EditText emailEdit;

	private boolean isBlank(EditText et) {
	    return et.getText().toString().trim().length() <= 0;
	}
	
	private void loadSummary() {
		String host = getString(R.string.host);
		String getSummary = host + "user/SummaryMyPage";
		HashMap<String, Object> params = new HashMap<String, Object>();
		LoginInfo.putCommonParams(getApplicationContext(), params);
		AQuery ar = new AQuery(getApplicationContext());
		ar.ajax(getSummary, params, JSONObject.class, new ExchangePaypalRefreshHandler(this));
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
		ar.ajax(getRefund, params, JSONObject.class, new ExchangePaypalBalanceHandler(this));
	}
	
	/**
	 * Returns true on error. Example: "$10" with a rate of 1 gives mTotal 10; an amount of 7.5
	 * passes the minimum of 5 but fails with warning_of_total.
	 */
	final boolean validateInput() {
		boolean bError = false;
		SharedPreferences pref = getSharedPreferences("myPrifle", 0);
		String mSelected = listAdapter.getSelected();
		// Only "$" and commas are removed, so any other symbol in an option makes Float.valueOf
		// throw NumberFormatException.
		mSelected = mSelected.replace("$", "").replace(",", "");

		if (mSelected.equals("")) {
			mSelected = "0";
		}
		float rate = pref.getFloat("currency_rate", 0);
		float mTotal = Float.valueOf(mSelected) / rate;
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), R.string.warning_of_total, Toast.LENGTH_SHORT);
		}
		if (mSelected.equals(null)) {
			bError = true;
			toast.setText(R.string.money_title);
		}
		else if (isBlank(emailEdit)) {
			bError = true;
			toast.setText(R.string.warning_of_cashback_account);
		}
		else if (emailEdit.getText().length() ==0 || !isValidEmail(emailEdit.getText().toString().trim())) {
			bError = true;
			toast.setText(R.string.warning_of_amazon_account);
		}
		else if (amount < minAmount) {
			bError = true;
			toast.setText(R.string.warning_of_amount);
		}
		else if (amount < mTotal) {
			bError = true;
			toast.setText(R.string.warning_of_total);
		}

		if (bError == true) {
			toast.show();
		}
		return bError;
	}
	
	public void bindClickListeners() {
		
		okButton.setOnClickListener(new ExchangePaypalSubmitListener(this));
		cancelButton.setOnClickListener(new ExchangePaypalCloseListener(this));
	}
	
	boolean isValidEmail(CharSequence target) {
		// Matches the whole text against the platform's email pattern, not just part of it.
		return Patterns.EMAIL_ADDRESS.matcher(target).matches();
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
	    // Ignore touches outside the dialog window
	    Rect outRect = new Rect();
	    getWindow().getDecorView().getHitRect(outRect);
	    if (!outRect.contains((int)ev.getX(), (int)ev.getY())) {
	        return false;
	    }
	    return super.dispatchTouchEvent( ev );
	}	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindowManager().getDefaultDisplay();
		setContentView(R.layout.custom_dialog_paypal);

		Intent intent = getIntent();
		refundType = intent.getIntExtra("refundType", -1);
		refundName = intent.getStringExtra("refundName");
        titleText = (TextView)findViewById(R.id.txtTitle);
        titleText.setText(intent.getStringExtra("title"));
        iconImage = (ImageView)findViewById(R.id.imgIcon);
		iconImage.setImageResource(intent.getIntExtra("icon", 0));
		
		listView = (ListView)findViewById(R.id.listView);
		items = intent.getStringArrayExtra("array");
		emailEdit = (EditText)findViewById(R.id.editAccount);
		listAdapter = new OptionAdapter(this.getApplicationContext(), R.layout.culture_item, items);
		listAdapter.notifyDataSetChanged();
		listView.setAdapter(listAdapter);
		
		cancelButton = (Button)findViewById(R.id.btnCancel);
		okButton = (Button)findViewById(R.id.btnOk);
		if (UserSession.mySummary.size() == 0) {
			loadSummary();
		}
		else {
			loadRefundDetail();
		}

		bindClickListeners();
	}
}
