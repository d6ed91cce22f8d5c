/*
 * Settings screen whose rows toggle the push, update and Facebook flags stored as booleans in the
 * "myPrifle" preferences, open the terms screen and log out. onCreateView inflates the layout and
 * calls bindViews, which finds the rows and checkboxes, then loadSettings copies the stored flags
 * into the checkboxes and setClickListeners attaches one listener per row. The listeners read the
 * package-visible checkbox fields directly, so those fields must be bound before any click.
 */
package com.torlerio.torlerio.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.torlerio.torlerio.R;

public class SettingFragment extends Fragment {
	View rootView;
	RelativeLayout layoutPush, layoutUpdate, layoutFacebook, layoutTerms, layoutLogout;
	CheckBox checkPush, checkUpdate, checkFacebook;
	/**
	 * Snapshot of the stored flags taken when the view is built; the toggle listeners change
	 * preferences and checkboxes but not these fields.
	 */
	boolean pushEnabled, updateEnabled, facebookEnabled;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.setting, container, false);

		bindViews();

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void bindViews() {
		layoutPush = (RelativeLayout) rootView.findViewById(R.id.layoutPush);
		layoutUpdate = (RelativeLayout) rootView.findViewById(R.id.layoutUpdate);
		layoutFacebook = (RelativeLayout) rootView.findViewById(R.id.layoutFacebook);
		layoutTerms = (RelativeLayout) rootView.findViewById(R.id.layoutTerms);
		layoutLogout = (RelativeLayout) rootView.findViewById(R.id.layoutLogout);

		checkPush = (CheckBox) rootView.findViewById(R.id.checkPush);
		checkUpdate = (CheckBox) rootView.findViewById(R.id.checkUpdate);
		checkFacebook = (CheckBox) rootView.findViewById(R.id.checkFacebook);

		// Must follow the findViewById calls because it writes into the checkboxes.
		loadSettings();
		setClickListeners();
	}

	private void loadSettings() {
		// Called from onCreateView, while the fragment is attached to its activity.
		final SharedPreferences preferences = getActivity().getSharedPreferences("myPrifle", Context.MODE_PRIVATE);

		// Each flag defaults to true when absent, so a fresh install shows all three boxes
		// checked.
		pushEnabled = preferences.getBoolean("push", true);
		updateEnabled = preferences.getBoolean("update", true);
		facebookEnabled = preferences.getBoolean("facebook", true);

		checkPush.setChecked(pushEnabled);
		checkUpdate.setChecked(updateEnabled);
		checkFacebook.setChecked(facebookEnabled);
	}

	private void setClickListeners() {
		// Listeners go on the row layouts, so a tap anywhere on a row flips its checkbox.
		layoutPush.setOnClickListener(new PushToggleListener(this));
		layoutUpdate.setOnClickListener(new UpdateToggleListener(this));
		layoutFacebook.setOnClickListener(new FacebookToggleListener(this));
		layoutTerms.setOnClickListener(new TermsClickListener(this));
		layoutLogout.setOnClickListener(new LogoutClickListener(this));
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
	}
}
