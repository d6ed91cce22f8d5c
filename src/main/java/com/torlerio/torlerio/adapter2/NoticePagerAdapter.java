/*
 * Fills a pager with one NoticeFragment per entry of the notice_list string array. Every position
 * gets the same fragment class with no arguments, so the pages differ only in their titles.
 */
package com.torlerio.torlerio.adapter2;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torlerio.torlerio.Fragment.NoticeFragment;
import com.torlerio.torlerio.R;

import java.util.ArrayList;
import java.util.List;

public class NoticePagerAdapter extends FragmentStatePagerAdapter {
	int pageCount = 8;
	String[] titles = null;
	List<Fragment> fragments;
	public NoticePagerAdapter(FragmentManager fm, Context ctx) {
		super(fm);
		titles = ctx.getResources().getStringArray(R.array.notice_list);
		
		// Example: a three-item notice_list yields three tabs, each backed by a new
		// NoticeFragment.
		pageCount = titles.length;
		fragments = new ArrayList<Fragment>();
	}

	@Override
	public Fragment getItem(int position) {
		NoticeFragment fragment = new NoticeFragment();
		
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
