/*
 * Drives the main tabbed pager, whose tab count and titles come from the mainmenu string array.
 * getItem maps positions 0 through 5 to six fragment types by a chain of position checks, creates
 * a new instance on every call and appends it to the adapter's fragments list.
 * FragmentStatePagerAdapter can call getItem again for a position after dropping that page, so
 * instances here are not reused.
 */
package com.torlerio.torlerio.adapter2;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torlerio.torlerio.Fragment.AttendanceFragment;
import com.torlerio.torlerio.Fragment.LuckyPicksFragment;
import com.torlerio.torlerio.Fragment.OtherPicksFragment;
import com.torlerio.torlerio.Fragment.PremiumPicksFragment;
import com.torlerio.torlerio.Fragment.UserStreamFragment;
import com.torlerio.torlerio.Fragment.TorlerioPicksFragment;
import com.torlerio.torlerio.R;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
	/**
	 * Set only in the constructor from the title count, and getCount returns it unchanged.
	 */
	int pageCount;
	String[] titles = null;
	Context context = null;
	List<Fragment> fragments;
	public MainPagerAdapter(FragmentManager fm, Context ctx) {
		super(fm);
		context = ctx;
		titles = ctx.getResources().getStringArray(R.array.mainmenu);
		pageCount = titles.length;
		fragments = new ArrayList<Fragment>();
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		// Position 0 is lucky picks, 1 premium, 2 torlerio picks and 3 other picks. Positions 4 and 5
		// are the commented cases below.
		if(position == 0){
			fragment = new LuckyPicksFragment();
		}else if(position == 1){
			fragment = new PremiumPicksFragment();
		}
		
		// These separate if blocks each test a single position, so at most one branch assigns a
		// fragment for any position.
		if(position==2){
			fragment = new TorlerioPicksFragment(); 
		}
		
		if(position==3){
			fragment = new OtherPicksFragment();
		}
		
		//출석체크
		if(position==4){
			fragment = new AttendanceFragment();
		}
		
		//즐겨찾기-유저스트림
		if(position==5){
			fragment = new UserStreamFragment();
		}
		
		// Every created fragment is appended, so the list can hold several instances for the same
		// position.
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
