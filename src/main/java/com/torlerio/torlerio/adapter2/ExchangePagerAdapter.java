/*
 * Feeds a tabbed pager with ExchangeHistoryFragment, ExchangeFragment and CouponListFragment pages
 * at positions 0 to 2, taking the page count and tab titles from the exchagemenu string array.
 * Each getItem call builds a new fragment and appends it to the adapter's list.
 */
package com.torlerio.torlerio.adapter2;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torlerio.torlerio.Fragment.CouponListFragment;
import com.torlerio.torlerio.Fragment.ExchangeFragment;
import com.torlerio.torlerio.Fragment.ExchangeHistoryFragment;
import com.torlerio.torlerio.R;

import java.util.ArrayList;
import java.util.List;

public class ExchangePagerAdapter extends FragmentStatePagerAdapter {
	int pageCount = 8;
	String[] titles = null;
	List<Fragment> fragments;
	public ExchangePagerAdapter(FragmentManager fm, Context ctx) {
		super(fm);
		titles = ctx.getResources().getStringArray(R.array.exchagemenu);
		
		// Deriving the count from the titles keeps getCount and getPageTitle in step, because the
		// pager only asks for positions below getCount.
		pageCount = titles.length;
		fragments = new ArrayList<Fragment>();
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		if(position == 0){
			fragment = new ExchangeHistoryFragment();
		}else if(position == 1){
			fragment = new ExchangeFragment();
		}
		
		//쿠폰
		if(position==2){
			fragment = new CouponListFragment();
		}
		
		// Every created fragment is kept, including repeat creations of the same position.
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
