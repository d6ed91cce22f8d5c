/*
 * Supplies the ranking pager's pages from the ranklist string array. Position 0 is a
 * ReserveRankFragment whose arguments carry ISTODAY set to true, and position 1 is a
 * ReserveRankListFragment.
 */
package com.torlerio.torlerio.adapter2;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torlerio.torlerio.Fragment.ReserveRankFragment;
import com.torlerio.torlerio.Fragment.ReserveRankListFragment;
import com.torlerio.torlerio.R;

import java.util.ArrayList;
import java.util.List;

public class RankPagerAdapter extends FragmentStatePagerAdapter {
	int pageCount = 8;
	String[] titles = null;
	List<Fragment> fragments;
	public RankPagerAdapter(FragmentManager fm, Context ctx) {
		super(fm);
		titles = ctx.getResources().getStringArray(R.array.ranklist);
		pageCount = titles.length;
		fragments = new ArrayList<Fragment>();
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		
		if(position == 0){
			fragment = new ReserveRankFragment();
			// Arguments have to be set before the fragment is attached, and that holds here
			// because the pager has not yet added it; the bundle is also kept when the fragment is
			// recreated.
			Bundle args = new Bundle();
			args.putBoolean("ISTODAY", true);
			fragment.setArguments(args);
		}else if(position == 1){
			fragment = new ReserveRankListFragment();
		}
		
		// Appended on every call, so recreated pages add new entries.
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
