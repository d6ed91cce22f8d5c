/*
 * Hosts a tabbed ViewPager under a custom action bar, with a side drawer menu, and shows the
 * signed-in user's balance, name and profile picture. onCreate inflates the layout and calls
 * initViews, which finds and configures the views, reads the lock-screen flag and the "relogin"
 * extra, and then calls setListeners to attach the handlers. Each onResume calls
 * refreshLoginState, which switches between the login button and the balance views and then calls
 * updateUserInfo to fill them from UserSession.userInfo and the "myPrifle" preferences.
 * dispatchTouchEvent passes every touch to the gesture listener that setListeners creates, so that
 * listener must exist before touches arrive.
 */
package com.torlerio.torlerio.Activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.adapter.MenuAdapter;
import com.torlerio.torlerio.adapter2.ExchangePagerAdapter;
import com.torlerio.torlerio.data.UserSession;
import com.torlerio.torlerio.util.CurrencyFormatter;
import com.torlerio.torlerio.util.SwipeTouchListener;
import com.torlerio.torlerio.view.CustomPagerTabStrip;
import com.torlerio.torlerio.view.ImageViewRounded;

public class ExchageActivity extends android.support.v7.app.AppCompatActivity {

	android.support.v7.app.ActionBar actionBar = null;
	View actionBarView = null;

	ToggleButton lockToggle;

	ViewPager viewPager;
	android.support.v4.app.FragmentManager fragmentManager;
	ExchangePagerAdapter pagerAdapter;

	TextView iconText, logoutText;
	ImageView iconImage;
	
	Object lock = new Object();
	/**
	 * Stays false unless the launching intent carries a "relogin" extra.
	 */
	boolean reLoginRequired = false;
	
	// DrawerLayout
	DrawerLayout drawerLayout;
	// List items
	private ListView menuList;
	RelativeLayout drawerView;
	
	MenuAdapter menuAdapter;
	ImageViewRounded profileImage;
	TextView totalEarnText, userIdText, actionBarEarnText;
	RelativeLayout menuButton;
	ImageView moneyIcon;
	Button loginButton;
	View loginLayout;
	/**
	 * Created in setListeners and used by dispatchTouchEvent, which sees every touch on this
	 * activity.
	 */
	SwipeTouchListener gestureListener;
	CustomPagerTabStrip tabStrip;
	
	private ImageLoader imageLoader;
	private com.nostra13.universalimageloader.core.ImageLoaderConfiguration imageLoaderConfig;
	private DisplayImageOptions displayOptions;
	
	@SuppressLint("NewApi")
	private void initViews() {
		
		viewPager = (ViewPager)findViewById(R.id.pager);
		// Keeps up to seven pages on each side of the current one alive, so their fragments are
		// not rebuilt while the user swipes between tabs.
		viewPager.setOffscreenPageLimit(7);
		fragmentManager = this.getSupportFragmentManager();

		pagerAdapter = new ExchangePagerAdapter(fragmentManager, this);

		tabStrip = (CustomPagerTabStrip)findViewById(R.id.indicator);
		tabStrip.setDrawFullUnderline(false);
        tabStrip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
        tabStrip.setTabIndicatorColorResource(R.color.PagerTabStrip_footter);
		viewPager.setAdapter(pagerAdapter);

		// Action Bar
		actionBar = this.getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		// Inflated with no parent; the layout params on the next call stretch the view to fill the
		// action bar.
		actionBarView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar, null);
		actionBar.setCustomView(actionBarView, new android.support.v7.app.ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		actionBar.show();

		// The balance text in the action bar; the lookup below searches the activity for the same
		// id, and updateUserInfo writes the same value to both.
		actionBarEarnText = (TextView)actionBarView.findViewById(R.id.txtTotalEarn);

		totalEarnText = (TextView)findViewById(R.id.txtTotalEarn);

		// Menu Button
		moneyIcon = (ImageView)actionBarView.findViewById(R.id.imgMoney);
		menuButton = (RelativeLayout)actionBarView.findViewById(R.id.btnMenu);
		loginButton = (Button)actionBarView.findViewById(R.id.btnLogin);
		profileImage = (ImageViewRounded)findViewById(R.id.imgFacebookIcon);
		profileImage.setBorderColor(0);
		loginLayout = findViewById(R.id.menuLoginLayout);
		logoutText = (TextView)findViewById(R.id.txtLogout);

		userIdText = (TextView)findViewById(R.id.txtId);
		// A TextView set to marquee only scrolls while it is selected.
		userIdText.setSelected(true);

		iconText = (TextView)actionBarView.findViewById(R.id.txtIcon);
		iconImage = (ImageView)actionBarView.findViewById(R.id.imgIcon);
		
		String[] mArray = getResources().getStringArray(R.array.menu_list);

		iconText.setVisibility(View.VISIBLE);
		iconImage.setVisibility(View.INVISIBLE);
		// Shows the fourth menu entry as the action bar label, so menu_list must hold at least
		// four strings.
		iconText.setText(mArray[3]);

		
		drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
		drawerView = (RelativeLayout)findViewById(R.id.drawerView);
		// Locked closed so an edge swipe cannot open the drawer; it only opens when code opens it.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawerView);
		
		drawerLayout.setOnKeyListener(new ExchangeKeyListener(this));
		
		menuList = (ListView)findViewById(R.id.listView);
		menuList.setDivider(null);
		menuAdapter = new MenuAdapter(getApplicationContext(), R.layout.menu_item, mArray);
		menuList.setAdapter(menuAdapter);
		
		lockToggle = (ToggleButton)findViewById(R.id.btnLock);
		// "myPrifle" is the preference file that the payout dialogs also read; "lockscreen_on"
		// defaults to false, which leaves the toggle off.
		SharedPreferences pref = getSharedPreferences("myPrifle", 0);
		if (pref.getBoolean("lockscreen_on", false)) {
			lockToggle.setChecked(true);
		}
		else {
			lockToggle.setChecked(false);
		}
		// Opens on the second page, not the first.
		viewPager.setCurrentItem(1);
		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// getBoolean returns false when the extras exist but the key is missing.
			reLoginRequired = extras.getBoolean("relogin");
		}
		
		// Runs last because every listener is attached to a view found above.
		setListeners();
	}
	
	/**
	 * Does nothing when UserSession.userInfo is null, so the views keep whatever they showed
	 * before.
	 */
	private void updateUserInfo() {
		SharedPreferences pref = getSharedPreferences("myPrifle", 0);
		SharedPreferences.Editor editor = pref.edit();
		
		if (UserSession.userInfo != null) {
			final ContentValues profile = UserSession.userInfo;
			
			// CURRENT_USER_RESERVE must be present, because the comparison below unboxes it.
			totalEarnText.setText(CurrencyFormatter.formatPrice(this, profile.getAsFloat("CURRENT_USER_RESERVE")));
			actionBarEarnText.setText(CurrencyFormatter.formatPrice(this, profile.getAsFloat("CURRENT_USER_RESERVE")));

			// Clears "isfirst" once the balance is positive: a reserve of 0 leaves it true, and
			// 1.5 sets it to false; apply writes it in the background.
			if (pref.getBoolean("isfirst", false) == true && profile.getAsFloat("CURRENT_USER_RESERVE") > 0f) {
				editor.putBoolean("isfirst", false);
				editor.apply();
			}
			
			// A missing "name" preference gives null, which shows as empty text.
			userIdText.setText(pref.getString("name", null));
			userIdText.setVisibility(View.VISIBLE);
						
			// UserSession.userInfo is edited in place and outlives this call, so the contains
			// check stops each resume from appending another "?type=large". A missing PROFILE_URL is
			// left missing.
			if (profile.getAsString("PROFILE_URL") != null && !profile.getAsString("PROFILE_URL").contains("?type=large")) {
				profile.put("PROFILE_URL",  profile.getAsString("PROFILE_URL") + "?type=large");
			}
			
			// Must run before the loader calls, because it fills imageLoaderConfig and
			// displayOptions; both are rebuilt on every resume.
			initImageOptions();
		
			imageLoader = ImageLoader.getInstance();
			imageLoader.init(imageLoaderConfig);
			// Loads the picture asynchronously; ExchangeImageLoadListener receives the load
			// events.
			imageLoader.displayImage(profile.getAsString("PROFILE_URL"), profileImage, displayOptions, new ExchangeImageLoadListener(this));

			profileImage.setBorderColor(0);
			logoutText.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Builds the loader configuration: five threads at minimum priority so decoding does not
	 * compete with the UI thread, a 2 MiB LRU memory cache, and a disk cache of 50 MiB or 100
	 * files.
	 */
	private void initImageOptions() {
		BitmapFactory.Options bf = new BitmapFactory.Options();
		bf.inSampleSize = 3;
		bf.inScaled=true;
		imageLoaderConfig = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(getApplicationContext())
				  .threadPoolSize(5)
				  .threadPriority(Thread.MIN_PRIORITY)
				  .denyCacheImageMultipleSizesInMemory()
				  .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(2 * 1024 * 1024))
				  .memoryCacheSize(2 * 1024 * 1024)
				  .memoryCacheSizePercentage(13)
				  .diskCacheSize(50 * 1024 * 1024)
				  .diskCacheFileCount(100)
				  .writeDebugLogs()
				  .build();

		 // The display options show a loading placeholder, use menu_photo when the URL is empty or
		 // the load fails, wait 100 ms before starting, and cache each image in memory and on
		 // disk.
		 displayOptions = new Builder().showImageOnLoading(R.drawable.loading_small).showImageForEmptyUri(R.drawable.menu_photo)
				  .showImageOnFail(R.drawable.menu_photo).delayBeforeLoading(100)
				  .cacheInMemory(true)
				  .cacheOnDisk(true)
				  .decodingOptions(bf)
				  .build();
	}
	
	@SuppressLint("NewApi")
	private void setListeners() {
		lockToggle.setOnClickListener(new LockScreenToggleListener2(this));
		gestureListener = new ViewPagerTouchListener(this, this);
		viewPager.setOnTouchListener(gestureListener);
		viewPager.setOnPageChangeListener(new PageChangeListener2(this));
		menuButton.setOnClickListener(new TabClickListener(this));
		menuList.setOnItemClickListener(new ExchangeMenuClickListener(this));
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The gesture detector sees every touch first, including touches that child views will
		// consume; its result is ignored, so normal dispatch always follows.
		gestureListener.getGestureDetector().onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}
	
	/**
	 * Public and called on each resume; when logged out it hides the balance views, resets the
	 * picture to menu_photo and makes the drawer's login area clickable.
	 */
	public void refreshLoginState() {
		if (!LoginInfo.isLoggedIn(this)) {
			loginButton.setVisibility(View.VISIBLE);
			totalEarnText.setVisibility(View.GONE);
			profileImage.setImageResource(R.drawable.menu_photo);
			actionBarEarnText.setVisibility(View.GONE);
			moneyIcon.setVisibility(View.GONE);
			loginLayout.setClickable(true);
		} else {
			loginButton.setVisibility(View.GONE);
			actionBarEarnText.setVisibility(View.VISIBLE);
			totalEarnText.setVisibility(View.VISIBLE);
			moneyIcon.setVisibility(View.VISIBLE);
			loginLayout.setClickable(false);
		}
		
		// Runs in both states, but it changes views only while UserSession.userInfo is set.
		updateUserInfo();
	}
	@Override
	public void onBackPressed() {
		// Back first closes an open drawer, and only leaves the activity when the drawer is
		// already closed.
		if (drawerLayout.isDrawerOpen(drawerView)) {
			drawerLayout.closeDrawer(drawerView);
		} else {
			super.onBackPressed();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initViews();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing on each resume picks up a login or logout that happened in another activity.
		refreshLoginState();
	}
}
