/*
 * Runs on the low-priority thread that MainDataResponseCallback starts. It loads premium picks for
 * the activity and only then sets the activity's dataLoaded flag.
 */
package com.torlerio.torlerio.Activity;

import com.torlerio.torlerio.Fragment.PremiumPicksFragment;

class BackgroundLoadRunnable implements Runnable {
	
	final MainDataResponseCallback parent;
	
	BackgroundLoadRunnable (MainDataResponseCallback parent){
		this.parent = parent;
	}
	
	@Override
	public void run() {
		PremiumPicksFragment.loadPremiumPicks(parent.activity);
		
		parent.activity.dataLoaded = true;
	}
}
