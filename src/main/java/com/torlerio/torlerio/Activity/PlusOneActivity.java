/*
 * Shows a Google +1 button for the market URL. When the +1 flow returns successfully, it
 * reconnects the Plus client and reports the +1 to the app's server. The client connects in
 * onStart and disconnects in onStop. onResume initializes the button with request code 0, the only
 * code onActivityResult acts on. A connection failure that has a resolution starts it with request
 * code 9000 and keeps the ConnectionResult until the next activity result clears it.
 */
package com.torlerio.torlerio.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.plus.PlusClient;
import com.google.android.gms.plus.PlusOneButton;
import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PlusOneActivity extends Activity implements  
							GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener {

	private PlusClient plusClient; 
	private PlusOneButton plusOneButton;
	private TextView descText;

	private String marketUrl;
	
	/**
	 * The last connection failure, stored in onConnectionFailed and reset at the start of every
	 * onActivityResult.
	 */
	private ConnectionResult connectionResult;
	

	
	/**
	 * The URL is host plus googleplus_torlerio_url. The params carry isGooglePlus=1 and the login
	 * auth params, and GooglePlusCallback receives the JSONObject result.
	 */
	private void sendPlusOneRequest(){
		String url = this.getResources().getString(R.string.host)+ this.getResources().getString(R.string.googleplus_torlerio_url);
		Map<String, Object> params = new HashMap<String, Object>(); 
		params.put("isGooglePlus", 1);
		LoginInfo.putCommonParams(this, params);
		
		AQuery request = new AQuery(PlusOneActivity.this); 
		request.ajax(url, params, JSONObject.class, new GooglePlusCallback(PlusOneActivity.this));
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Cleared before the switch, so any returning activity drops the stale failure whatever
		// its request code.
		this.connectionResult = null;
		switch (requestCode) {
		// Request code 0 matches the one passed to plusOneButton.initialize. Other codes,
		// including 9000, fall through with no action.
		case 0:
			// result of the +1 button
			if (resultCode == RESULT_OK) {
				plusClient.connect();
				// The server is told about the +1 only on RESULT_OK, right after the reconnect is
				// requested.
				this.sendPlusOneRequest();
			}
			 break;
		}
	}

	@Override
	public void onConnected(Bundle bundle) {
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		if (connectionResult.hasResolution()) {
			try {
				// Launches the resolution UI. If its intent can't be sent, a plain reconnect is
				// tried instead.
				connectionResult.startResolutionForResult(this, 9000);
			} catch (IntentSender.SendIntentException e) {
				plusClient.connect();
			}
		}
		this.connectionResult = connectionResult;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plus_one_activity);

		marketUrl = this.getResources().getString(R.string.market_url);
		
		// This activity serves as both the connection and failure callbacks. clearScopes removes
		// the builder's default scopes.
		plusClient = new PlusClient.Builder(this, this, this)
        	.clearScopes()
        	.build();

		descText = (TextView) findViewById(R.id.txtDesc);
		descText.setText(getString(R.string.google_plus_title));

		plusOneButton = (PlusOneButton) findViewById(R.id.plus_one_tall_button);

	}

	@Override
	public void onDisconnected() {
		Log.d("PlusOneActivity", "onConnected=");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume so the button reflects the current state. The 0 is the request code
		// later matched in onActivityResult.
		plusOneButton.initialize(marketUrl, 0);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Connecting here pairs with the disconnect in onStop, so the client is live only while
		// the screen is visible.
		plusClient.connect();
	}

	@Override
	protected void onStop() {
		super.onStop();
		plusClient.disconnect();
	}
	
}
