/*
 * Shows the phone tutorial. It displays a ViewPager of tutorial pages with a dot indicator,
 * previous/next buttons, a custom action bar and a side menu drawer that starts locked closed.
 * onCreate builds the views and clears the isfirst flag in the myPrifle preferences. onResume
 * refreshes the login state, which in turn fills the reserve, name and profile image from
 * UserSession. Paging, touches, the lock toggle, login and menu clicks are handed to listener
 * classes that receive this activity and read its package-visible fields.
 */
package com.torlerio.torlerio.Activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.torlerio.torlerio.adapter2.TutorialPagerAdapter;
import com.torlerio.torlerio.data.UserSession;
import com.torlerio.torlerio.util.AppUtils;
import com.torlerio.torlerio.util.CurrencyFormatter;
import com.torlerio.torlerio.util.SwipeTouchListener;
import com.torlerio.torlerio.view.ImageViewRounded;

/**@brief 튜토리얼 엑티비티 */
public class TutorialActivity extends android.support.v7.app.AppCompatActivity
{
	/**
	 * The static Handler is created when the class loads. Because the no-argument constructor
	 * binds to the current thread's Looper, that thread must have one.
	 */
	public static Handler handler			= new Handler();
	/**
	 * POSITION_START and POSITION_INITIAL are both 0, and POSITION_NEXT and POSITION_END are both
	 * 1.
	 */
	public static int POSITION_START		= 0;
	public static int POSITION_NEXT			= 1;
	public static int POSITION_INITIAL		= 0;
	public static int POSITION_END			= 1;
	int initialPage							= POSITION_INITIAL;
	int pageIndex							= 0;
	int lastPage							= 0;
	View actionBarView						= null;
	Object lock								= new Object();
	Button prevButton, nextButton;
	android.support.v4.app.FragmentManager fragmentManager;
	android.support.v7.app.ActionBar actionBar		= null;
	TextView titleText;
	ImageView menuIcon;
	RelativeLayout drawerView;
	DrawerLayout drawerLayout;
	private ListView menuList;
	MenuAdapter menuAdapter;
	/**
	 * Assigned in setListeners and used by dispatchTouchEvent for every touch, so it must be set
	 * before any touch arrives.
	 */
	SwipeTouchListener touchHelper;
	Boolean isTutorialDone					= false;
	LinearLayout pagerIndicator;
	ToggleButton lockToggle;
	RelativeLayout menuButton;
	Button loginButton;
	TextView idText;
	ImageViewRounded profileImage;
	ImageView moneyIcon;
	TextView menuTotalEarnText;
	TextView totalEarnText;
	TextView logoutText;
	View loginLayout;
	ViewPager pager;
	/**
	 * Also supplies the tutorial count that sets how many indicator dots are drawn.
	 */
	TutorialPagerAdapter pagerAdapter;

	private ImageLoader imageLoader;
	private com.nostra13.universalimageloader.core.ImageLoaderConfiguration imageLoaderConfig;
	private DisplayImageOptions displayOptions;

	/** 서브 엑티비티 결과가 처리를 위한 */
	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult (requestCode, resultCode, data);
		// Any result from a sub-activity closes the tutorial, whatever its requestCode or
		// resultCode.
		finish();
	}

	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		super.onCreate (savedInstanceState);
		setContentView (R.layout.tutorial_activity);
		initViews ();
		// isfirst is cleared as soon as the tutorial is created. commit writes it synchronously
		// before initViews' listeners can react.
		SharedPreferences.Editor editor = getSharedPreferences ("myPrifle", MODE_PRIVATE).edit ();
		editor.putBoolean ("isfirst", false);
		editor.commit ();
	}

	private void initViews ()
	{
		pager = (ViewPager) findViewById (R.id.pager);
		pagerIndicator = (LinearLayout) findViewById (R.id.lockPager);
		pagerAdapter = new TutorialPagerAdapter (getApplicationContext ());
		pager.setAdapter (pagerAdapter);
		nextButton = (Button) findViewById (R.id.btnNext);
		prevButton = (Button) findViewById (R.id.btnPrev);
		fragmentManager = getSupportFragmentManager ();


		// Removes whatever the layout already holds in the indicator, so only the dots added below
		// remain.
		pagerIndicator.removeAllViews();
		// 5dp is converted to pixels for the device density and used as the left and right padding
		// of each dot.
		int padding = (int) AppUtils.dpToPixels(5.0f, getApplicationContext ());

		ImageView child = new ImageView (getApplicationContext ());
		child.setImageResource (R.drawable.tuto_ballnav_blue);
		child.setPadding (padding, 0, padding, 0);
		pagerIndicator.addView(child);
		// 토탈카운트에서 하나빼기인 이유는, 파란색으로 선택된 페이지 하나 빼고 나머지 페이지만큼 회색 페이지를 채워넣기 위해서
		for (int i=1; i<pagerAdapter.getTutorialCount(); i++)
		{
			child = new ImageView (getApplicationContext ());
			child.setImageResource(R.drawable.tuto_ballnav_gray);
			child.setPadding (padding, 0, padding, 0);
			pagerIndicator.addView(child);
		}

		// The theme must provide an action bar, because the following calls use the result
		// directly.
		actionBar = getSupportActionBar ();    // Call this method to get the actionbar
		actionBar.setDisplayShowTitleEnabled (false);
		actionBar.setDisplayShowHomeEnabled (false);
		actionBar.setDisplayShowCustomEnabled (true);

		LayoutInflater inflator = LayoutInflater.from (this);
		// The view is inflated with no parent, and the MATCH_PARENT layout params passed to
		// setCustomView size it to the whole action bar.
		actionBarView = inflator.inflate (R.layout.custom_actionbar, null);
		actionBar.setCustomView (actionBarView, new android.support.v7.app.ActionBar.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		actionBar.show ();
		// Both the action bar view and the activity layout have a view with id txtTotalEarn.
		// menuTotalEarnText is the action bar copy and totalEarnText is the copy in the content
		// layout.
		menuTotalEarnText = (TextView) actionBarView.findViewById (R.id.txtTotalEarn);
		totalEarnText = (TextView) findViewById (R.id.txtTotalEarn);
		moneyIcon = (ImageView) actionBarView.findViewById (R.id.imgMoney);
		menuButton = (RelativeLayout) actionBarView.findViewById (R.id.btnMenu);
		loginButton = (Button) actionBarView.findViewById (R.id.btnLogin);
		profileImage = (ImageViewRounded) findViewById (R.id.imgFacebookIcon);
		profileImage.setBorderColor (Color.TRANSPARENT);

		loginLayout = findViewById (R.id.menuLoginLayout);
		logoutText = (TextView) findViewById (R.id.txtLogout);
		idText = (TextView) findViewById (R.id.txtId);
		idText.setSelected (true);

		titleText = (TextView) actionBarView.findViewById (R.id.txtIcon);
		menuIcon = (ImageView) actionBarView.findViewById (R.id.imgIcon);

		String[] menuNames = getResources ().getStringArray (R.array.menu_list);
		titleText.setVisibility (View.VISIBLE);
		menuIcon.setVisibility (View.INVISIBLE);
		// The title uses entry 6 of menu_list, so the array needs at least seven entries. The same
		// array also fills the drawer menu.
		titleText.setText (menuNames[6]);

		drawerLayout = (DrawerLayout) findViewById (R.id.drawer_layout);
		drawerView = (RelativeLayout) findViewById (R.id.drawerView);
		// While locked closed, the drawer cannot be swiped open and can open only through code.
		drawerLayout.setDrawerLockMode (DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawerView);

		menuList = (ListView) findViewById (R.id.listView);
		// A null divider removes the separator lines between menu rows.
		menuList.setDivider (null);
		menuAdapter = new MenuAdapter (getApplicationContext (), R.layout.menu_item, menuNames);
		menuList.setAdapter (menuAdapter);

		lockToggle = (ToggleButton) findViewById (R.id.btnLock);

		// 메뉴에서 잠금화면 설정한 상태 체크해서, 토글 버튼에서 반영시켜준다
		SharedPreferences sharedPrifle = getSharedPreferences ("myPrifle", MODE_PRIVATE);
		Boolean lockscreenOn = sharedPrifle.getBoolean ("lockscreen_on", false);
		if (lockscreenOn.booleanValue () == true)
		{
			// 잠금화면이 설정되어 있는 경우에는 토글버튼을 체크상태로 전환
			lockToggle.setChecked (true);
		}
		else
		{
			lockToggle.setChecked (false);
		}
		// The tutorial always starts on its first page.
		pager.setCurrentItem (0);
		setListeners ();
	}

	/** 버튼 들의 클릭 시 발생하는 이벤트 리스너 */
	@SuppressLint ("NewApi") private void setListeners ()
	{
		loginLayout.setOnClickListener (new TutorialLoginListener (this));
		lockToggle.setOnClickListener (new TutorialLockScreenToggleListener (this));
		loginButton.setOnClickListener (new TutorialLoginButtonListener (this));

		// The same helper both receives the pager's own touches and gets every activity-level
		// touch through dispatchTouchEvent.
		touchHelper = new TutorialTouchHelper (this, this);
		pager.setOnTouchListener (touchHelper);
		menuButton.setOnClickListener (new TutorialToggleClickListener (this));
		prevButton.setOnClickListener (new TutorialPrevListener (this));
		nextButton.setOnClickListener (new TutorialNextListener (this));
		pager.setOnPageChangeListener (new TutorialPageChangeListener (this));
		menuList.setOnItemClickListener (new TutorialMenuItemClickListener (this));
	}

	/** 사용자 정보를 업데이트 */
	private void updateUserInfo ()
	{
		SharedPreferences sharedPrifle = getSharedPreferences ("myPrifle", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPrifle.edit ();
		// When UserSession.userInfo is null no view changes, so the logged-out state set by
		// refreshLoginState remains.
		if (UserSession.userInfo != null)
		{
			// userData refers to the shared UserSession.userInfo object, so the put below changes
			// the session data itself.
			ContentValues userData = UserSession.userInfo;
			logoutText.setVisibility (View.GONE);
			// CURRENT_USER_RESERVE is unboxed from a Float, formatted with CurrencyFormatter and
			// shown in both the content and action bar text views.
			totalEarnText.setText (CurrencyFormatter.formatPrice (this, userData.getAsFloat ("CURRENT_USER_RESERVE").floatValue ()));
			menuTotalEarnText.setText (CurrencyFormatter.formatPrice (this, userData.getAsFloat ("CURRENT_USER_RESERVE").floatValue ()));
			if (sharedPrifle.getBoolean ("isfirst", false) && userData.getAsFloat ("CURRENT_USER_RESERVE") > 0.0f)
			{
				editor.putBoolean ("isfirst", false);
			}
			// The displayed name comes from the name preference, not from userData.
			idText.setText (sharedPrifle.getString ("name", null));
			idText.setVisibility (View.VISIBLE);
			// The contains check makes the suffix apply once. For example, ".../picture" becomes
			// ".../picture?type=large" on the first call and stays that way on later calls.
			if (userData.getAsString ("PROFILE_URL") != null && !userData.getAsString ("PROFILE_URL").contains ("?type=large")){
				userData.put ("PROFILE_URL", userData.getAsString ("PROFILE_URL") + "?type=large");
			}
			// The loader configuration and display options are rebuilt on every call, before the
			// singleton loader is initialised with them.
			initImageOptions ();
			imageLoader = ImageLoader.getInstance ();
			imageLoader.init (imageLoaderConfig);
			imageLoader.displayImage (userData.getAsString ("PROFILE_URL"), profileImage, displayOptions, new TutorialImageLoadListener (this));
			profileImage.setBorderColor (Color.TRANSPARENT);
		}
	}

	/** 유저 프로필 이미지 초기화 */
	private void initImageOptions ()
	{
		// The decode options ask for a subsampled, scaled profile bitmap and are passed to
		// displayOptions through decodingOptions.
		BitmapFactory.Options options = new BitmapFactory.Options ();
		options.inSampleSize = 3;
		options.inScaled = true;

		// Loads run on 5 threads at minimum priority. The memory cache is an LRU of 2*1024*1024 =
		// 2,097,152 bytes, and the disk cache holds up to 50*1024*1024 = 52,428,800 bytes in at
		// most 100 files.
		imageLoaderConfig = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder (getApplicationContext ())
				.threadPoolSize (5)
				.threadPriority (Thread.MIN_PRIORITY)
				.denyCacheImageMultipleSizesInMemory ()
				.memoryCache (new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache (2*1024*1024))
				.memoryCacheSize (2*1024*1024)
				.memoryCacheSizePercentage (13)
				.diskCacheSize (50 * 1024 * 1024)
				.diskCacheFileCount (100)
				.writeDebugLogs ()
				.build ();

		// Shows loading_small while loading and menu_photo for an empty URI or a failed load. It
		// waits 100 ms before starting and caches results in memory and on disk.
		displayOptions = new Builder ()
				.showImageOnLoading (R.drawable.loading_small)
				.showImageForEmptyUri (R.drawable.menu_photo)
				.showImageOnFail (R.drawable.menu_photo)
				.delayBeforeLoading (100)
				.cacheInMemory (true)
				.cacheOnDisk (true)
				.decodingOptions (options)
				.build ();
	}

	/** 이벤트를 가로채서 처리한다 */
	@Override
	public boolean dispatchTouchEvent (MotionEvent e)
	{
		// Every touch anywhere on screen goes to the gesture detector first and is then dispatched
		// normally, so the result of the detector never blocks the touch.
		touchHelper.getGestureDetector ().onTouchEvent (e);
		return super.dispatchTouchEvent (e);
	}

	/** 로그인한 상태를 갱신한다. */
	public void refreshLoginState ()
	{
		// When logged out it shows the login button, hides the earnings and money icon, resets the
		// photo and makes the drawer login area clickable. When logged in it does the reverse.
		if (!LoginInfo.isLoggedIn (this))
		{
			loginButton.setVisibility (View.VISIBLE);
			totalEarnText.setVisibility (View.GONE);
			profileImage.setImageResource (R.drawable.menu_photo);
			menuTotalEarnText.setVisibility (View.GONE);
			moneyIcon.setVisibility (View.GONE);
			loginLayout.setClickable (true);
		}
		else
		{
			loginButton.setVisibility (View.GONE);
			menuTotalEarnText.setVisibility (View.VISIBLE);
			totalEarnText.setVisibility (View.VISIBLE);
			moneyIcon.setVisibility (View.VISIBLE);
			loginLayout.setClickable (false);
		}
		// updateUserInfo runs in both branches, but it changes views only when
		// UserSession.userInfo is set.
		updateUserInfo ();
	}

	/** 백 버튼 처리 */
	@Override
	public void onBackPressed ()
	{
		// Back is taken by the drawer branch when drawerLayout.isDrawerOpen(drawerView) is true. Otherwise
		// default back handling applies.
		if (drawerLayout.isDrawerOpen (drawerView))
		{
			drawerLayout.closeDrawer (drawerView);
		}
		else
		{
			super.onBackPressed ();
		}
	}

	@Override
	public void onResume ()
	{
		// The login views are refreshed before super.onResume on every return to this screen, so
		// changes made in other screens appear here.
		refreshLoginState ();
		super.onResume ();
	}

	@Override
	public void onPause ()
	{
		super.onPause ();
	}
}
