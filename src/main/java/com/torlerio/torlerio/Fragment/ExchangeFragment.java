/*
 * Shows the user's name, picture and earnable balance, plus the payout options they can exchange
 * into, using a Korean or a global layout chosen from AppUtils.getCountryCode. Loading is a chain
 * of calls. When UserSession.mySummary is empty, onResume starts requestSummary, and its
 * ExchangeSummaryCallback fills the summary and calls refresh; otherwise onResume calls
 * loadRefundDetail directly. ExchangeRefundDetailCallback then sets reserve and userInfo and calls
 * bindViews. bindViews looks up the region's views, fills the profile, and attaches one click
 * listener per payout row. Those listeners share this fragment's RadioButton fields to leave one
 * option checked, then start an exchange activity.
 */
package com.torlerio.torlerio.Fragment;

import android.content.ContentValues;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.data.UserSession;
import com.torlerio.torlerio.util.AppUtils;
import com.torlerio.torlerio.util.CurrencyFormatter;
import com.torlerio.torlerio.view.ImageViewRounded;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class ExchangeFragment extends Fragment {
	
	/**
	 * Filled by ExchangeRefundDetailCallback from the first object of data.UserInfoForAccount.
	 */
	ContentValues userInfo; // Profile data retrieved from the Server
	/**
	 * ExchangeRefundDetailCallback sets this value. bindViews unboxes it, so it must be set before
	 * bindViews runs.
	 */
	Float reserve; // User's reserve amount
	
	// Linked resources
	View rootView; 
	/**
	 * Always the first entry of UserSession.mySummary; bindViews edits that shared entry in place
	 * rather than a copy made here.
	 */
	private ContentValues profile;
	ImageViewRounded profileImage;
	TextView nameText, earnText;
	/**
	 * bindViews looks up only the current region's layouts, so the other region's fields stay
	 * null. google, facebook and steam are found in both regions but get different listeners in
	 * each.
	 */
	RelativeLayout 			/* Korea Layouts */
					cultureLayout, 
					happyLayout,
					teenLayout,
					bankLayout,
					/* Other Layouts */
					googleLayout,
					facebookLayout,
					amazonLayout,
					xboxLayout,
					steamLayout,
					playStationLayout,
					paypalLayout,
					itunesLayout,
					lolLayout;
	
	/**
	 * Written by bindViews and read by the payout click listeners, each of which sets every button
	 * of its region. The global set has nine buttons (google to lol); the Korean set has seven
	 * (culture, happy, teen, bank, google, facebook, steam).
	 */
	RadioButton 			/* Korea Radio Buttons */
					cultureButton, 
					happyButton,
					teenButton,
					bankButton,
					/* Other Radio Buttons */
					googleButton,
					facebookButton,
					amazonButton,
					xboxButton,
					steamButton,
					playStationButton,
					paypalButton,
					itunesButton,
					lolButton;
	
	// Image view visuals
	private ImageLoader imageLoader; /* Image Loader */
	/**
	 * Built in initImageLoader and used for the profile picture in bindViews.
	 */
	private DisplayImageOptions displayOptions;
	/**
	 * Built in initImageLoader from onCreateView and passed to ImageLoader.init in bindViews, so
	 * the view must be created before the refund-detail reply arrives.
	 */
	private com.nostra13.universalimageloader.core.ImageLoaderConfiguration loaderConfig;
	
	/**
	 * Loads user's refund options
	 */
	final void loadRefundDetail(){
		
		// get(0) throws when the list is empty. onResume calls here only when mySummary has
		// entries; otherwise the call comes after ExchangeSummaryCallback has run
		// UserSession.loadMyPage.
		profile  = UserSession.mySummary.get(0);
		final String loadUrl = getString(R.string.host)+"user/DetailRequestUserRefund";
		HashMap<String, Object> params = new HashMap<String,Object>();
		// Adds the shared login parameters that every request in this package sends.
		LoginInfo.putCommonParams(getActivity(), params);
		
		// AQuery..
		ExchangeRefundDetailCallback cb = new ExchangeRefundDetailCallback(this);
		AQuery aq = new AQuery(getActivity());
		// The reply arrives later in ExchangeRefundDetailCallback, which calls bindViews, so the
		// views are not bound when this method returns.
		aq.ajax(loadUrl, params, JSONObject.class, cb);
	}
		
	/**
	 * Request user's current profile summary
	 */
	private void requestSummary()
	{		
		// Requested only when no summary is cached; each later resume goes straight to
		// loadRefundDetail.
		final String loadUrl = getString(R.string.host)+"user/SummaryMyPage";
		HashMap<String, Object> params = new HashMap<String,Object>();
		LoginInfo.putCommonParams(getActivity(), params);
		
		// AQuery..
		ExchangeSummaryCallback cb = new ExchangeSummaryCallback(this);
		AQuery aq = new AQuery(getActivity());
		// ExchangeSummaryCallback stores the reply through UserSession.loadMyPage and then calls
		// refresh.
		aq.ajax(loadUrl, params, JSONObject.class, cb);
	}

	/**
	 * Goes on to the refund options once the summary has loaded
	 */
	final void refresh(){
		// Only the refund detail is reloaded; the summary is not requested again once cached.
		loadRefundDetail();
	}
		
	/**
	 * Initialize Image Loader
	 */
	private void initImageLoader(){
		// Subsampled decoding makes the decoder produce a smaller bitmap than the source, which
		// keeps profile pictures cheap in memory.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 3;
		options.inScaled  = true;

		// Five minimum-priority loader threads share an LRU memory cache of 22020096 bytes (21 ×
		// 1,048,576) and a disk cache in this external-storage folder, which UnlimitedDiskCache
		// never trims.
		File cacheDir = new File(Environment.getExternalStorageDirectory(), "UniversalImageLoader/Cache");
		// Create global configuration for the image loader
		loaderConfig = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(getActivity())
		.threadPoolSize(5)
		.threadPriority(Thread.MIN_PRIORITY)
		.denyCacheImageMultipleSizesInMemory()
		.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(22020096)) // 21 MB memory cache
		.memoryCacheSize(22020096)
		.memoryCacheSizePercentage(99)
		.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
		.writeDebugLogs()
		.build();

		// Shows loading_small while a picture loads and menu_photo for an empty or failed URL.
		// Images are cached in memory and on disk and decoded with the subsampling options above.
		displayOptions = new Builder()
		.showImageOnLoading(R.drawable.loading_small)
		.showImageForEmptyUri(R.drawable.menu_photo)
		.showImageOnFail(R.drawable.menu_photo)
		.delayBeforeLoading(1)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.decodingOptions(options)
		.build();
    }
	
	/**
	 * Linked resources initilizations
	 */
    final void bindViews(){
		// This must give the same answer as the check in onCreateView, because each branch looks
		// up only ids that exist in the layout inflated there.
		if(!AppUtils.getCountryCode(getActivity()).equals("KR")) // Outside Korea
		{		
			googleLayout = (RelativeLayout) rootView.findViewById(R.id.layoutGoogle);
			facebookLayout = (RelativeLayout) rootView.findViewById(R.id.layoutFacebook);
			amazonLayout = (RelativeLayout) rootView.findViewById(R.id.layoutAmazon);
			xboxLayout = (RelativeLayout) rootView.findViewById(R.id.layoutXbox);
			steamLayout = (RelativeLayout) rootView.findViewById(R.id.layoutSteam);
			playStationLayout = (RelativeLayout) rootView.findViewById(R.id.layoutPlayStation);
			paypalLayout = (RelativeLayout) rootView.findViewById(R.id.layoutPaypal);
			itunesLayout = (RelativeLayout) rootView.findViewById(R.id.layoutItunes);
			lolLayout = (RelativeLayout) rootView.findViewById(R.id.layoutLol);
			
			// Radio Buttons
			googleButton = (RadioButton) rootView.findViewById(R.id.btnGoogle);
			facebookButton = (RadioButton) rootView.findViewById(R.id.btnFacebook);
			amazonButton = (RadioButton) rootView.findViewById(R.id.btnAmazon);
			xboxButton = (RadioButton) rootView.findViewById(R.id.btnXbox);
			steamButton = (RadioButton) rootView.findViewById(R.id.btnSteam);
			playStationButton = (RadioButton) rootView.findViewById(R.id.btnPlayStation);
			paypalButton = (RadioButton) rootView.findViewById(R.id.btnPaypal);
			itunesButton = (RadioButton) rootView.findViewById(R.id.btnItunes);
			lolButton = (RadioButton) rootView.findViewById(R.id.btnLol);
			
			// Captions
			nameText = (TextView) rootView.findViewById(R.id.txtName);
			earnText = (TextView) rootView.findViewById(R.id.txtEarn);
			profileImage = (ImageViewRounded) rootView.findViewById(R.id.imgIcon);
			// The rounded profile image is drawn without a visible border.
			profileImage.setBorderColor(Color.TRANSPARENT);
			
			// User profile data..
			profile  = UserSession.mySummary.get(0);
			// profile is the shared entry in UserSession.mySummary, so this edit persists across
			// calls. The contains check keeps "?type=large" from being appended twice; a missing
			// URL is left missing for the default image below.
			if(profile.getAsString("PROFILE_URL")!=null && !profile.getAsString("PROFILE_URL").contains("?type=large"))
				profile.put("PROFILE_URL", profile.getAsString("PROFILE_URL")+"?type=large");

			// Dynamically load image
			imageLoader = ImageLoader.getInstance();
			// Passes the configuration built in initImageLoader to the shared ImageLoader
			// instance, which bindViews fetches again on every call.
			imageLoader.init(loaderConfig);
			// The display is asynchronous; ProfileImageLoadListener is told about the load for
			// this fragment.
			imageLoader.displayImage(profile.getAsString("PROFILE_URL"), profileImage, displayOptions, new ProfileImageLoadListener(this));

			// With no URL, menu_photo is set directly as the default picture.
			if(profile.getAsString("PROFILE_URL")==null)
				profileImage.setImageResource(R.drawable.menu_photo); /* Default profile image */
			
			nameText.setText(profile.getAsString("NAME"));
			// Selection is set after the text here, but before it in the Korean branch.
			nameText.setSelected(true);
			
			// reserve.floatValue() needs ExchangeRefundDetailCallback to have parsed
			// CurrentUserReserve. The label and the formatted amount are joined with one space.
			earnText.setText(this.getActivity().getResources().getString(R.string.earnable) + " " + CurrencyFormatter.formatPrice(getActivity(), reserve.floatValue()));
		
			// Attaches the nine global payout listeners to the layouts found above.
			bindGlobalListeners();
		}
		else
		{
			/* Korean Layouts */
			cultureLayout = (RelativeLayout) rootView.findViewById(R.id.layoutCulture);
			happyLayout = (RelativeLayout) rootView.findViewById(R.id.layoutHappy);
			teenLayout = (RelativeLayout) rootView.findViewById(R.id.layoutTeen);
			bankLayout = (RelativeLayout) rootView.findViewById(R.id.layoutBank);
			/* Layouts shared with other countries */
			googleLayout = (RelativeLayout) rootView.findViewById(R.id.layoutGoogle);
			facebookLayout = (RelativeLayout) rootView.findViewById(R.id.layoutFacebook);
			steamLayout = (RelativeLayout) rootView.findViewById(R.id.layoutSteam);
			
			// Radio Buttons
			cultureButton = (RadioButton) rootView.findViewById(R.id.btnCulture);
			happyButton = (RadioButton) rootView.findViewById(R.id.btnHappy);
			teenButton = (RadioButton) rootView.findViewById(R.id.btnTeen);
			bankButton = (RadioButton) rootView.findViewById(R.id.btnBank);
			googleButton = (RadioButton) rootView.findViewById(R.id.btnGoogle);
			facebookButton = (RadioButton) rootView.findViewById(R.id.btnFacebook);
			steamButton = (RadioButton) rootView.findViewById(R.id.btnSteam);

			// Captions...
			nameText = (TextView) rootView.findViewById(R.id.txtName);
			nameText.setSelected(true);
			earnText = (TextView) rootView.findViewById(R.id.txtEarn);
			profileImage = (ImageViewRounded) rootView.findViewById(R.id.imgIcon);
			profileImage.setBorderColor(Color.TRANSPARENT);

			// Profile data
			profile  = UserSession.mySummary.get(0);
			// Same in-place "?type=large" suffix edit as the global branch, so switching branches
			// never doubles it.
			if(profile.getAsString("PROFILE_URL")!=null && !profile.getAsString("PROFILE_URL").contains("?type=large"))
				profile.put("PROFILE_URL", profile.getAsString("PROFILE_URL")+"?type=large");

			// Dynamically load image
			imageLoader = ImageLoader.getInstance();
			imageLoader.init(loaderConfig);
			// This branch sets no explicit default image; a null URL gets menu_photo only through
			// the empty-URI image in displayOptions.
			imageLoader.displayImage(profile.getAsString("PROFILE_URL"), profileImage, displayOptions, new RoundedImageLoadListener(this));

			nameText.setText(profile.getAsString("NAME"));
			// Unlike the global branch, the label and amount are joined with no space.
			earnText.setText(this.getActivity().getResources().getString(R.string.earnable) + CurrencyFormatter.formatPrice(getActivity(), reserve.floatValue()));

			// Attaches the seven Korean payout listeners.
			bindKoreaListeners();
		}
    }
    
	/**
	 * Listeners for the payout options shown outside Korea
	 */
    private void bindGlobalListeners(){
    	// XBOX Option ================================================
  		xboxLayout.setOnClickListener(new XboxPayoutClickListener(this));
  		
  		// PLAYSTATION Option =========================================
  		playStationLayout.setOnClickListener(new PsnOptionClickListener (this));
  		
  		// GOOGLE Button =========================================
  		googleLayout.setOnClickListener(new GoogleOptionClickListener(this));
  		
  		// STEAM Button =========================================
  		steamLayout.setOnClickListener(new SteamOptionClickListener(this));
  		
  		// FACEBOOK Button =========================================
  		facebookLayout.setOnClickListener(new FacebookOptionClickListener(this));
  		
  		// ITUNES Button =========================================
  		itunesLayout.setOnClickListener(new ItunesClickListener(this));

  		// AMAZON Button =========================================
  		amazonLayout.setOnClickListener(new AmazonClickListener(this));
  		
  		// PAYPAL Button =========================================
  		paypalLayout.setOnClickListener(new PaypalClickListener(this));
  		
  		// LOL Button =========================================
  		lolLayout.setOnClickListener(new LolClickListener(this));
  		
    }
    
	/**
	 * Listeners for the payout options shown in Korea
	 */
    private void bindKoreaListeners(){
  		// CULTURE Button =========================================
  		cultureLayout.setOnClickListener(new CultureClickListener(this));
  		
  		// HAPPYMONEY Button =========================================
  		happyLayout.setOnClickListener(new HappyMoneyClickListener(this));
  		
  		// TEENCASH BUTTON =========================================
  		teenLayout.setOnClickListener(new TeencashClickListener(this));
  		
  		// BANK TRANSFER BUTTON =========================================
  		bankLayout.setOnClickListener(new BankClickListener(this));
  		
  		// GOOGLE BUTTON =========================================
  		googleLayout.setOnClickListener(new GoogleClickListener(this));
  		
  		// STEAM BUTTON =========================================
  		steamLayout.setOnClickListener(new SteamPayoutClickListener(this));
  		
  		// FACEBOOK BUTTON =========================================
  		facebookLayout.setOnClickListener(new FacebookPayoutClickListener(this));    	
    }
    
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Chooses where the loading chain starts: with no cached summary it fetches one first,
		// because loadRefundDetail reads mySummary.get(0).
		if(UserSession.mySummary.size() == 0)
			requestSummary(); /* Request current summary */
		else
			loadRefundDetail();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle icicle) {
		// rootView keeps the chosen layout for bindViews, which later repeats this country check
		// to look up matching ids.
		if(AppUtils.getCountryCode(getActivity()).equals("KR"))
			rootView = inflater.inflate(R.layout.exchage_culture, container, false);
		else
			rootView = inflater.inflate(R.layout.exchage_culture_eng, container, false);
		
		// Runs here so that loaderConfig and displayOptions exist before any refund-detail reply
		// reaches bindViews.
		initImageLoader();
		
		return rootView;
		
	}	
}
