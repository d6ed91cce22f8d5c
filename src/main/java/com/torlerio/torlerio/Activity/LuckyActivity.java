package com.torlerio.torlerio.Activity;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.adapter.TorlerioListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The lucky-picks offers. LuckyOfferCallback replaces offerList with the server's listOfferData
 * and calls refreshOffers; a tapped row opens its DESTINATION_URL in LinkWebViewActivity.
 */
public class LuckyActivity extends Activity {

	Object offerLock = new Object();
	ArrayList<ContentValues> offerList = new ArrayList<ContentValues>();

	ListView offerListView;
	Button closeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lucky);

		offerListView = (ListView)findViewById(R.id.listView);
		closeButton = (Button)findViewById(R.id.btnClose);
		closeButton.setOnClickListener(new LuckyCloseClickListener(this));

		requestOffers();
	}

	private void requestOffers() {
		String url = getString(R.string.host) + "product/ListLuckyOffer";
		Map<String, Object> params = new HashMap<String, Object>();
		LoginInfo.putCommonParams(getApplicationContext(), params);
		AQuery request = new AQuery(this);
		request.ajax(url, params, JSONObject.class, new LuckyOfferCallback(this));
	}

	/**
	 * The adapter keeps the list it is given, so a new one is set for each new offerList.
	 */
	void refreshOffers() {
		offerListView.setAdapter(new TorlerioListAdapter(this, R.layout.lucky_torlerio_item, offerList));
	}
}
