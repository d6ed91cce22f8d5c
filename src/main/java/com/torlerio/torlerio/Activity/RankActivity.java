/*
 * Builds a screen with a paged view, a custom action bar and a locked slide-out menu, and shows
 * the logged-in user's earnings, name and profile picture on every resume. onCreate inflates the
 * layout and calls initViews, which looks up the views, attaches the adapters and ends by calling
 * setListeners. onResume calls refreshLoginState, which switches the login-dependent views and
 * then calls updateUserInfo. updateUserInfo reads the shared UserSession.userInfo and the
 * "myPrifle" preferences, and can write PROFILE_URL back into that shared userInfo. Every window
 * touch is also fed to the gesture detector of the listener created in setListeners, so
 * setListeners has to run before touches arrive.
 */
package com.torlerio.torlerio.Activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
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
import com.torlerio.torlerio.adapter2.RankPagerAdapter;
import com.torlerio.torlerio.util.CurrencyFormatter;
import com.torlerio.torlerio.util.SwipeTouchListener;
import com.torlerio.torlerio.view.ImageViewRounded;

public class RankActivity extends android.support.v7.app.AppCompatActivity
{
	// ViewPager
	ViewPager 							pager;
	PagerTabStrip 						tabIndicator;
	RankPagerAdapter 					pagerAdapter;
	
	// ActionBar
	android.support.v7.app.ActionBar 				actionBar 					= null;
	/**
	 * Looked up in the activity layout, while actionBarEarnText is looked up in the inflated
	 * action bar view under the same txtTotalEarn id, so the two are separate views that always
	 * get the same text.
	 */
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
	SwipeTouchListener 				touchHandler;
	
	// Icon
	TextView iconText;
	ImageView iconImage;
	
	@SuppressLint("NewApi")
	private void initViews()
	{
		pager 										= (ViewPager) findViewById(R.id.pager);
		// Pages up to 7 positions away from the current one stay created instead of being torn
		// down while swiping.
		pager.setOffscreenPageLimit(7);
		
		fragmentManager 							= getSupportFragmentManager();
		pagerAdapter 								= new RankPagerAdapter(fragmentManager, this);
		
		tabIndicator 								= (PagerTabStrip) findViewById(R.id.indicator);
		tabIndicator.setDrawFullUnderline(true);
        tabIndicator.setTabIndicatorColorResource(R.color.PagerTabStrip_footter);
        
		pager.setAdapter(pagerAdapter);
		
		actionBar 									= getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        
        // Inflated with no parent, so the layout params come from the setCustomView call on the
        // next line, filling the action bar in both directions.
        actionBarView 								= LayoutInflater.from(this).inflate(R.layout.custom_actionbar, null);
        actionBar.setCustomView(actionBarView, new android.support.v7.app.ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        actionBar.show();
        
        actionBarEarnText 							= (TextView) actionBarView.findViewById(R.id.txtTotalEarn);
        totalEarnText 								= (TextView) findViewById(R.id.txtTotalEarn);
        moneyImage 									= (ImageView) actionBarView.findViewById(R.id.imgMoney);
        menuButton 									= (RelativeLayout) actionBarView.findViewById(R.id.btnMenu);
        loginButton 								= (Button) actionBarView.findViewById(R.id.btnLogin);
        profileImage 								= (ImageViewRounded) findViewById(R.id.imgFacebookIcon);
        menuLoginLayout 							= findViewById(R.id.menuLoginLayout);
        logoutText 									= (TextView) findViewById(R.id.txtLogout);
        logoutText 									= (TextView) findViewById(R.id.txtLogout);
        idText 										= (TextView) findViewById(R.id.txtId);
        idText.setSelected(true);
        
        iconText 									= (TextView) actionBarView.findViewById(R.id.txtIcon);
        iconImage 									= (ImageView) actionBarView.findViewById(R.id.imgIcon);
        
        // The same string array feeds both the action bar label below and the drawer menu, so the
        // label always matches one menu entry; index 5 needs the array to have at least six items.
        String[] menuItems 							= getResources().getStringArray(R.array.menu_list);
        
        iconText.setVisibility(View.VISIBLE);
        iconImage.setVisibility(View.INVISIBLE);
        iconText.setText(menuItems[5]);
        
        // Drawer
        drawerLayout 								= (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerView 									= (RelativeLayout) findViewById(R.id.drawerView);
        // Locking the drawer closed stops an edge swipe from opening it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawerView);
        drawerLayout.setOnKeyListener(new RankBackKeyListener(this));
        
        menuList 									= (ListView) findViewById(R.id.listView);
        menuList.setDivider(null);
        
        menuAdapter 								= new MenuAdapter(getApplicationContext(), R.layout.menu_item, menuItems);
		menuList.setAdapter(menuAdapter);
        
		lockToggle 									= (ToggleButton) findViewById(R.id.btnLock);
		SharedPreferences pref 						= getSharedPreferences("myPrifle", MODE_PRIVATE);
		// A missing "lockscreen_on" key reads as false, so the toggle starts unchecked on a fresh
		// install.
		boolean lockon 								= pref.getBoolean("lockscreen_on", false);
		if(lockon)
		{
			lockToggle.setChecked(true);
		}
		else
		{
			lockToggle.setChecked(false);
		}

		// Called before setListeners, so the page-change listener does not see this jump to the
		// second page (index 1).
		pager.setCurrentItem(1);
        // Kept last because it uses lockToggle, pager, menuButton and menuList, which are all
        // assigned above.
        setListeners();
	}
	
	private void updateUserInfo()
	{
		SharedPreferences pref 						= getSharedPreferences("myPrifle", MODE_PRIVATE);
		SharedPreferences.Editor editor 			= pref.edit();

		
		// With no session data nothing here changes, and the views keep whatever refreshLoginState
		// left in them.
		if(UserSession.userInfo != null)
		{
			ContentValues profileInfo 					= UserSession.userInfo;
			
			// 로그인 아웃 버튼
			logoutText.setVisibility(View.GONE);
			
			// 총 수익금
			totalEarnText.setText(CurrencyFormatter.formatPrice(RankActivity.this, profileInfo.getAsFloat("CURRENT_USER_RESERVE")));
			
			actionBarEarnText.setText(CurrencyFormatter.formatPrice(RankActivity.this, profileInfo.getAsFloat("CURRENT_USER_RESERVE")));
			
			// Clears "isfirst" once a session shows a positive reserve; after that the flag stays
			// false and this write is skipped.
			if (pref.getBoolean("isfirst", false) && profileInfo.getAsFloat("CURRENT_USER_RESERVE") > 0)
				editor.putBoolean("isfirst", false).apply(); 
			
			// 이름
			idText.setText(pref.getString("name", null));
			idText.setVisibility(View.VISIBLE);
			
			// 프로필 이미지 - 다운 받은후에 이미지 세팅
			String image_url 	= profileInfo.getAsString("PROFILE_URL");
	
			// A missing PROFILE_URL is left missing. The suffix is added only once and written back into
			// the shared userInfo. For example, ".../picture" becomes ".../picture?type=large",
			// and later resumes leave it as it is.
			if (image_url != null && !profileInfo.getAsString("PROFILE_URL").contains("?type=large")) {
				
				image_url 		+= "?type=large";
				profileInfo.put("PROFILE_URL", image_url);
			}
			
			// The configuration and display options are rebuilt on each call, while ImageLoader
			// itself is a process-wide singleton.
			initImageLoader();
			imageLoader 		= ImageLoader.getInstance();
			imageLoader.init(imageLoaderConfig);
			
			imageLoader.displayImage(profileInfo.getAsString("PROFILE_URL"),
					profileImage, displayOptions, new RankImageLoadListener(RankActivity.this));
			// Runs right after displayImage starts, so the border is cleared whether the load
			// succeeds, fails or is still in progress.
			profileImage.setBorderColor(Color.TRANSPARENT);
		}
	}
	
	private void initImageLoader() {
		BitmapFactory.Options options 					= new BitmapFactory.Options();
		// BitmapFactory rounds inSampleSize down to a power of two, so 3 acts as 2: a 600×600
		// picture decodes to 300×300, a quarter of the pixels.
		options.inSampleSize 							= 3;
		options.inScaled 								= true;
		
		// Memory cache is 2*1024*1024 = 2,097,152 bytes; the disk cache is capped at 50 MB and 100
		// files, with 5 low-priority loader threads.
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
		lockToggle.setOnClickListener(new LockScreenToggleListener(this));
		
		// Kept in touchHandler as well as attached to the pager, because dispatchTouchEvent
		// reaches its gesture detector through the field.
		touchHandler = new RankTouchListener(this, this);		
		pager.setOnTouchListener(touchHandler);
		pager.setOnPageChangeListener(new RankPageChangeListener(this));
		
		menuButton.setOnClickListener(new RankToggleClickListener(this));
		menuList.setOnItemClickListener(new RankMenuItemClickListener(this));
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) 
	{
		// The detector sees each event first and its result is ignored, so gesture detection never
		// stops the event from reaching the normal view dispatch.
		touchHandler.getGestureDetector().onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}
	
	/**
	 * 로그인 상태에 따라 버튼,이름, 레이아웃 세팅
	 */
	public void refreshLoginState()
	{
		// Logged out: the login button shows, the earnings and money icon are hidden, the picture
		// resets to menu_photo and the menu login row becomes clickable.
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
	
		// Runs in both branches; only whether UserSession.userInfo is set decides whether the user
		// views get filled.
		updateUserInfo();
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
		// Runs before super.onResume, so the views are updated each time the screen comes back
		// into view.
		refreshLoginState();
		super.onResume();
	}
}
