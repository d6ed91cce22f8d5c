/*
 * Shows one SettingFragment page per entry of the setting_list string array, creating a new
 * instance with no arguments for each position and recording it in the adapter's list.
 */
package com.torlerio.torlerio.adapter2;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torlerio.torlerio.Fragment.SettingFragment;
import com.torlerio.torlerio.R;

import java.util.ArrayList;
import java.util.List;

public class SettingPagerAdapter extends FragmentStatePagerAdapter {
	int pageCount = 8;
	String[] titles = null;
	List<Fragment> fragments;
	public SettingPagerAdapter(FragmentManager fm, Context ctx) {
		super(fm);
		titles = ctx.getResources().getStringArray(R.array.setting_list);
		// Titles and page count come from the same array, so getPageTitle stays in range for every
		// position the pager requests.
		pageCount = titles.length;
		fragments = new ArrayList<Fragment>();
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = new SettingFragment();

		fragments.add(fragment);
		return fragment;
	}

	@Override
	public int getCount() {
		return pageCount;
	}
	
	@Override
	public CharSequence getPageTitle(int page) {
		return titles[page];
	}

}
