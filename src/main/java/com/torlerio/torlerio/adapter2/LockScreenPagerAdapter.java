/*
 * Pages through a caller-supplied list of ContentValues offers, with one LockScreenItemFragment
 * per entry. Each fragment receives its index and the matching ContentValues (which is Parcelable)
 * in its arguments bundle, and the page count is the list size.
 */
package com.torlerio.torlerio.adapter2;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.torlerio.torlerio.Fragment.LockScreenItemFragment;

import java.util.List;

public class LockScreenPagerAdapter extends FragmentStatePagerAdapter {
	List<ContentValues> items;
	String[] titles = null;
	
	public LockScreenPagerAdapter(FragmentManager fm, Context ctx, List<ContentValues> items) {
		super(fm);
		// The list is held by reference, so the caller's later changes show up in getCount and
		// getItem.
		this.items = items;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = new LockScreenItemFragment();
		Bundle args = new Bundle();
		
		Log.i("1", "LockScreenPagerAdapter position" + position);
		Log.i("1", "LockScreenPagerAdapter position" + items.get(position));
		
		args.putInt("position", position);
		// position must be below items.size(), or List.get throws.
		args.putParcelable("offer", items.get(position));
		
		fragment.setArguments(args);
		
		return fragment;
	}

	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public CharSequence getPageTitle(int page) {
		return titles[page];
	}

}
