/*
 * Hosts a paged notice screen with a custom action bar and a slide menu that the user can't swipe
 * open, and refreshes the user's balance and profile picture each time it resumes. onCreate
 * inflates the layout and runs initViews, which finds the views, builds the pager and menu
 * adapters, reads the lock-screen flag from the "myPrifle" preferences and ends by calling
 * setListeners. onResume calls updateLoginState, which switches between the login button and the
 * earnings views and then runs updateUserInfo to fill them from the shared UserSession.userInfo.
 * Every touch passes through the swipe gesture detector in dispatchTouchEvent before normal
 * dispatch, so setListeners must already have run.
 */
package com.torlerio.torlerio.Activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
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
import com.torlerio.torlerio.adapter2.NoticePagerAdapter;
import com.torlerio.torlerio.data.UserSession;
import com.torlerio.torlerio.util.CurrencyFormatter;
import com.torlerio.torlerio.util.SwipeTouchListener;
import com.torlerio.torlerio.view.ImageViewRounded;

public class NoticeActivity extends android.support.v7.app.AppCompatActivity {

	// Pager member
	ViewPager viewPager;
	NoticePagerAdapter pagerAdapter;
	android.support.v4.app.FragmentManager fragmentManager;
	android.support.v4.view.PagerTabStrip tabIndicator;
	/**
	 * Holds the Universal Image Loader singleton, fetched again on each updateUserInfo call that
	 * has user info.
	 */
	private ImageLoader imageLoader;
	
	// ActionBar member
	android.support.v7.app.ActionBar actionBar = null;
	View actionBarView = null;

	TextView logoutText;
	ImageView iconImage;
	TextView iconText;
	/**
	 * Looked up by the same id as actionBarEarnText, but in the activity's content view instead of
	 * the custom action bar view, so the balance appears in both places.
	 */
	TextView totalEarnText;
	TextView actionBarEarnText;
	ImageView moneyIcon;
	TextView idText;
	RelativeLayout menuButton;
	Button loginButton;
	ToggleButton lockToggle;
	Object lock = new Object();

	// Slide menu member
	RelativeLayout drawerView;
	MenuAdapter menuAdapter;
	DrawerLayout drawerLayout;
	private ListView menuList;
	ImageViewRounded profileImage;

	/**
	 * Created in setListeners. dispatchTouchEvent dereferences it on every event, so it must be
	 * set before the first touch arrives.
	 */
	SwipeTouchListener gestureListener;
	
	private com.nostra13.universalimageloader.core.ImageLoaderConfiguration imageLoaderConfig;
	private DisplayImageOptions displayOptions;

	@SuppressLint("NewApi")
	private void initViews() {

		viewPager = (ViewPager) findViewById(R.id.pager);
		// Keeps up to seven pages on each side of the current one alive. From page 0, pages 1 to 7
		// stay created instead of being destroyed and rebuilt when swiped away.
		viewPager.setOffscreenPageLimit(7);

		fragmentManager = getSupportFragmentManager();
		pagerAdapter = new NoticePagerAdapter(fragmentManager, this);
		
		tabIndicator = (android.support.v4.view.PagerTabStrip) findViewById(R.id.indicator);
		tabIndicator.setDrawFullUnderline(true);
		tabIndicator.setTabIndicatorColorResource(R.color.PagerTabStrip_footter);
		// The strip is styled but set to GONE, so it takes no space and shows no tabs.
		tabIndicator.setVisibility(View.GONE);
		
		viewPager.setAdapter(pagerAdapter);

		actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);

		actionBar.setDisplayShowCustomEnabled(true);

		// Inflated without a parent because setCustomView attaches it with explicit match-parent
		// layout params.
		actionBarView = LayoutInflater.from(this).inflate(
				R.layout.custom_actionbar, null);
		actionBar
				.setCustomView(
						actionBarView,
						new android.support.v7.app.ActionBar.LayoutParams(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT));

		actionBar.show();
		// These widgets live in the inflated action bar view, not the content view, so they must
		// be looked up through actionBarView.
		actionBarEarnText = (TextView) actionBarView
				.findViewById(R.id.txtTotalEarn);
		totalEarnText = (TextView) findViewById(R.id.txtTotalEarn);
		moneyIcon = (ImageView) actionBarView
				.findViewById(R.id.imgMoney);
		menuButton = (RelativeLayout) actionBarView
				.findViewById(R.id.btnMenu);
		loginButton = (Button)actionBarView.findViewById(R.id.btnLogin);
		profileImage = (ImageViewRounded) findViewById(R.id.imgFacebookIcon);
		logoutText = (TextView)findViewById(R.id.txtLogout);
		idText = (TextView)findViewById(R.id.txtId);
		
		iconText= (TextView)actionBarView.findViewById(R.id.txtIcon);
		iconImage = (ImageView)actionBarView.findViewById(R.id.imgIcon);
		
		
		// The same menu_list array feeds the drawer adapter and the action bar title. Item 0 is
		// the title shown here.
		String[] arrays = getResources().getStringArray(R.array.menu_list);
		
		iconText.setVisibility(View.VISIBLE);
		// INVISIBLE rather than GONE keeps the icon's space in the action bar layout.
		iconImage.setVisibility(View.INVISIBLE);
		iconText.setText(arrays[0]);
		
		// Slide menu items
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerView = (RelativeLayout) findViewById(R.id.drawerView);
		// Locked closed, so an edge swipe does not open the drawer.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawerView);
		drawerLayout.setOnKeyListener(new NoticeBackKeyListener(this));
		
		menuList = (ListView) findViewById(R.id.listView);
		// A null divider removes the separator lines between menu rows.
		menuList.setDivider(null);
		
		menuAdapter = new MenuAdapter(getApplicationContext(), R.layout.menu_item, arrays);
		menuList.setAdapter(menuAdapter);
		
		lockToggle = (ToggleButton) findViewById(R.id.btnLock);
		
		// The same preferences file is read again in updateUserInfo. lockscreen_on defaults to
		// false, so the toggle starts unchecked when the key is absent.
		SharedPreferences mPref = getSharedPreferences("myPrifle", MODE_PRIVATE);
		boolean isLock = mPref.getBoolean("lockscreen_on", false);
		
		if(isLock) lockToggle.setChecked(true);
		else lockToggle.setChecked(false);
		
		// Runs last because the listeners are attached to views found above.
		setListeners();
	}

	// Slide Listener
	@SuppressLint("NewApi") 
	private void setListeners() {
		lockToggle.setOnClickListener(new NoticeLockscreenToggleListener(this));
		gestureListener = new NoticeSwipeHelper(this, this);
		viewPager.setOnTouchListener(gestureListener);
		viewPager.setOnPageChangeListener(new NoticePageChangeListener(this));
		
		menuButton.setOnClickListener(new NoticeToggleClickListener(this));
		menuList.setOnItemClickListener(new NoticeMenuItemClickListener(this));
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector sees every event first, even ones a child view will consume. Its return
		// value is ignored, so dispatch always continues normally.
		gestureListener.getGestureDetector().onTouchEvent(ev);

		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		
		initViews();
		
	}
	
	/**
	 * Both branches then call updateUserInfo, which changes views only when the session holds user
	 * info.
	 */
	public void updateLoginState(){
		if(!LoginInfo.isLoggedIn(this)){
			loginButton.setVisibility(View.VISIBLE);
			totalEarnText.setVisibility(View.GONE);
			moneyIcon.setVisibility(View.GONE);
		}else{
			loginButton.setVisibility(View.GONE);
			totalEarnText.setVisibility(View.VISIBLE);
			moneyIcon.setVisibility(View.VISIBLE);
		}
		updateUserInfo();
	}
	
	private void updateUserInfo(
			) {

		SharedPreferences mPref = getSharedPreferences("myPrifle", MODE_PRIVATE);
		SharedPreferences.Editor editor = mPref.edit();
		
		// This is the same object as UserSession.userInfo, not a copy, so the PROFILE_URL change
		// below is seen by every later reader of the session.
		ContentValues userInfo = UserSession.userInfo;
		
		if(userInfo != null){
			logoutText.setVisibility(View.GONE);
			totalEarnText.setText(CurrencyFormatter.formatPrice(this,userInfo.getAsFloat("CURRENT_USER_RESERVE")));
			actionBarEarnText.setText(CurrencyFormatter.formatPrice(this, userInfo.getAsFloat("CURRENT_USER_RESERVE")));
			
			// The flag is cleared only while it is still true and the reserve is above zero. For
			// example, a reserve of 0.0 leaves it true and 1.5 clears it. apply writes
			// asynchronously.
			if(mPref.getBoolean("isfirst", false) && userInfo.getAsFloat("CURRENT_USER_RESERVE") > 0){
				editor.putBoolean("isfirst", false);
				editor.apply();
			}
			
			idText.setText(mPref.getString("name", null));
			idText.setVisibility(View.VISIBLE);
			
			// The suffix is appended once. The contains check stops it from growing on each
			// resume, so ".../picture" becomes ".../picture?type=large" and then stays that way.
			if(userInfo.getAsString("PROFILE_URL")!=null && !userInfo.getAsString("PROFILE_URL").contains("?type=large")){
				userInfo.put("PROFILE_URL", userInfo.getAsString("PROFILE_URL")+"?type=large");	
			}
			
        	// The configuration and display options are rebuilt on each call, then passed to the
        	// shared loader.
        	this.initImageLoader();
			imageLoader = ImageLoader.getInstance();
			imageLoader.init(this.imageLoaderConfig);
			// Shows loading_small while fetching and menu_photo for an empty URI or a failed load.
			// Progress callbacks go to NoticeImageLoadListener.
			imageLoader.displayImage(userInfo.getAsString("PROFILE_URL"), profileImage, this.displayOptions, new NoticeImageLoadListener(this));
			
			profileImage.setBorderColor(Color.TRANSPARENT);
		}
	}
	
	
	private void initImageLoader() {
		
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 3;
		options.inScaled = true;

		// Uses five loader threads at the lowest priority. The LRU memory cache holds 2 * 1024 *
		// 1024 = 2,097,152 bytes, and the disk cache allows 52,428,800 bytes or 100 files. Only
		// one decoded size per image URI is kept in memory.
		this.imageLoaderConfig = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(this.getApplicationContext())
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

		// Waits 100 ms before each load and caches results both in memory and on disk.
		this.displayOptions = new Builder()
		.showImageOnLoading(R.drawable.loading_small)
		.showImageForEmptyUri(R.drawable.menu_photo)
		.showImageOnFail(R.drawable.menu_photo)
		.delayBeforeLoading(100)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.decodingOptions(options)
		.build();
	}


	@Override
	public void onBackPressed() {
		// The first back press closes an open drawer, and only a back press with the drawer closed
		// leaves the screen.
		if(drawerLayout.isDrawerOpen(drawerView)){
			drawerLayout.closeDrawer(drawerView);
		}else{
			super.onBackPressed();
		}
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing here picks up login or balance changes made while another screen was in
		// front.
		this.updateLoginState();
	}
}
