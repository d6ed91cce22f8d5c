/*
 * Background thread that keeps MainActivity supplied with pre-inflated list item views. It tops up
 * premium picks to 8, then torlerio picks to 30, then realtime items to 10. When all three queues
 * are full, it sleeps 7 seconds before checking again. The loop ends once the activity is
 * finishing.
 */
package com.torlerio.torlerio.Activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.torlerio.torlerio.R;

import java.util.LinkedList;
import java.util.Queue;

class ViewInflaterThread extends Thread {
	LayoutInflater inflater;
	Queue<View> torlerioPicksViews = new LinkedList<View>();
	Queue<View> premiumPicksViews = new LinkedList<View>();
	Queue<View> realtimeViews = new LinkedList<View>();
	
	final MainActivity activity;

	public ViewInflaterThread(MainActivity activity, LayoutInflater inflater) {	
		this.activity = activity;
		this.inflater = inflater;
	}

	@Override
	public void run() {
		while (!activity.isFinishing()) {
			// Each pass inflates at most one view, so queues drained by a consumer refill one view
			// per loop, in this priority order.
			if(premiumPicksViews.size() < 8) {
				View v = inflater.inflate(R.layout.premiumpicks_items, null);
				premiumPicksViews.offer(v);
			}
			else if(torlerioPicksViews.size() < 30) {
				View v = inflater.inflate(R.layout.whaffpicks_item, null);
				torlerioPicksViews.offer(v);
			}
			else if (realtimeViews.size() < 10) {
				View v = inflater.inflate(R.layout.realtime_item, null);
				realtimeViews.offer(v);
			}
			else {
				try {
					Thread.sleep(7000);
				} catch (InterruptedException e) {e.printStackTrace();}
			}
		}
		Log.i("1", "InflaterThread Finish");
		super.run();
	}
}
