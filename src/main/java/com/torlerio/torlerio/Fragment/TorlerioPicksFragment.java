/*
 * Builds and shows the list of reward offers. The static buildOfferList fills the static offers
 * list and pickListLayout with one row per offer, choosing texts, click listener and icon by the
 * offer's Sort code. onResume starts PicksViewWaitTask on a low-priority thread, which waits for
 * MainActivity to complete and then posts the layout into the scroll view. The static helpers
 * further down start or register an offer with a remote service when a row's listener calls them.
 */
package com.torlerio.torlerio.Fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.torlerio.torlerio.Activity.MainActivity;
import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.database.TnkTempStore;
import com.torlerio.torlerio.data.ItemInfo;
import com.torlerio.torlerio.util.AesHelper;
import com.torlerio.torlerio.util.AppUtils;
import com.torlerio.torlerio.util.CurrencyFormatter;
import com.torlerio.torlerio.util.PrefsHelper;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TorlerioPicksFragment extends Fragment{
	
	View rootView;
	/**
	 * Shared by every instance and replaced on each buildOfferList call. PicksViewAddTask attaches
	 * it to the current scroll view, and if it is still null at that point, addView fails.
	 */
	static LinearLayout pickListLayout;
	/**
	 * The list returned by MainActivity.getAarkiOffers, to which buildOfferList may append the
	 * Google Plus and review entries.
	 */
	static ArrayList<ContentValues> offers;
	ScrollView scrollView;
	ProgressBar progressBar;
	
	/**
	 * One Runnable shared across resumes; each onResume runs it on a new thread.
	 */
	Runnable addViewsTask=new PicksViewWaitTask(this);
	/**
	 * Set true in onPause to end the wait loop, and false in onResume before a new wait thread
	 * starts.
	 */
	boolean paused=false;

	public TorlerioPicksFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	
		rootView = inflater.inflate(R.layout.whaffpicks, container, false);
		bindViews();


		return rootView;
	}
	
	private void bindViews(){
		progressBar=(ProgressBar) rootView.findViewById(R.id.progressBar);
		scrollView=(ScrollView) rootView.findViewById(R.id.scrollView);
	}

	@Override
	public void onDestroy() {
		super.onDestroy(); 
	}

	@Override
	public void onPause(){
		// Hides the list, shows the spinner and empties the scroll view, so pickListLayout has no
		// parent and can be added again on the next resume.
		scrollView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		paused=true;
		scrollView.removeAllViewsInLayout();

		super.onPause();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// The list stays hidden until PicksViewAddTask makes it visible; paused is cleared before
		// the thread starts so its loop runs.
		scrollView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		paused=false;
		Thread t=new Thread(addViewsTask);
		// Minimum priority keeps the 100 ms polling behind UI work.
		t.setPriority(Thread.MIN_PRIORITY);
		t.start();
		Log.i("1", "PicksFragment Resume");

	}
	
	@Override
	public void onActivityCreated (Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);

	}
	
    /**
     * Initialises the shared image loader, builds a fresh pickListLayout and appends one row per
     * offer. The activity must be a MainActivity, because the offers, the preloaded rows and the
     * handler are read from it through casts.
     */
    public static void buildOfferList(Activity activity) {
    	LayoutInflater inflater = LayoutInflater.from(activity);
		SharedPreferences pref = activity.getSharedPreferences("myPrifle",
				Context.MODE_PRIVATE);


    	/* Image load setting */
		File cacheDir = new File(Environment.getExternalStorageDirectory(),
				"UniversalImageLoader/Cache");

		BitmapFactory.Options optionScale = new BitmapFactory.Options();
		optionScale.inSampleSize = 3;
		optionScale.inScaled = true;

		// 22020096 bytes is 21 MiB (21 × 1048576), used as the LRU memory-cache limit.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				activity)
				.threadPoolSize(5)
				.threadPriority(Thread.MIN_PRIORITY)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(22020096))
				.memoryCacheSize(22020096)
 				.memoryCacheSizePercentage(99)
				.diskCache(
						new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
				.writeDebugLogs().build();

		// Icon options for rows loaded from a URL; an empty URL or a failed load shows the app
		// icon.
		DisplayImageOptions options = new Builder()
				.showImageOnLoading(R.drawable.loading_small)
				.showImageForEmptyUri(R.drawable.whafficon)
				.showImageOnFail(R.drawable.whafficon)
				.delayBeforeLoading(1).cacheInMemory(true)
				.cacheOnDisk(true).decodingOptions(optionScale).build();
		
		
		// Same settings as options; passed only to the Sort 100 row's display task.
		DisplayImageOptions optionDownloadCampaign = new Builder()
		.showImageOnLoading(R.drawable.loading_small)
		.showImageForEmptyUri(R.drawable.whafficon)
		.showImageOnFail(R.drawable.whafficon)
		.delayBeforeLoading(1).cacheInMemory(true)
		.cacheOnDisk(true).decodingOptions(optionScale).build();
		
		DisplayImageOptions optionFacebook = new Builder()
		.showImageOnLoading(R.drawable.loading_small)
		.showImageForEmptyUri(R.drawable.facebookicon)
		.showImageOnFail(R.drawable.whafficon)
		.delayBeforeLoading(1).cacheInMemory(true)
		.cacheOnDisk(true).decodingOptions(optionScale).build();
		
		// Passed to ImageDisplayRunnable for the Google Plus row; its empty-URI image is the
		// Google icon.
		DisplayImageOptions optionGooglePlus = new Builder()
		.showImageOnLoading(R.drawable.loading_small)
		.showImageForEmptyUri(R.drawable.googleicon)
		.showImageOnFail(R.drawable.whafficon)
		.delayBeforeLoading(1).cacheInMemory(true)
		.cacheOnDisk(true).decodingOptions(optionScale).build();
		// Passed to ImageDisplayRunnable2 for the review row; its empty-URI image is the market
		// icon.
		DisplayImageOptions optionIsReview = new Builder()
		.showImageOnLoading(R.drawable.loading_small)
		.showImageForEmptyUri(R.drawable.marketicon)
		.showImageOnFail(R.drawable.whafficon)
		.delayBeforeLoading(1).cacheInMemory(true)
		.cacheOnDisk(true).decodingOptions(optionScale).build();
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
		
    	// A new layout each call, so rows from an earlier build are not carried over.
    	pickListLayout=new LinearLayout(activity);
    	pickListLayout.setOrientation(LinearLayout.VERTICAL);

    	offers=((MainActivity)activity).getAarkiOffers();


    	// The Google Plus row is added only when the stored flag is exactly 0; a missing key reads
    	// -1 and adds nothing.
    	int is_google_plus=pref.getInt("google_plus", -1);
    	if(is_google_plus==0){
    		ContentValues googleplus=new ContentValues();
    		googleplus.put("DESCRIPTION", activity.getString(R.string.google_plus_desc));
    		// Sort 101 routes this entry to the Google Plus branch of the loop below.
    		googleplus.put("Sort", 101);
    		googleplus.put("TITLE", activity.getString(R.string.google_plus_title));
    		// ContentValues compares by content, so a repeated build on the same list does not add
    		// a second identical entry.
    		if(!offers.contains(googleplus)){
    			offers.add(googleplus);
    		}
    	}
    	
    	int is_review=pref.getInt("is_review", -1);
    	// Same rule as for Google Plus: the review entry, with Sort 102, is added only when
    	// is_review is exactly 0.
    	if(is_review==0){
    		ContentValues review=new ContentValues();
    		review.put("DESCRIPTION", activity.getString(R.string.review_desc));
    		review.put("Sort", 102);
    		review.put("TITLE", activity.getString(R.string.review_title));
    		if(!offers.contains(review)){
    			offers.add(review);
    		}
    	}
    	

    	for(ContentValues values:offers){



    		View offerItem = null;

			/* reuse a preloaded item view from MainActivity when available */
			if(activity instanceof MainActivity){
				offerItem = ((MainActivity)activity).pollFirstPreloadedView();
			}

			if(offerItem==null){
				// With a null parent, the row's root layout parameters from the XML are not
				// applied.
				offerItem=inflater.inflate(R.layout.whaffpicks_item, null);
			}

			ImageView imgIcon=(ImageView) offerItem.findViewById(R.id.imgIcon);
			TextView txtTitle=(TextView) offerItem.findViewById(R.id.txtTitle);
			TextView txtDescription=(TextView) offerItem.findViewById(R.id.txtDescription);
			TextView txtEarnning=(TextView) offerItem.findViewById(R.id.txtEarnning);

			imgIcon.setFocusable(false);
			txtTitle.setFocusable(false);
			txtDescription.setFocusable(false);
			txtEarnning.setFocusable(false);
			
			// Sort picks the branch. A row with no matching Sort is still appended with its
			// inflated content, and a missing Sort key makes getAsInteger return null, so the
			// comparison throws.
			if(values.getAsInteger("Sort")==2){
				offerItem.setOnClickListener(new AarkiOfferClickListener(activity, values));
				txtTitle.setText(values.getAsString("name"));
				txtDescription.setText(values.getAsString("ad_copy"));
				// The earning shown is payout times the aarki_point rate: a payout of 2 at a rate
				// of 1.5 formats 3. A missing payout throws on unboxing.
				txtEarnning.setText(activity.getString(R.string.price_free_earned, CurrencyFormatter.formatPrice(activity, values.getAsFloat("payout")*PrefsHelper.getInstance(activity).readFloatPref("aarki_point"))));
				
				imageLoader.displayImage(
						values.getAsString("image_url"), imgIcon, options,new ImageLoadListener2(activity));

			}else if(values.getAsInteger("Sort")==1){
				// A bad thumbnail JSON or a missing "hires" key throws here. The row is still
				// added, with its listener and texts set but its icon left as inflated or reused.
				try {
					offerItem.setOnClickListener(new SponsorBayOfferClickListener(activity, values));
					txtDescription.setText(values.getAsString("teaser"));
					txtTitle.setText(values.getAsString("title"));
					txtEarnning.setText(activity.getString(R.string.price_free_earned, CurrencyFormatter.formatPrice(activity, values.getAsFloat("payout")*PrefsHelper.getInstance(activity).readFloatPref("sponsorbay_point"))));
					JSONObject thumbs=new JSONObject(values.getAsString("thumbnail"));
					String icon=thumbs.getString("hires");
					imageLoader.displayImage(icon, imgIcon, options,new ImageLoadListener3(activity));

				} catch (Exception e) {
                    e.printStackTrace();
				} 

			}else if(values.getAsInteger("Sort")==100){
                // Sort 100 rows get a fixed price text, and their icon is set by a task posted to
                // the main handler rather than loaded from a URL.
                offerItem.setOnClickListener(new MainMenuClickListener());

				txtEarnning.setText(activity.getString(R.string.otheritem_price));
				txtTitle.setText(values.getAsString("TITLE"));
				txtDescription.setText(values.getAsString("DESCRIPTION"));
				
				Handler h=((MainActivity)activity).mHandler;
				h.post(new ImageDisplayRunnable3(imageLoader, imgIcon,optionDownloadCampaign));
			}else if(values.getAsInteger("Sort")==9){
				offerItem.setOnClickListener(new TnkOfferClickListener(activity, values));
				
				// Tnk earnings are payout times tnk_point.
				txtEarnning.setText(activity.getString(R.string.price_free_earned, CurrencyFormatter.formatPrice(activity, values.getAsFloat("payout")*PrefsHelper.getInstance(activity).readFloatPref("tnk_point"))));
				
				txtTitle.setText(values.getAsString("app_nm"));
				txtDescription.setText(values.getAsString("corp_desc")+"\n"+values.getAsString("actn_desc"));
				// The icon URL is the tnk_url string resource with app_id appended.
				imageLoader.displayImage(activity.getString(R.string.tnk_url)+values.getAsString("app_id"), imgIcon,options,new ImageLoadListener4(activity));
			}else if(values.getAsInteger("Sort")==17){
				offerItem.setOnClickListener(new IgawOfferClickListener(activity, values));

				// Igaw rows scale RewardQuantity, not a payout field, by igaw_point.
				txtEarnning.setText(activity.getString(R.string.price_free_earned, CurrencyFormatter.formatPrice(activity, values.getAsFloat("RewardQuantity")*PrefsHelper.getInstance(activity).readFloatPref("igaw_point"))));
				txtTitle.setText(values.getAsString("Title"));
				txtDescription.setText(values.getAsString("ActionDescription"));
				imageLoader.displayImage(values.getAsString("ListIcon"), imgIcon,options,new PicksImageLoadListener(activity));

			}else if(values.getAsInteger("Sort")==101){
				/*google plus*/
				offerItem.setOnClickListener(new PlusOneClickListener(activity));

				// The Google Plus and review rows show a stored point value as it is, with no
				// per-offer amount.
				txtEarnning.setText(activity.getString(R.string.price_free_earned, CurrencyFormatter.formatPrice(activity, PrefsHelper.getInstance(activity).readFloatPref("google_plus_point"))));
				txtTitle.setText(values.getAsString("TITLE"));
				txtDescription.setText(values.getAsString("DESCRIPTION"));
				
				Handler h=((MainActivity)activity).mHandler;
				h.post(new ImageDisplayRunnable(imageLoader, imgIcon, optionGooglePlus));
				
			}else if(values.getAsInteger("Sort")==102){
				/*review*/
				offerItem.setOnClickListener(new MarketReviewClickListener(activity));

				// The review reward is read from the IS_REVIEW pref in PrefsHelper, not from the
				// is_review flag in SharedPreferences.
				txtEarnning.setText(activity.getString(R.string.price_free_earned, CurrencyFormatter.formatPrice(activity, PrefsHelper.getInstance(activity).readFloatPref("IS_REVIEW"))));
				txtTitle.setText(values.getAsString("TITLE"));
				txtDescription.setText(values.getAsString("DESCRIPTION"));
				Handler h=((MainActivity)activity).mHandler;
				h.post(new ImageDisplayRunnable2(imageLoader, imgIcon, optionIsReview));
				
			}
			else if(values.getAsInteger("Sort")==0){
				// Sort 0 rows are store items. Their click goes through LoginGatedValuesClick with
				// the row's values.
				offerItem.setOnClickListener(new LoginGatedValuesClick(activity,values));
				

				// earn is the absolute price difference times download_point. With ORG_PRICE 10,
				// DISCOUNT_PRICE 6 and a rate of 1, earn is |10 − 6| × 1 = 4.
				float earn = Math.abs(values.getAsFloat("ORG_PRICE")
						- values.getAsFloat("DISCOUNT_PRICE")) * PrefsHelper.getInstance(activity).readFloatPref("download_point");

				// Because of the abs, earn is zero or less only when the prices are equal or
				// download_point is zero or negative.
				if (earn <= 0)
					txtEarnning.setVisibility(View.GONE);
				else
					txtEarnning.setVisibility(View.VISIBLE);

				// The label shows earn, the price difference times the download_point factor.
				// With the prices above it shows 4.
				txtEarnning
						.setText(activity
								.getString(
										R.string.price_free_earned,
										CurrencyFormatter
												.formatPrice(
														activity,
														earn)));
				txtTitle.setText(values.getAsString("TITLE"));
				txtDescription.setText(values.getAsString("DESCRIPTION"));
				// Store items use their IMG512_256THUMB image as the row icon.
				imageLoader.displayImage(
						values.getAsString("IMG512_256THUMB"), imgIcon, options,
						new ImageLoadListener(activity));

			}

			
			// Each offer in the list gets exactly one row, whichever branch ran.
			pickListLayout.addView(offerItem);
		}

    }
    
    /**
     * Builds a join URL for the offer, wraps it URL-encoded as a parameter of a request to the
     * app's host and sends it asynchronously with AQuery; RetUrlResponseHandler gets the reply.
     * Offers whose actn_id is 0 are first recorded in TnkTempStore.
     */
    static void startTnkOffer(ContentValues values,Context context){
    	SharedPreferences pref = context.getSharedPreferences("myPrifle",
				Context.MODE_PRIVATE);
    	String appId = values.getAsString("app_id");
    	String tnkUrl = "http://api.tnkfactory.com/tnk/ad.requestjoin.main?";
		tnkUrl += "pid=YOUR_TNK_PID&";
		// A missing ad id leaves adid empty rather than failing.
		String googleplay_adid = pref.getString("googleplay_adid", "");
		tnkUrl += "adid="+googleplay_adid+"&";
		tnkUrl += "app_id="+appId+"&";
		
		String userKey = "";

		String deviceId = AppUtils.getDeviceId(context);
		String wifiMacAddr = pref.getString("wifiMacAddr", "");
		
		// The user key is the encrypted device id or, when there is none, the encrypted Wi-Fi MAC
		// prefixed with "wf". If encryption throws, user_id is sent empty.
		try {
			if(deviceId == null || deviceId.equals(""))userKey = AesHelper.encrypt("wf"+wifiMacAddr);
			else userKey = AesHelper.encrypt(deviceId);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		tnkUrl += "user_id=" + userKey + "&";
		// user name
		tnkUrl += "md_user_nm=" + LoginInfo.getLoginKey(context);
		
		// The whole join URL becomes a single tnkUrl parameter, so its own ? and & are encoded and
		// not read as the host request's parameters.
		String url = context.getString(R.string.host)+"tnk/GetTnkResultUrl?tnkUrl="+AppUtils.urlEncode(tnkUrl);

		// actn_id must be present; a missing key returns null and unboxing throws before the
		// request is sent.
		if(values.getAsInteger("actn_id") == 0){
			// The item uses app_id as its link and the package as its title, with zero points, and
			// the store is closed right after the add.
			TnkTempStore tnkTempStore = new TnkTempStore(context);
			ItemInfo item = new ItemInfo();
			item.setLink(values.getAsString("app_id"));
			item.setTitle(values.getAsString("app_pkg"));
			item.setPoints(0);
			tnkTempStore.addIfAbsent(item);
			tnkTempStore.close();
		}
		
		AQuery aq=new AQuery(context);
		aq.ajax(url,JSONObject.class, new RetUrlResponseHandler(context));
    
    }
    
    
	/**
	 * Tells the host the user has reviewed, sending isMarketReview 1 plus the common login
	 * parameters; MarketRedirectResponseHandler handles the reply.
	 */
	public static void sendMarketReviewUpdate(Context context){
		String url=context.getString(R.string.host)+"user/UpdateIsMarketReview";
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("isMarketReview", 1);
		LoginInfo.putCommonParams(context,params);
		AQuery aq=new AQuery(context);
		aq.ajax(url,params,JSONObject.class,new MarketRedirectResponseHandler(context));
	}
	
	/**
	 * Builds the participation URL from the encrypted ad and device ids, the campaign key, the
	 * media key and the login key, then requests it asynchronously; CampaignResponseHandler gets
	 * the reply.
	 */
	static void startIgawCampaign(ContentValues values,Context context){
		SharedPreferences pref = context.getSharedPreferences("myPrifle",
				Context.MODE_PRIVATE);
		String IgawUrl = "http://live.adbrix.igaworks.com/AdPOPcorn/2/service/ThirdParty/ThirdPartyService.svc/ParticipateCampaign?";
		IgawUrl += "adid="+AppUtils.getEncryptedAdId(context);
		IgawUrl += "&campaignkey="+values.getAsString("CampaignKey");
		IgawUrl += "&mediakey="+context.getResources().getString(R.string.igw_key);
		IgawUrl += "&puid="+AppUtils.getEncryptedDeviceId(context);
		IgawUrl += "&usn="+LoginInfo.getLoginKey(context);
		// mediacustom joins type, reward, title, package, login key and icon with "|". Only title
		// and icon pass through URLEncoder.encode, the default-charset overload.
		IgawUrl += "&mediacustom="+values.getAsString("CampaignType")+"|"+values.getAsString("RewardQuantity")+"|"+URLEncoder.encode(values.getAsString("Title"))+
				"|"+values.getAsString("PackageName")+"|"+LoginInfo.getLoginKey(context)+"|"+URLEncoder.encode(values.getAsString("ListIcon"));

		AQuery aq=new AQuery(context);
		aq.ajax(IgawUrl,JSONObject.class, new CampaignResponseHandler(values,context));
	}
	
	static void skipOffer(ContentValues values,Context context){
	}
	
	/**
	 * Registers a SponsorBay offer with the host's external product endpoint under externalCode 1;
	 * LinkResponseHandler takes the reply.
	 */
	static void registerSponsorBayProduct(ContentValues values,Context context){
		String url=context.getString(R.string.host)+"product/DetailProductByExternal";
		Map<String, Object> params=new HashMap<String, Object>();
		String iconLow="";
		String iconHi="";
		
		// If thumbnail is not valid JSON, both icons stay empty. If only lowres is missing, the
		// hires value is kept. In both cases the request is still sent.
		try {
			JSONObject icons=new JSONObject(values.getAsString("thumbnail"));
			iconHi=icons.getString("hires");
			iconLow=icons.getString("lowres");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		params.put("externalId", values.getAsString("offer_id"));
		params.put("title", values.getAsString("title"));
		params.put("img512", iconHi);
		params.put("img512Thumb", iconLow);
		params.put("language", Locale.getDefault().getLanguage());
		params.put("desc", values.getAsString("teaser"));
		// Payout scaled by sponsorbay_point, the same amount the row displays.
		params.put("externalPrice", values.getAsFloat("payout")*PrefsHelper.getInstance(context).readFloatPref("sponsorbay_point"));
		params.put("externalCode", 1);
		LoginInfo.putCommonParams(context,params);
		AQuery aq=new AQuery(context);
		aq.ajax(url, params, JSONObject.class,new LinkResponseHandler(values,context));


	}
	
	/**
	 * Registers a Sort 2 offer with the same endpoint under externalCode 2. The name serves as
	 * both external id and title, and one image URL fills both image fields.
	 */
	static void registerOfferProduct(ContentValues values,Context context){
		String url=context.getString(R.string.host)+"product/DetailProductByExternal";
		Map<String, Object> params=new HashMap<String, Object>();
		
		params.put("externalId", values.getAsString("name"));
		params.put("title", values.getAsString("name"));
		params.put("img512", values.getAsString("image_url"));
		params.put("img512Thumb", values.getAsString("image_url"));
		params.put("language", Locale.getDefault().getLanguage());
		params.put("desc", values.getAsString("ad_copy"));
		// The raw payout is sent here, not scaled by any point rate.
		params.put("externalPrice", values.getAsFloat("payout").floatValue());
		params.put("externalCode", 2);
		LoginInfo.putCommonParams(context,params);
		AQuery aq=new AQuery(context);
		aq.ajax(url, params, JSONObject.class,new UrlResponseHandler(values,context));


	}



}
