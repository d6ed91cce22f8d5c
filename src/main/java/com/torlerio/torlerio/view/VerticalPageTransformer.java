package com.torlerio.torlerio.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * VerticalViewPager's transformer: cancels the horizontal slide of each page and moves it
 * vertically instead.
 */
class VerticalPageTransformer implements ViewPager.PageTransformer {

	@Override
	public void transformPage(View page, float position) {
		if (position < -1 || position > 1) {
			// Off screen.
			page.setAlpha(0);
		} else {
			page.setAlpha(1);
			page.setTranslationX(page.getWidth() * -position);
			page.setTranslationY(position * page.getHeight());
		}
	}
}
