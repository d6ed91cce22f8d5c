/*
 * Supplies the pages of a tabbed pager whose page count and tab titles both come from the earnmenu
 * string array, building a new fragment each time the pager asks for one. Positions 0, 1 and 2 map
 * to ExchangeHistoryFragment, EarnedFragment and CouponListFragment, and each fragment created is
 * recorded in the adapter's list.
 */
package com.torlerio.torlerio.adapter2;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torlerio.torlerio.Fragment.CouponListFragment;
import com.torlerio.torlerio.Fragment.EarnedFragment;
import com.torlerio.torlerio.Fragment.ExchangeHistoryFragment;
import com.torlerio.torlerio.R;

import java.util.ArrayList;
import java.util.List;

public class EarnPagerAdapter extends FragmentStatePagerAdapter {
	/**
	 * The constructor replaces this initial value with the number of titles, so the tab count
	 * follows the title array.
	 */
	int pageCount = 8;
	String[] titles = null;
	Context context = null;
	List<Fragment> fragments;
	public EarnPagerAdapter(FragmentManager fm, Context ctx) {
		super(fm);
		context = ctx;
		titles = ctx.getResources().getStringArray(R.array.earnmenu);
		pageCount = titles.length;
		fragments = new ArrayList<Fragment>();
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		
		if(position == 0){
			fragment = new ExchangeHistoryFragment();
		}else if(position == 1){
			fragment = new EarnedFragment();
		}
		
		//쿠폰
		if(position==2){
			fragment = new CouponListFragment();
		}
		// Appends on every call, so the list grows each time the state pager recreates a page
		// instead of holding one entry per position.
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
