package com.torlerio.torlerio.view;

import android.content.Context;
import android.support.v4.view.PagerTabStrip;
import android.util.AttributeSet;

/**
 * The tab strip under activity_main's pager. Callers use only PagerTabStrip's own members.
 */
public class CustomPagerTabStrip extends PagerTabStrip {

	public CustomPagerTabStrip(Context context) {
		super(context);
	}

	public CustomPagerTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
