/*
 * Shows the settings as a window 90% as wide as the display, with three checkbox rows, a terms
 * row, a logout row and a close button. onCreate sizes the window and calls initViews, which looks
 * up the views, sets the title and icon, then loadSettings and setListeners in that order.
 * loadSettings reads the "push", "update" and "facebook" flags from the "myPrifle" preferences
 * into fields and the checkboxes. Each row and the close button get their own click listener.
 */
package com.torlerio.torlerio.Activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Display;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlerio.torlerio.R;

public class SettingTabletActivity extends Activity
{
	RelativeLayout 	pushLayout;
	RelativeLayout 	updateLayout;
	RelativeLayout 	facebookLayout;
	RelativeLayout 	termsLayout;
	RelativeLayout 	logoutLayout;
	
	CheckBox 		pushCheck;
	CheckBox 		updateCheck;
	CheckBox 		facebookCheck;
	
	Button			closeButton;
	
	/**
	 * Hold the stored flags as read by loadSettings; the checkboxes start from these values.
	 */
	boolean 		pushEnabled;
	boolean 		updateEnabled;
	boolean 		facebookEnabled;
	
	TextView 		titleText;
	ImageView 		iconImage;
	
	private void initViews()
	{
		titleText 		= (TextView) findViewById(R.id.txtTitle);
		iconImage 		= (ImageView) findViewById(R.id.imgIcon);
		
		pushLayout 		= (RelativeLayout) findViewById(R.id.layoutPush);
		updateLayout 	= (RelativeLayout) findViewById(R.id.layoutUpdate);
		facebookLayout 	= (RelativeLayout) findViewById(R.id.layoutFacebook);
		termsLayout 	= (RelativeLayout) findViewById(R.id.layoutTerms);
		logoutLayout 	= (RelativeLayout) findViewById(R.id.layoutLogout);
		
		pushCheck 		= (CheckBox) findViewById(R.id.checkPush);
		updateCheck 	= (CheckBox) findViewById(R.id.checkUpdate);
		facebookCheck 	= (CheckBox) findViewById(R.id.checkFacebook);
		
		closeButton 	= (Button) findViewById(R.id.btnClose);
		
		titleText.setText(getString(R.string.setting));
		iconImage.setImageResource(R.drawable.whafficon);
		
		// Runs before setListeners, so the checkboxes already show the stored state when clicks
		// begin to be handled.
		loadSettings();
		setListeners();
		
	}
	
	private void loadSettings()
	{
		SharedPreferences pref 	= getSharedPreferences("myPrifle", MODE_PRIVATE);
		// All three flags default to true, so on a fresh install every box starts checked.
		pushEnabled 			= pref.getBoolean("push", true);
		updateEnabled 			= pref.getBoolean("update", true);
		facebookEnabled 		= pref.getBoolean("facebook", true);
		
		pushCheck.setChecked(pushEnabled);
		updateCheck.setChecked(updateEnabled);
		facebookCheck.setChecked(facebookEnabled);
	}
	
	private void setListeners()
	{
		closeButton.setOnClickListener(new SettingTabletCloseListener(this));
		pushLayout.setOnClickListener(new SettingTabletPushClickListener(this));
		updateLayout.setOnClickListener(new SettingTabletUpdateClickListener(this));
		facebookLayout.setOnClickListener(new SettingTabletFacebookClickListener(this));
		termsLayout.setOnClickListener(new SettingTabletTermsClickListener(this));
		logoutLayout.setOnClickListener(new SettingTabletLoginListener(this));
	}
	
	 @Override
	public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.setting_tablet);
	        
			Display display = getWindowManager().getDefaultDisplay();
			
			// For example, a 1080-pixel-wide display gives (int)(1080 * 0.9f) = 972.
			int width = (int) ((float)display.getWidth() * 0.9f);
			
			// Changes the window's existing attributes object in place after the content view is
			// set.
			getWindow().getAttributes().width = width;
			
			initViews();
	    }
}
