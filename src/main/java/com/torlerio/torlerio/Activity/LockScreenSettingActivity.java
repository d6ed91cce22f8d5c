/*
 * Builds the lock-screen settings screen in onCreate. It sets up a pager of setting pages with a
 * swipe listener, a custom action bar titled menu_list[10] with a menu toggle, and a drawer
 * holding the menu list. It also loads the lock switch from the myPrifle preferences and, when
 * UserSession.userInfo is set, shows the user's name and photo. Touches reach the swipe gesture
 * detector before normal dispatch, and back closes an open drawer before leaving.
 */
package com.torlerio.torlerio.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.torlerio.torlerio.R;
import com.torlerio.torlerio.adapter.MenuAdapter;
import com.torlerio.torlerio.adapter2.SettingPagerAdapter;
import com.torlerio.torlerio.data.UserSession;
import com.torlerio.torlerio.util.SwipeTouchListener;

/**
 * Lock-screen settings: the settings pages in the frame of the other screens (action bar, drawer
 * menu, lock switch). Nothing in the app starts it.
 */
public class LockScreenSettingActivity extends android.support.v7.app.AppCompatActivity {

	DrawerLayout drawer;
	View drawerView;
	ViewPager viewPager;
	CompoundButton lockSwitch;
	SwipeTouchListener swipeListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		viewPager = (ViewPager)findViewById(R.id.pager);
		viewPager.setAdapter(new SettingPagerAdapter(getSupportFragmentManager(), this));
		// dispatchTouchEvent reads swipeListener, so it must be set here before any touch arrives;
		// the same object is also the pager's touch listener.
		swipeListener = new LockSettingSwipeListener(this, this);
		viewPager.setOnTouchListener(swipeListener);

		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		View actionBarView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar, null);
		actionBar.setCustomView(actionBarView, new android.support.v7.app.ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		String[] menuItems = getResources().getStringArray(R.array.menu_list);
		TextView iconText = (TextView)actionBarView.findViewById(R.id.txtIcon);
		iconText.setVisibility(View.VISIBLE);
		// menu_list needs at least 11 entries or this index throws.
		iconText.setText(menuItems[10]);
		actionBarView.findViewById(R.id.imgIcon).setVisibility(View.INVISIBLE);
		// No login button or balance on this screen.
		actionBarView.findViewById(R.id.btnLogin).setVisibility(View.GONE);
		actionBarView.findViewById(R.id.imgMoney).setVisibility(View.GONE);
		actionBarView.findViewById(R.id.btnMenu).setOnClickListener(new SettingItemToggleListener(this));

		drawer = (DrawerLayout)findViewById(R.id.drawer_layout);
		drawerView = findViewById(R.id.drawerView);
		// Key events on the drawer layout go to BackKeyListener; onBackPressed below handles the
		// back button as well.
		drawer.setOnKeyListener(new BackKeyListener(this));
		ListView menuList = (ListView)findViewById(R.id.listView);
		menuList.setDivider(null);
		menuList.setAdapter(new MenuAdapter(getApplicationContext(), R.layout.menu_item, menuItems));
		menuList.setOnItemClickListener(new NavigationItemClickListener(this));

		SharedPreferences pref = getSharedPreferences("myPrifle", MODE_PRIVATE);
		lockSwitch = (CompoundButton)findViewById(R.id.btnLock);
		// Off when lockscreen_on was never stored.
		lockSwitch.setChecked(pref.getBoolean("lockscreen_on", false));
		// The switch has flipped when its listener runs; a tap on the rest of its row leaves it
		// as it is until the dialog is confirmed.
		lockSwitch.setOnClickListener(new LockToggleClickListener(this));
		findViewById(R.id.lockRow).setOnClickListener(new LockSettingToggleListener(this));

		// With no user loaded this block is skipped, so txtLogout, txtId and the photo keep their
		// layout state.
		if (UserSession.userInfo != null) {
			findViewById(R.id.txtLogout).setVisibility(View.GONE);
			TextView idText = (TextView)findViewById(R.id.txtId);
			idText.setText(pref.getString("name", null));
			idText.setVisibility(View.VISIBLE);
			ImageLoader imageLoader = ImageLoader.getInstance();
			// The ImageLoader singleton needs a configuration before displayImage can run, so init
			// comes first.
			imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
			imageLoader.displayImage(UserSession.userInfo.getAsString("PROFILE_URL"), (ImageView)findViewById(R.id.imgFacebookIcon), new SettingImageLoadListener(this));
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Every touch reaches the gesture detector first, even one a child view will handle, so
		// swipes are seen anywhere; its result is ignored and normal dispatch always follows.
		swipeListener.getGestureDetector().onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open drawer and stays on the screen; only the next press leaves.
		if (drawer.isDrawerOpen(drawerView)) {
			drawer.closeDrawer(drawerView);
		} else {
			super.onBackPressed();
		}
	}
}
