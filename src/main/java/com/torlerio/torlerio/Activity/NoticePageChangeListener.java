package com.torlerio.torlerio.Activity;

class NoticePageChangeListener implements android.support.v4.view.cq {
	
	private final NoticeActivity activity;
	
	NoticePageChangeListener(NoticeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void a(int arg0) { }

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels) { }

	/**
	 * Reads the pager's current item instead of the position argument. Any page other than 0 gets
	 * mode 1.
	 */
	@Override
	public void b(int position) {
		// 0: drawer unlocked, 1: drawer locked closed
		if(activity.viewPager.getCurrentItem() == 0) 
			activity.drawerLayout.a(0, activity.drawerView);
		else 
			activity.drawerLayout.a(1, activity.drawerView);
	}
}
