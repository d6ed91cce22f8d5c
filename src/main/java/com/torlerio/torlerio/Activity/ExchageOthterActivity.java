/*
 * Generic payout dialog that lists amount options passed in by the launching intent and checks the
 * chosen one against the user's balance. onCreate reads the title, icon, option array and the
 * refund extras from the intent, and picks one of two layouts from the "type" extra. It then
 * attaches the OK and cancel listeners and sends either a summary or a refund-detail request,
 * depending on whether UserSession.mySummary is empty. validateInput divides the chosen amount by
 * the stored currency rate only when the country code is "KR". Touches outside the window are
 * ignored.
 */
package com.torlerio.torlerio.Activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.adapter.OptionAdapter;
import com.torlerio.torlerio.data.UserSession;
import com.torlerio.torlerio.util.AppUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class ExchageOthterActivity extends Activity {

	ListView listView;
	TextView titleText;
	ImageView iconImage;
	Button cancelButton,okButton;
	OptionAdapter listAdapter;
	String[] items;
	/**
	 * Both are -1 when the launching intent lacks the "type" or "refundType" extra.
	 */
	int dialogType, refundType;
	ContentValues userData;
	Toast toast;
	String refundName, label;
	/**
	 * Unboxed in validateInput, so a reply must set it before OK is pressed.
	 */
	Float amount;
	
	private void loadSummary() {
		String host = getString(R.string.host);
		String getSummary = host + "user/SummaryMyPage";
		HashMap<String, Object> params = new HashMap<String, Object>();
		LoginInfo.putCommonParams(getApplicationContext(), params);
		AQuery ar = new AQuery(getApplicationContext());
		ar.ajax(getSummary, params, JSONObject.class, new ExchangeOtherRefundHandler(this));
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
		ar.ajax(getRefund, params, JSONObject.class, new ExchangeOtherInfoHandler(this));
	}
	
	/**
	 * Returns true on error; unlike the bank dialog, there is no minimum-amount check here.
	 */
	final boolean validateInput() {
		boolean bError = false;
		SharedPreferences pref = getSharedPreferences("myPrifle", 0);
		String mSelected = listAdapter.getSelected();

		// Removes the currency symbols and commas; an empty selection is treated as "0".
		mSelected = mSelected.replace("원", "").replace("$", "").replace(",", "");
		if (mSelected.equals("")) {
			mSelected = "0";
		}
		float rate = pref.getFloat("currency_rate", 0);
		float mTotal;
		// Only for "KR" is the option divided by the stored rate; elsewhere it is used as is.
		// Example outside KR: "$25" gives 25, so an amount of 20 fails with warning_of_total.
		if (AppUtils.getCountryCode(getApplicationContext()).equals("KR")) {
			mTotal =Float.valueOf(mSelected.replace("원", "").replace("$", "").replace(",", "")) / rate;
		}
		else {
			mTotal = Float.valueOf(mSelected.replace("원", "").replace("$", "").replace(",", ""));
		}
		if (toast == null) {
			toast = Toast.makeText(getApplicationContext(), R.string.warning_of_total, Toast.LENGTH_SHORT);
		}
		if (mSelected.equals(null)) {
			toast.setText(R.string.money_title);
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
		
		okButton.setOnClickListener(new ExchangeOtherSubmitListener(this));
		cancelButton.setOnClickListener(new ExchangeOtherCloseListener(this));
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
		
		Intent intent = getIntent();
		refundType = intent.getIntExtra("refundType", -1);
		refundName = intent.getStringExtra("refundName");
		dialogType = intent.getIntExtra("type", -1);
		// Type 0 uses the card layout; every other value, including the missing -1, uses the
		// culture layout.
		if (dialogType == 0) {
			setContentView(R.layout.custom_dialog_us_card);
		}
		else {
			setContentView(R.layout.custom_dialog_culture);
		}

        titleText = (TextView)findViewById(R.id.txtTitle);
        titleText.setText(intent.getStringExtra("title"));

        iconImage = (ImageView)findViewById(R.id.imgIcon);
		iconImage.setImageResource(intent.getIntExtra("icon", -1));
		
		listView = (ListView)findViewById(R.id.listView);
		items = intent.getStringArrayExtra("array");
		// The adapter keeps track of the chosen row; validateInput reads it through getSelected.
		listAdapter = new OptionAdapter(this.getApplicationContext(), R.layout.culture_item, items);
		listAdapter.notifyDataSetChanged();
		listView.setAdapter(listAdapter);
		
		cancelButton = (Button)findViewById(R.id.btnCancel);
		okButton = (Button)findViewById(R.id.btnOk);
		
		bindClickListeners();
		// An empty summary cache leads to a summary request; otherwise the refund detail is
		// requested.
		if (UserSession.mySummary.size() == 0) {
			loadSummary();
		}
		else {
			loadRefundDetail();
		}
	}
}
