/*
 * Updates the guide's page indicator when the pager selects a page; it relies on every child of
 * the activity's dotLayout being an ImageView.
 */
package com.ralladex.wifi.universal.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.ralladex.wifi.universal.R;

/**
 * Marks the dot of the page shown and sets the others back to normal.
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final GuideActivity activity;

	GuidePageChangeListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Every dot is reset first, so the mark that selectDot makes for this position is the only
		// highlighted dot left.
		for (int i = 0; i < activity.dotLayout.getChildCount(); i++) {
			((ImageView) activity.dotLayout.getChildAt(i)).setImageResource(R.drawable.banner_normal);
		}
		activity.selectDot(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
