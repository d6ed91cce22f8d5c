/*
 * Provides the pages of the other-picks pager, counted and titled by the otherpicks_pager string
 * array, with a SupersonicFragment at position 0.
 */
package com.torlerio.torlerio.adapter2;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torlerio.torlerio.Fragment.SupersonicFragment;
import com.torlerio.torlerio.R;

import java.util.ArrayList;
import java.util.List;

public class OtherPicksPagerAdapter extends FragmentStatePagerAdapter {
	int pageCount;
	String[] titles = null;
	List<Fragment> fragments;
	public OtherPicksPagerAdapter(FragmentManager fm, Context ctx) {
		super(fm);
		titles = ctx.getResources().getStringArray(R.array.otherpicks_pager);
		// With a single-title array this gives one page, which is the one position that getItem
		// fills.
		pageCount = titles.length;
		fragments = new ArrayList<Fragment>();
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		if(position == 0){
			fragment = new SupersonicFragment();
		}
		
		
		// Each call appends its result, and getItem runs again whenever the pager rebuilds that
		// page.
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
