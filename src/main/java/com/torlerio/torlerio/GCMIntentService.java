/*
 * Receives push messages and acts on their "type" extra: reserve updates that notify the user and
 * report the conversion to tracking SDKs, daily-reward requests for installed apps, one-time play
 * rewards for stored campaigns, lucky-pick and image notifications, and an email-verification
 * flag. On registration it sends the new id to the server and keeps it in the static
 * registrationId, which GcmRegisterCallback saves on success; unregistration clears both. Types 1,
 * 2, 3 and 6 respect the "push" preference in the shared "myPrifle" store, while types 4 and 5
 * notify regardless.
 */
package com.torlerio.torlerio;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.util.Log;

import com.androidquery.AQuery;
import com.mobileapptracker.MobileAppTracker;
import com.facebook.AppEventsLogger;
import com.google.android.gcm.GCMBaseIntentService;
import com.sponsorpay.advertiser.SponsorPayAdvertiser;
import com.torlerio.torlerio.Activity.MainActivity;
import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.database.CampaignStore;
import com.torlerio.torlerio.service.RewardService;
import com.torlerio.torlerio.util.AppUtils;
import com.torlerio.torlerio.util.CurrencyFormatter;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GCMIntentService extends GCMBaseIntentService {
	/**
	 * Passed to the superclass by the no-argument constructor, which is the one the system uses to
	 * create the service.
	 */
	static String senderId = "YOUR_GCM_SENDER_ID";
	/**
	 * Set by onRegistered before the server call, so GcmRegisterCallback can read it when the
	 * reply arrives; it is null after unregistration.
	 */
	static String registrationId = "";
	
	public GCMIntentService(){
		super(senderId);
	}
	
	protected GCMIntentService(String senderId) {
		super(senderId);
	}

	/**
	 * All three fields are read before the install check, so a missing one throws JSONException
	 * even for an uninstalled app. When the package is not installed, nothing is sent. The
	 * callback gets the bid and the whole entry to build its notification.
	 */
	private void requestDailyReward(Context context, JSONObject data) throws JSONException {
		String packageName = data.getString("ANDROID_PACKAGE");
		int seq = data.getInt("CAMPAIGN_SEQ");
		float dailyRewardBid = (float)data.getDouble("USER_DAILY_REWARD_BID");
		if (AppUtils.isPackageInstalled(context, packageName)) {
			SharedPreferences preferences = getSharedPreferences("myPrifle", MODE_PRIVATE);
			Log.d("1", "DailyRewardComplete");
			String url = context.getString(R.string.host) + "user/" + "InsertUserDailyReward";
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("campaignSeq", seq);
			LoginInfo.putCommonParams(context, params);
			AQuery request = new AQuery(context);
			request.ajax(url, params, JSONObject.class, new DailyRewardCallback(this, preferences, context, dailyRewardBid, packageName, data));
		}
	}
	/**
	 * Method called on Receiving a new message
	 * */
	@Override
	protected void onMessage(Context context, Intent intent) {
		Log.d("1", "onMessage="+intent);
		
		SharedPreferences pf = getSharedPreferences("myPrifle", Context.MODE_PRIVATE);
		
		try {
			// A message without a "type" extra matches no branch and is ignored. Each branch parses
			// "data" itself, so a payload that is not JSON ends in the JSONException handler below.
			if("1".equals(intent.getStringExtra("type"))){
				JSONObject json = new JSONObject(intent.getStringExtra("data"));
				
				// only read to make sure the field is present
				json.getDouble("CurrentUserReserve");
			
				// DOWNLOAD_PRICE is read as text for the notification and again as a number for
				// the check; a value of 0 skips all notification and tracking.
				String downloadPrice = json.getJSONObject("ListUserReserve").getString("DOWNLOAD_PRICE");
				
				if(json.getJSONObject("ListUserReserve").getDouble("DOWNLOAD_PRICE")!=0){
					// The conversion is reported with a fixed value of 0.001, whatever the price.
					com.google.ads.conversiontracking.AdWordsConversionReporter.reportWithConversionId(MainActivity.sActivity,getResources().getString(R.string.googlead_conversionid), 
							getResources().getString(R.string.googlead_conversionlabel), String.valueOf(0.001), true);
			
					if(pf.getBoolean("push", true)){
						RewardService.showNotification(this, json.getJSONObject("ListUserReserve").getString("TITLE"),
								downloadPrice,
								RewardService.defaultIntent);
					}
					
					//reward tracking
					double realSavePrice = json.getJSONObject("ListUserReserve").getDouble("REAL_SAVE_PRICE");
					// The real amount read above is reported both as a USD "reward" action and as
					// a USD purchase event.
					MobileAppTracker.init(getApplicationContext(), getResources().getString(R.string.mobileapptracker_adid), getResources().getString(R.string.mobileapptracker_conversionkey));
					MobileAppTracker adtracker = MobileAppTracker.getInstance();
					
					adtracker.setUserEmail(pf.getString("email", ""));
					adtracker.setUserName(pf.getString("name", ""));
					// The login key is sent both as the user id and as the Facebook user id.
					adtracker.setUserId(LoginInfo.getLoginKey(context));
					adtracker.setFacebookUserId(LoginInfo.getLoginKey(context));
					adtracker.measureAction("reward",realSavePrice,"USD");
					
					AppEventsLogger logger = AppEventsLogger.newLogger(context);
					logger.logPurchase(BigDecimal.valueOf(realSavePrice), Currency.getInstance("USD"));
					
					//Sponsorpay
					if (pf.getBoolean("is_ad_sponsorpay", false)) {
						try {
							SponsorPayAdvertiser.reportActionCompletion("ID123");
							SponsorPayAdvertiser.reportActionCompletion("TUR12");
							SponsorPayAdvertiser.reportActionCompletion("RU123");
							SponsorPayAdvertiser.reportActionCompletion("PK123");
							SponsorPayAdvertiser.reportActionCompletion("PT123");
							SponsorPayAdvertiser.reportActionCompletion("DE123");
						} catch (Exception ex){
						}
					}
					
					//AARKI
					if (pf.getBoolean("is_ad_aarki", false)) {
						com.aarki.a.a("YOUR_AARKI_PLACEMENT_ID");
					}
					
					//SUPERSONIC
					if (pf.getBoolean("is_ad_supersonic", false)) {
						com.lanrania.sdk.android.g.a().a(getApplicationContext(),context.getResources().getString(R.string.supersonic_adid),context.getResources().getString(R.string.supersonic_adpassward),context.getResources().getString(R.string.supersonic_campaignid));
					}
				  
				}
			}
			else if("2".equals(intent.getStringExtra("type"))){
				JSONObject json = new JSONObject(intent.getStringExtra("data"));
				// Type 2 carries a single reward entry; type 6 below carries a list of them.
				requestDailyReward(context, json);
			}
			else if ("3".equals(intent.getStringExtra("type"))) {
				JSONObject jsonObject = new JSONObject(intent.getStringExtra("data"));
				
				// Type 3 acts only for a logged-in user and a stored campaign of type 3 whose
				// DOWNLOAD_RESERVE_COUNT is 0. Both columns must be non-null, since they are
				// unboxed for the comparisons.
				int seq = jsonObject.getInt("CampaignSeq");
				if (LoginInfo.isLoggedIn(this)) {
					CampaignStore store = new CampaignStore(this);
					ContentValues campaign = store.getCampaignBySeq(seq);
					
					if (campaign != null && campaign.getAsInteger("CAMPAIGN_TYPE") == 3) {
						if (campaign.getAsInteger("DOWNLOAD_RESERVE_COUNT") == 0) {
							// The count is set to 1 and saved before notifying, so a repeated
							// message for the same campaign finds 1 and does nothing.
							campaign.put("DOWNLOAD_RESERVE_COUNT", 1);
							store.update(campaign);
							String title = campaign.getAsString("TITLE");
							// The raw bid text becomes the notification body, without currency
							// formatting.
							String price = campaign.getAsString("USER_DAILY_PLAY_BID");
							if(pf.getBoolean("push", true)){
								RewardService.showNotification(context, title, price, RewardService.defaultIntent);
							}

							//AARKI
							if (pf.getBoolean("is_ad_aarki", false)) {
								com.aarki.a.a("YOUR_AARKI_PLACEMENT_ID");
							}
							
							//Sponsorpay
							if (pf.getBoolean("is_ad_sponsorpay", false)) {
								try {
									SponsorPayAdvertiser.reportActionCompletion("ID123");
									SponsorPayAdvertiser.reportActionCompletion("TUR12");
									SponsorPayAdvertiser.reportActionCompletion("RU123");
									SponsorPayAdvertiser.reportActionCompletion("PK123");
									SponsorPayAdvertiser.reportActionCompletion("PT123");
									SponsorPayAdvertiser.reportActionCompletion("DE123");
								} catch (Exception ex){
								}
							}
							
							//SUPERSONIC
							if (pf.getBoolean("is_ad_supersonic", false)) {
								com.lanrania.sdk.android.g.a().a(getApplicationContext(),context.getResources().getString(R.string.supersonic_adid),context.getResources().getString(R.string.supersonic_adpassward),context.getResources().getString(R.string.supersonic_campaignid));
							}
						}
					}
				}
			}
			else if ("4".equals(intent.getStringExtra("type"))) {
				JSONObject json = new JSONObject(intent.getStringExtra("data"));
				// SAVE_PRICE must be numeric text; a NumberFormatException is not a JSONException,
				// so the handler below does not catch it.
				float price = Float.parseFloat(json.getString("SAVE_PRICE"));
				String content = getString(R.string.userstream_luckypicks, CurrencyFormatter.formatPrice(context, price));
				RewardService.showNotification(context, "LuckyPicks", content, null);
			}
			else if ("5".equals(intent.getStringExtra("type"))) {
				JSONObject json = new JSONObject(intent.getStringExtra("data"));
				String image = json.getString("IMG_URL");
				String title = json.getString("TITLE");
				String description = json.getString("DESC");

				// The image is downloaded asynchronously, and the notification is posted from
				// ImageNotificationCallback once it arrives.
				AQuery request = new AQuery(context);
				request.ajax(image, Bitmap.class, new ImageNotificationCallback(this, context, title, description));
			}
			else if("6".equals(intent.getStringExtra("type"))){
				JSONObject json = new JSONObject(intent.getStringExtra("data"));
				JSONArray rewards = json.getJSONArray("ListDailyReward");
				// Each entry is requested like a type 2 message. A JSONException in one entry
				// leaves the loop: with three entries and a bad second one, the first is sent and
				// the third is not.
				for (int i = 0 ; i < rewards.length() ; i++) {
					requestDailyReward(context, rewards.getJSONObject(i));
				}
			}
			else if("7".equals(intent.getStringExtra("type"))){
				SharedPreferences.Editor pfEdit = pf.edit();
				pfEdit.putInt("is_verification_email", 1);
				// commit writes synchronously, so the flag is stored before the message handler
				// returns.
				pfEdit.commit();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method called on error
	 * */
	@Override
	protected void onError(Context context, String errorId) {
		Log.d("1", "onError="+errorId);
	}

	/**
	 * Method called on device registered
	 **/
	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.i("1", "GCMIntentService Onregist"+registrationId);
		// The new id is sent with the common login parameters. It is stored in the static field
		// first, because GcmRegisterCallback reads that field when the reply arrives.
		String url = getString(R.string.host) + "User/" + "UpdateUserGcmRegId";
		Map<String, Object> params = new HashMap<String, Object>();
		LoginInfo.putCommonParams(this, params);
		params.put("gcmRegId", registrationId);
		GCMIntentService.registrationId = registrationId;
		AQuery request = new AQuery(this);
		request.ajax(url, params, JSONObject.class, new GcmRegisterCallback(this));
	}

	/**
	 * Method called on device unregistered
	 * */
	@Override
	protected void onUnregistered(Context context, String registrationId) {
		SharedPreferences pf = getSharedPreferences("myPrifle", MODE_PRIVATE);
		SharedPreferences.Editor pfeditor = pf.edit();
		Log.d("1", "onUnregistered="+registrationId);
		GCMIntentService.registrationId = null;
		// Storing null under "gcmRegId" removes the key from the preferences.
		pfeditor.putString("gcmRegId", GCMIntentService.registrationId);
		pfeditor.commit();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind to this service.
		return null;
	}
}
