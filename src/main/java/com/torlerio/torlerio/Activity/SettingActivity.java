/*
 * Builds the settings screen with the same paged view, custom action bar and locked drawer layout
 * as the other main screens. It hides the tab strip, labels the action bar with menu entry 10 and
 * adds a click listener on the login button. onCreate calls initViews, which ends in setListeners.
 * onResume calls refreshLoginState, which sets the login-dependent views and then fills them from
 * UserSession.userInfo and the "myPrifle" preferences through updateUserInfo. Back first closes an
 * open drawer. An OK result for loginRequestCode copies the static pendingLockState into lockState
 * and finishes the activity.
 */
package com.torlerio.torlerio.Activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerTabStrip;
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
import com.torlerio.torlerio.data.UserSession;
import com.torlerio.torlerio.adapter2.SettingPagerAdapter;
import com.torlerio.torlerio.util.CurrencyFormatter;
import com.torlerio.torlerio.util.SwipeTouchListener;
import com.torlerio.torlerio.view.ImageViewRounded;

public class SettingActivity extends android.support.v7.app.AppCompatActivity
{
	// ViewPager
	ViewPager 							pager;
	PagerTabStrip 						tabIndicator;
	SettingPagerAdapter 				pagerAdapter;
	
	// ActionBar
	android.support.v7.app.ActionBar 				actionBar 					= null;
	TextView 							totalEarnText;
	TextView 							actionBarEarnText;
	View 								actionBarView 				= null;
	RelativeLayout 						menuButton;
	Button 								loginButton;
	
	// Slide Menu
	DrawerLayout 							drawerLayout;
	RelativeLayout 							drawerView;
	MenuAdapter 							menuAdapter;
	private ListView 						menuList;
	ToggleButton 							lockToggle;
	
	
	// User
	ImageViewRounded						profileImage;
	TextView 								idText;
	ImageView 								moneyImage;
	
	// Login layout
	View 									menuLoginLayout;
	TextView 								logoutText;	
	
	private com.nostra13.universalimageloader.core.ImageLoaderConfiguration 				imageLoaderConfig;
	private ImageLoader 						imageLoader;
	private DisplayImageOptions 						displayOptions;
	
	// Common
	android.support.v4.app.FragmentManager 			fragmentManager;
	
	Object 							lock 						= new Object();
	
	// 전역 리스너
	SwipeTouchListener 							touchHandler;
	
	// Icon
	TextView iconText;
	ImageView iconImage;
	
	/**
	 * Static, so every instance and any other code share one value; both start at 0.
	 */
	public static int pendingLockState 	= 0;
	public static int loginRequestCode 	= 0;
	/**
	 * Copied from pendingLockState once, when the instance is created, and copied again in
	 * onActivityResult after a successful login result.
	 */
	int lockState 						= pendingLockState;
	
	@SuppressLint("NewApi")
	private void initViews()
	{
		pager 										= (ViewPager) findViewById(R.id.pager);
		pager.setOffscreenPageLimit(7);
		
		fragmentManager 							= getSupportFragmentManager();
		pagerAdapter 								= new SettingPagerAdapter(fragmentManager, this);
		
		tabIndicator 								= (PagerTabStrip) findViewById(R.id.indicator);
		tabIndicator.setDrawFullUnderline(true);
        tabIndicator.setTabIndicatorColorResource(R.color.PagerTabStrip_footter);
        // The strip is still styled but hidden, so pages are changed only by swiping or from code,
        // with no visible titles.
        tabIndicator.setVisibility(View.GONE);
		pager.setAdapter(pagerAdapter);
		
		actionBar 									= getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        
        actionBarView 								= LayoutInflater.from(this).inflate(R.layout.custom_actionbar, null);
        actionBar.setCustomView(actionBarView, new android.support.v7.app.ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        actionBar.show();
        
        actionBarEarnText 							= (TextView) actionBarView.findViewById(R.id.txtTotalEarn);
        totalEarnText 								= (TextView) findViewById(R.id.txtTotalEarn);
        moneyImage 									= (ImageView) actionBarView.findViewById(R.id.imgMoney);
        menuButton 									= (RelativeLayout) actionBarView.findViewById(R.id.btnMenu);
        loginButton 								= (Button) actionBarView.findViewById(R.id.btnLogin);
        profileImage 								= (ImageViewRounded) findViewById(R.id.imgFacebookIcon);
        // Cleared here as well as after each image load, so the border is transparent before any
        // picture has loaded.
        profileImage.setBorderColor(Color.TRANSPARENT);
        menuLoginLayout 							= findViewById(R.id.menuLoginLayout);
        logoutText 									= (TextView) findViewById(R.id.txtLogout);
        idText 										= (TextView) findViewById(R.id.txtId);
        idText.setSelected(true);
        
        iconText 									= (TextView) actionBarView.findViewById(R.id.txtIcon);
        iconImage 									= (ImageView) actionBarView.findViewById(R.id.imgIcon);
        
        String[] menuItems 							= getResources().getStringArray(R.array.menu_list);
        
        iconText.setVisibility(View.VISIBLE);
        iconImage.setVisibility(View.INVISIBLE);
        // Index 10 needs the menu_list array to have at least eleven items; the label matches that
        // drawer entry.
        iconText.setText(menuItems[10]);
        
        // Drawer
        drawerLayout 								= (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerView 									= (RelativeLayout) findViewById(R.id.drawerView);
        // Locked closed, so an edge swipe cannot open the drawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawerView);
        drawerLayout.setOnKeyListener(new SettingBackKeyListener(this));
        
        menuList 									= (ListView) findViewById(R.id.listView);
        menuList.setDivider(null);
        
        menuAdapter 								= new MenuAdapter(getApplicationContext(), R.layout.menu_item, menuItems);
		menuList.setAdapter(menuAdapter);
        
		lockToggle 									= (ToggleButton) findViewById(R.id.btnLock);
		SharedPreferences pref 						= getSharedPreferences("myPrifle", MODE_PRIVATE);
		// A missing key reads as false, so the toggle starts unchecked.
		boolean lockon 								= pref.getBoolean("lockscreen_on", false);
		
		if(lockon)
			lockToggle.setChecked(true);
		else
			lockToggle.setChecked(false);
		
		
		// Set before the listeners are attached, so the page-change listener does not see this
		// first selection of page index 1.
		pager.setCurrentItem(1);
        setListeners();
	}
	
	
	private void updateUserInfo()
	{
		SharedPreferences pref 						= getSharedPreferences("myPrifle", MODE_PRIVATE);
		SharedPreferences.Editor editor 			= pref.edit();
		
		// With no session data the views keep what refreshLoginState set.
		if(UserSession.userInfo != null)
		{
			ContentValues profileInfo 					= UserSession.userInfo;
			
			// 로그인 아웃 버튼
			logoutText.setVisibility(View.GONE);
			
			// 총 수익금
			totalEarnText.setText(CurrencyFormatter.formatPrice(SettingActivity.this, profileInfo.getAsFloat("CURRENT_USER_RESERVE")));
			
			actionBarEarnText.setText(CurrencyFormatter.formatPrice(SettingActivity.this, profileInfo.getAsFloat("CURRENT_USER_RESERVE")));
			
			// "isfirst" is cleared only when it is set and the reserve is above zero; once
			// cleared, this branch is skipped.
			if (pref.getBoolean("isfirst", false) && profileInfo.getAsFloat("CURRENT_USER_RESERVE") > 0)
				editor.putBoolean("isfirst", false).apply(); 
			
			// 이름
			idText.setText(pref.getString("name", null));
			idText.setVisibility(View.VISIBLE);
			
			// 프로필 이미지 - 다운 받은후에 이미지 세팅
			String image_url 	= profileInfo.getAsString("PROFILE_URL");
			
			// A missing PROFILE_URL is left missing. The "?type=large" suffix is added once and stored back
			// into the shared userInfo, so repeated resumes do not append it again.
			if (image_url != null && !profileInfo.getAsString("PROFILE_URL").contains("?type=large"))
			{
				image_url 		+= "?type=large";
				profileInfo.put("PROFILE_URL", image_url);
			}
			
			// Rebuilds the configuration and options on each resume and hands them to the
			// process-wide ImageLoader singleton.
			initImageLoader();
			imageLoader 		= ImageLoader.getInstance();
			imageLoader.init(imageLoaderConfig);
			imageLoader.displayImage(profileInfo.getAsString("PROFILE_URL"), profileImage, displayOptions, new SettingImageLoadListener2(SettingActivity.this));
			profileImage.setBorderColor(Color.TRANSPARENT);
		}
	}
	
	private void initImageLoader() {
		BitmapFactory.Options options 					= new BitmapFactory.Options();
		// Rounded down to a power of two by BitmapFactory, so 3 acts as 2: a 400×400 picture
		// decodes to 200×200.
		options.inSampleSize 							= 3;
		options.inScaled 								= true;
		
		// Memory cache 2*1024*1024 = 2,097,152 bytes; disk cache 50 MB and at most 100 files; 5
		// loader threads at minimum priority.
		imageLoaderConfig 							= new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(getApplicationContext())
				.threadPoolSize(5)
				.threadPriority(Thread.MIN_PRIORITY)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(2*1024*1024))
				.memoryCacheSize(2*1024*1024)
				.memoryCacheSizePercentage(13)
				.diskCacheSize(50*1024*1024)
				.diskCacheFileCount(100)
				.writeDebugLogs()
				.build();
		// options
		displayOptions 								= new Builder()
				.showImageOnLoading(R.drawable.loading_small) 	// 로딩시
				.showImageForEmptyUri(R.drawable.menu_photo) 		// 에러시
				.showImageOnFail(R.drawable.menu_photo)			// 로딩 실패시
				.delayBeforeLoading(100)
				.cacheInMemory(true).cacheOnDisk(true)
				
				.decodingOptions(options).build();
	}
	
	@SuppressLint("NewApi")
	private void setListeners()
	{
		lockToggle.setOnClickListener(new SettingLockToggleListener(this));
		
		// Stored in touchHandler because dispatchTouchEvent forwards every window touch to its
		// gesture detector.
		touchHandler = new SettingTouchListener(this, this);		
		pager.setOnTouchListener(touchHandler);
		pager.setOnPageChangeListener(new SettingPageChangeListener(this));
		
		menuButton.setOnClickListener(new SettingToggleClickListener(this));
		// The login button gets its own click listener here.
		loginButton.setOnClickListener(new SettingLoginClickListener(this));
		menuList.setOnItemClickListener(new SettingMenuItemClickListener(this));
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) 
	{
		// The detector's return value is ignored, so every event still goes through normal
		// dispatch afterwards.
		touchHandler.getGestureDetector().onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}
	
	/**
	 * 로그인 상태에 따라 버튼,이름, 레이아웃 세팅
	 */
	public void refreshLoginState()
	{
		// Logged out: the login button shows, the earnings views and money icon are hidden, the
		// picture resets and the menu login row becomes clickable.
		if(!LoginInfo.isLoggedIn(this))
		{
			loginButton.setVisibility(View.VISIBLE);
			totalEarnText.setVisibility(View.GONE);
			profileImage.setImageResource(R.drawable.menu_photo);
			actionBarEarnText.setVisibility(View.GONE);
			moneyImage.setVisibility(View.GONE);
			menuLoginLayout.setClickable(true);
		}
		else
		{
			loginButton.setVisibility(View.GONE);
			actionBarEarnText.setVisibility(View.VISIBLE);
			totalEarnText.setVisibility(View.VISIBLE);
			moneyImage.setVisibility(View.VISIBLE);
			menuLoginLayout.setClickable(false);
		}
	
		// Called in both branches; it fills views only when UserSession.userInfo is non-null.
		updateUserInfo();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Results other than RESULT_OK skip the lock-state copy and only reach super.
		if(resultCode == RESULT_OK)
		{
			// loginRequestCode defaults to 0, so unless it is changed elsewhere, an OK result from
			// a request made with code 0 matches here.
			if(requestCode == loginRequestCode)
			{
				lockState 				= pendingLockState;
				// Takes the pending lock state and then closes this screen.
				finish();
			}
		}

		// Reached for every result, matched or not.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed()
	{
		// When drawerLayout.isDrawerOpen(drawerView) is true, back is handled by drawerLayout.closeDrawer(drawerView)
		// and the activity stays open. Otherwise back does its default.
		if (drawerLayout.isDrawerOpen(drawerView))
			drawerLayout.closeDrawer(drawerView);
		else
			super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initViews();
	}
	
		
	@Override
	protected void onResume() 
	{
		// Unlike the ordering in onCreate, super.onResume runs first here and the login-dependent
		// views are refreshed after it.
		super.onResume();
		refreshLoginState();
	}
}
