package com.torlerio.torlerio.Activity;

class NoticePageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	
	private final NoticeActivity activity;
	
	NoticePageChangeListener(NoticeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPageSelected(int arg0) { }

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

	/**
	 * Reads the pager's current item instead of the position argument. Any page other than 0 gets
	 * mode 1.
	 */
	@Override
	public void onPageScrollStateChanged(int position) {
		// 0: drawer unlocked, 1: drawer locked closed
		if(activity.viewPager.getCurrentItem() == 0) 
			activity.drawerLayout.setDrawerLockMode(0, activity.drawerView);
		else 
			activity.drawerLayout.setDrawerLockMode(1, activity.drawerView);
	}
}
