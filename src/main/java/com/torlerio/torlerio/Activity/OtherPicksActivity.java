package com.torlerio.torlerio.Activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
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

import com.c.a.b.d_2;
import com.c.a.b.f_2;
import com.c.a.b.g_2;
import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.adapter.MenuAdapter;
import com.torlerio.torlerio.adapter2.OtherPicksPagerAdapter;
import com.torlerio.torlerio.data.UserSession;
import com.torlerio.torlerio.util.CurrencyFormatter;
import com.torlerio.torlerio.util.SwipeTouchListener;
import com.torlerio.torlerio.view.ImageViewRounded;

/**
 * Screen for other users' picks: a swipeable page set under a custom action bar, with a slide-out
 * menu that has a login area.
 */
public class OtherPicksActivity extends android.support.v7.a.f {

	// Pager member
	ViewPager viewPager;
	OtherPicksPagerAdapter pagerAdapter;
	android.support.v4.app.p fragmentManager;
	android.support.v4.view.aq tabIndicator;
	
	// ActionBar member
	android.support.v7.a.a actionBar = null;
	View actionBarView = null;

	TextView logoutText;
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

	View loginLayout;
	SwipeTouchListener gestureListener;
	
	
	private g_2 imageLoader;
	private com.c.a.b.j imageLoaderConfig;
	private d_2 displayOptions;
	
	private void initViews() {

		viewPager = (ViewPager) findViewById(R.id.pager);
		// Keeps up to 7 pages on each side of the current one alive, so swiping back does not
		// rebuild their fragments.
		viewPager.setOffscreenPageLimit(7);

		fragmentManager = e();
		pagerAdapter = new OtherPicksPagerAdapter(fragmentManager, this);
		
		tabIndicator = (android.support.v4.view.aq) findViewById(R.id.indicator);
		tabIndicator.setDrawFullUnderline(true);
		tabIndicator.setTabIndicatorColorResource(R.color.PagerTabStrip_footter);
		tabIndicator.setVisibility(View.GONE);
		
		viewPager.setAdapter(pagerAdapter);

		actionBar = f();
		actionBar.c(false);
		actionBar.a(false);

		actionBar.d(true);

		actionBarView = LayoutInflater.from(this).inflate(
				R.layout.custom_actionbar, null);
		actionBar
				.a(
						actionBarView,
						new android.support.v7.a.c(
								ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT));

		actionBar.b();
		actionBarEarnText = (TextView) actionBarView
				.findViewById(R.id.txtTotalEarn);
		// The same id is looked up twice: once in the inflated action bar and once in the content
		// layout. Both views get the same balance text.
		totalEarnText = (TextView) findViewById(R.id.txtTotalEarn);
		moneyIcon = (ImageView) actionBarView
				.findViewById(R.id.imgMoney);
		menuButton = (RelativeLayout) actionBarView
				.findViewById(R.id.btnMenu);
		loginButton = (Button)actionBarView.findViewById(R.id.btnLogin);
		profileImage = (ImageViewRounded) findViewById(R.id.imgFacebookIcon);
		// Border colour 0 is set before the first image load and set again after each load in
		// updateUserInfo.
		profileImage.setBorderColor(0);
		
		loginLayout=findViewById(R.id.menuLoginLayout);
		
		logoutText = (TextView)findViewById(R.id.txtLogout);
		idText = (TextView)findViewById(R.id.txtId);
		
		// menu_list supplies the drawer entries. Unlike the notice screen, no entry is used as a
		// title here.
		String[] arrays = getResources().getStringArray(R.array.menu_list);
		menuList = (ListView) findViewById(R.id.listView);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerView = (RelativeLayout) findViewById(R.id.drawerView);
		
		drawerLayout.setOnKeyListener(new OtherPicksBackKeyListener(this));
		
		menuList.setDivider(null);
		
		menuAdapter = new MenuAdapter(getApplicationContext(), R.layout.menu_item, arrays);
		menuList.setAdapter(menuAdapter);
		
		lockToggle = (ToggleButton) findViewById(R.id.btnLock);
		
		SharedPreferences mPref = getSharedPreferences("myPrifle", MODE_PRIVATE);
		boolean isLock = mPref.getBoolean("lockscreen_on", false);
		
		// The toggle mirrors the stored "lockscreen_on" flag. A missing key leaves it unchecked.
		if(isLock) lockToggle.setChecked(true);
		else lockToggle.setChecked(false);
		
		// Opens on the page at index 1 rather than the first. ViewPager clamps the index if the
		// adapter has fewer pages.
		viewPager.setCurrentItem(1);
		setListeners();
	}

	// Slide Listener
	@SuppressLint("NewApi") 
	private void setListeners() {
		lockToggle.setOnClickListener(new OtherPicksLockscreenToggleListener(this));
		gestureListener = new OtherPicksSwipeHelper(this, this);
		
		viewPager.setOnTouchListener(gestureListener);
		viewPager.setOnPageChangeListener(new OtherPicksPageChangeListener(this));
		
		menuButton.setOnClickListener(new OtherPicksToggleClickListener(this));
		menuList.setOnItemClickListener(new OtherPicksMenuItemClickListener(this));
		
	}
	
	/**
	 * Every touch reaches the gesture detector before normal dispatch, so swipes are seen even
	 * when a child view consumes the event.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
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
	 * Logged out resets the photo to the placeholder, hides both balance views and makes the menu
	 * login area clickable. Logged in reverses each of these.
	 */
	public void updateLoginState(){
		if(!LoginInfo.isLoggedIn(this)){
			loginButton.setVisibility(View.VISIBLE);
			totalEarnText.setVisibility(View.GONE);
			profileImage.setImageResource(R.drawable.menu_photo);
			actionBarEarnText.setVisibility(View.GONE);
			moneyIcon.setVisibility(View.GONE);
			loginLayout.setClickable(true);
		}else{
			loginButton.setVisibility(View.GONE);
			actionBarEarnText.setVisibility(View.VISIBLE);
			totalEarnText.setVisibility(View.VISIBLE);
			moneyIcon.setVisibility(View.VISIBLE);
			loginLayout.setClickable(false);
		}
		updateUserInfo();
	}
	
	/**
	 * Does nothing while UserSession.userInfo is null, so the views keep whatever they last
	 * showed.
	 */
	private void updateUserInfo(
			) {

		SharedPreferences mPref = getSharedPreferences("myPrifle", MODE_PRIVATE);
		SharedPreferences.Editor editor = mPref.edit();
		ContentValues userInfo = UserSession.userInfo;
		
		if(userInfo != null){

			totalEarnText.setText(CurrencyFormatter.formatPrice(this,userInfo.getAsFloat("CURRENT_USER_RESERVE")));
			actionBarEarnText.setText(CurrencyFormatter.formatPrice(this, userInfo.getAsFloat("CURRENT_USER_RESERVE")));
			if(mPref.getBoolean("isfirst", false) && userInfo.getAsFloat("CURRENT_USER_RESERVE") > 0){
				editor.putBoolean("isfirst", false);
			}
			
			idText.setText(mPref.getString("name", null));
			idText.setVisibility(View.VISIBLE);
			// The suffix is written back into the shared session values. The contains check stops
			// repeated resumes from appending it twice.
			if(!userInfo.getAsString("PROFILE_URL").contains("?type=large")){
				userInfo.put("PROFILE_URL", userInfo.getAsString("PROFILE_URL")+"?type=large");	
			}
			this.initImageLoader();
			imageLoader = g_2.a();
			imageLoader.a(this.imageLoaderConfig);
			imageLoader.a(userInfo.getAsString("PROFILE_URL"), profileImage, this.displayOptions, new OtherPicksImageLoadListener(this));
			
			profileImage.setBorderColor(0);
			logoutText.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Sample size 3 decodes images at a third of their width and height. 2 * 1024 * 1024 =
	 * 2,097,152 bytes; 50 * 1024 * 1024 = 52,428,800 bytes.
	 */
	private void initImageLoader() {
		
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 3;
		options.inScaled = true;

		this.imageLoaderConfig = new com.c.a.b.l(this.getApplicationContext())
		.a(5)
		.b(1)
		.a()
		.a(new com.c.a.a.b.a.b(2 * 1024 * 1024))
		.c(2 * 1024 * 1024)
		.d(13)
		.e(50 * 1024 * 1024)
		.f(100)
		.b()
		.c();

		this.displayOptions = new f_2()
		.a(R.drawable.loading_small)
		.b(R.drawable.menu_photo)
		.c(R.drawable.menu_photo)
		.d(100)
		.a(true)
		.b(true)
		.a(options)
		.a();

	}

	
	@Override
	protected void onResume() {
		// The login views are refreshed before super.onResume, unlike the notice screen, which
		// refreshes after it.
		this.updateLoginState();
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}	
}
