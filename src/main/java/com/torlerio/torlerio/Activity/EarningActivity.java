/*
 * Shows the user's earnings screen: a tabbed pager, a custom action bar with the balance and a
 * login button, and a side drawer menu. onCreate builds the views in initViews, which ends by
 * attaching listeners through setListeners. onResume then calls refreshLoginState, which switches
 * the views between the logged-in and logged-out layouts and sends the summary request whose reply
 * goes to EarningInfoHandler. updateSummaryUi fills the balance, name and profile photo from
 * UserSession.userInfo and does nothing while that is null. The "myPrifle" preferences are shared
 * with the push service and hold the lock-screen flag, the first-run flag and the user name.
 */
package com.torlerio.torlerio.Activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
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

import com.androidquery.AQuery;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torlerio.torlerio.Auth.LoginInfo;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.adapter.MenuAdapter;
import com.torlerio.torlerio.adapter2.EarnPagerAdapter;
import com.torlerio.torlerio.data.UserSession;
import com.torlerio.torlerio.util.CurrencyFormatter;
import com.torlerio.torlerio.util.SwipeTouchListener;
import com.torlerio.torlerio.view.ImageViewRounded;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EarningActivity extends android.support.v7.app.AppCompatActivity {

	View loginLayout;
	ViewPager pager;
	TextView iconText, totalEarnText, actionBarEarnText, userIdText, logoutText;
	ImageView iconImage, moneyIcon;

	EarnPagerAdapter pagerAdapter;
	ToggleButton lockToggle;
	View customActionBarView = null;
	ImageViewRounded profileImage;
	RelativeLayout menuButton;
	private ListView menuListView;
	Object lock = new Object();
	DrawerLayout drawerLayout;
	MenuAdapter menuAdapter;
	android.support.v7.app.ActionBar actionBar = null;
	RelativeLayout drawerView;
	private com.nostra13.universalimageloader.core.ImageLoaderConfiguration config;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
		
	Button loginButton;
	PagerTabStrip indicator;
	android.support.v4.app.FragmentManager fragmentManager;

	SwipeTouchListener gestureListener;

	private void initViews() {
		pager = (ViewPager) findViewById(R.id.pager);
		// Keeps up to seven pages on each side of the current one alive, so their fragments are
		// not torn down and rebuilt while the user swipes between tabs.
		pager.setOffscreenPageLimit(7);
		fragmentManager = getSupportFragmentManager();
		pagerAdapter = new EarnPagerAdapter(fragmentManager, getApplicationContext());
		indicator = (PagerTabStrip) findViewById(R.id.indicator);
		indicator.setDrawFullUnderline(true);
		indicator.setTabIndicatorColorResource(R.color.PagerTabStrip_footter);
		pager.setAdapter(pagerAdapter);

		actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		customActionBarView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar, null);
		actionBar.setCustomView(customActionBarView, new android.support.v7.app.ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		actionBar.show();

		// The same id is looked up twice, once inside the inflated action bar and once in the
		// activity layout, giving two distinct views that updateSummaryUi and refreshLoginState
		// keep in step.
		actionBarEarnText = (TextView) customActionBarView.findViewById(R.id.txtTotalEarn);
		totalEarnText = (TextView) findViewById(R.id.txtTotalEarn);
		moneyIcon = (ImageView) customActionBarView.findViewById(R.id.imgMoney);
		menuButton = (RelativeLayout) customActionBarView.findViewById(R.id.btnMenu);

		loginButton = (Button) customActionBarView.findViewById(R.id.btnLogin);
		profileImage = (ImageViewRounded) findViewById(R.id.imgFacebookIcon);
		// 0x00 is a fully transparent color, so the rounded photo shows no visible border.
		profileImage.setBorderColor(0x00);

		loginLayout = findViewById(R.id.menuLoginLayout);
		iconText = (TextView) customActionBarView.findViewById(R.id.txtIcon);
		iconImage = (ImageView) customActionBarView.findViewById(R.id.imgIcon);
		logoutText = (TextView) findViewById(R.id.txtLogout);

		userIdText = (TextView) findViewById(R.id.txtId);
		userIdText.setSelected(true);

		// menu[1] is read below, so the menu_list array must have at least two entries.
		String[] menu = getResources().getStringArray(R.array.menu_list);

		iconText.setVisibility(View.VISIBLE);
		iconImage.setVisibility(View.INVISIBLE);
		iconText.setText(menu[1]);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerView = (RelativeLayout) findViewById(R.id.drawerView);
		drawerLayout.setOnKeyListener(new EarningKeyListener(this));

		// While locked closed, the drawer cannot be opened by an edge swipe; it only opens when
		// code opens it.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawerView);
		menuListView = (ListView) findViewById(R.id.listView);
		menuListView.setDivider(null);
		menuAdapter = new MenuAdapter(getApplicationContext(), R.layout.menu_item, menu);
		menuListView.setAdapter(menuAdapter);

		lockToggle = (ToggleButton) findViewById(R.id.btnLock);

		// The toggle mirrors the stored "lockscreen_on" flag, which counts as off when the key has
		// never been written.
		SharedPreferences pf = getSharedPreferences("myPrifle", MODE_PRIVATE);

		boolean keyguard = pf.getBoolean("lockscreen_on", false);
		if (keyguard)
			lockToggle.setChecked(true);
		else
			lockToggle.setChecked(false);

		// Index 1 is the second page, the same index used for the action bar label above.
		pager.setCurrentItem(1);

		// Must run inside initViews, because dispatchTouchEvent uses gestureListener, which is set here.
		setListeners();
	}

	private void requestSummary() {
		// The reply is parsed as JSON and handed to EarningInfoHandler. The common login
		// parameters identify the user, and the call returns before the reply arrives.
		String url = getString(R.string.host) + "user/SummaryMyPage";
		Map<String, Object> params = new HashMap<String, Object>();
		LoginInfo.putCommonParams(getApplicationContext(), params);
		AQuery request = new AQuery(this);
		request.ajax(url, params, JSONObject.class, new EarningInfoHandler(this));
	}

	/**
	 * Returns without changes while UserSession.userInfo is null. Otherwise CURRENT_USER_RESERVE
	 * must hold a number, since it is unboxed for the comparison below.
	 */
	final void updateSummaryUi() {
		SharedPreferences pf = getSharedPreferences("myPrifle", MODE_PRIVATE);
		SharedPreferences.Editor pfEdit = pf.edit();
		if (UserSession.userInfo != null) {
			ContentValues values = UserSession.userInfo;
			totalEarnText.setText(CurrencyFormatter.formatPrice(this, values.getAsFloat("CURRENT_USER_RESERVE")));
			actionBarEarnText.setText(CurrencyFormatter.formatPrice(this, values.getAsFloat("CURRENT_USER_RESERVE")));

			// The "isfirst" flag is cleared only when it is true and the balance is above zero; a
			// balance of 0 leaves it set.
			if (pf.getBoolean("isfirst", false) && values.getAsFloat("CURRENT_USER_RESERVE") > 0)
				pfEdit.putBoolean("isfirst", false).apply();
			userIdText.setText(pf.getString("name", null));
			userIdText.setVisibility(View.VISIBLE);

			// The contains check makes this edit happen once: ".../picture" becomes
			// ".../picture?type=large", and a second call finds the suffix and leaves it alone.
			// The change is written back into the shared UserSession values.
			if (values.getAsString("PROFILE_URL") != null && !values.getAsString("PROFILE_URL").contains("?type=large"))
				values.put("PROFILE_URL", values.getAsString("PROFILE_URL") + "?type=large");

			// The loader configuration and display options are rebuilt on every summary update
			// before the photo is requested.
			initImageOptions();

			imageLoader = ImageLoader.getInstance();
			imageLoader.init(config);
			imageLoader.displayImage(values.getAsString("PROFILE_URL"), profileImage, options, new EarningImageLoadListener(this));

			profileImage.setBorderColor(0x00);
			logoutText.setVisibility(View.GONE);
		}
	}

	private void initImageOptions() {
		BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		// Decodes the photo subsampled rather than at full resolution, to reduce memory use.
		decodeOptions.inSampleSize = 3;
		decodeOptions.inScaled = true;

		// Five low-priority loader threads, a 2 MB in-memory LRU cache, and a disk cache capped at
		// 50 MB and 100 files.
		config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(getApplicationContext()).threadPoolSize(5).threadPriority(Thread.MIN_PRIORITY).denyCacheImageMultipleSizesInMemory().memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024).memoryCacheSizePercentage(13).diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(100).writeDebugLogs().build();

		// A loading placeholder shows while fetching, menu_photo replaces a null or failed URL,
		// loading starts after 100 ms, and results are cached in memory and on disk.
		options = new Builder()

		.showImageOnLoading(R.drawable.loading_small).showImageForEmptyUri(R.drawable.menu_photo).showImageOnFail(R.drawable.menu_photo).delayBeforeLoading(100).cacheInMemory(true).cacheOnDisk(true).decodingOptions(decodeOptions).build();
	}

	private void setListeners() {

		lockToggle.setOnClickListener(new EarningLockscreenListener(this));

		// The same helper is both the pager's touch listener and the source of the gesture
		// detector used in dispatchTouchEvent.
		gestureListener = new EarningTouchHelper(this, this);
		pager.setOnTouchListener(gestureListener);
		pager.setOnPageChangeListener(new EarningPageChangeListener(this));

		menuButton.setOnClickListener(new EarningDrawerToggleListener(this));

		menuListView.setOnItemClickListener(new EarningMenuClickListener(this));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Every touch reaches the gesture detector before normal dispatch, so swipes are seen even
		// when a child view consumes the event. The detector's result is ignored and dispatch
		// always continues. This needs gestureListener, which is set in setListeners.
		gestureListener.getGestureDetector().onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}

	public void refreshLoginState() {

		// When logged out, the login button and a placeholder photo appear, the balance views
		// hide, and the login area takes clicks.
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
		// Sent in both states, so every resume asks the server for a fresh summary.
		requestSummary();
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// Back closes an open drawer first and only leaves the screen when the drawer is already
		// closed.
		if (drawerLayout.isDrawerOpen(drawerView))
			drawerLayout.closeDrawer(drawerView);
		else
			super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initViews();
	}

	@Override
	protected void onResume() {
		refreshLoginState();
		super.onResume();
	}
}
