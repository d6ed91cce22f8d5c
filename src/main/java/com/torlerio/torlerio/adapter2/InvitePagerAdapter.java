/*
 * Builds the invite pager's pages, an InviteFragment at position 0 and an InviteListFragment at
 * position 1, while the page count and titles come from the invitelist string array.
 */
package com.torlerio.torlerio.adapter2;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torlerio.torlerio.Fragment.InviteFragment;
import com.torlerio.torlerio.Fragment.InviteListFragment;
import com.torlerio.torlerio.R;

import java.util.ArrayList;
import java.util.List;

public class InvitePagerAdapter extends FragmentStatePagerAdapter {
	int pageCount = 8;
	String[] titles = null;
	List<Fragment> fragments;
	public InvitePagerAdapter(FragmentManager fm, Context ctx) {
		super(fm);
		titles = ctx.getResources().getStringArray(R.array.invitelist);
		// The count follows the invitelist array, so the tab count changes whenever that resource
		// array does.
		pageCount = titles.length;
		fragments = new ArrayList<Fragment>();
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		
		if(position == 0){
			fragment = new InviteFragment();
		}else if(position == 1){
			fragment = new InviteListFragment();
		}
		// Collects each created fragment, including later recreations of a page the state pager
		// had dropped.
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
