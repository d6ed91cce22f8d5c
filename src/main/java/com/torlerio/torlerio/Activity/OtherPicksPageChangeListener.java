/*
 * Page-change listener for OtherPicksActivity's pager. All three of its callbacks are empty, so
 * page changes have no effect on the drawer lock.
 */
package com.torlerio.torlerio.Activity;

class OtherPicksPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	
	private final OtherPicksActivity activity;
	
	OtherPicksPageChangeListener(OtherPicksActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int position) { }

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
