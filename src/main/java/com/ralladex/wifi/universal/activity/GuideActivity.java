/*
 * Guide screen that pages through four images in a ViewPager with a row of dot indicators.
 * onCreate must create pageViews and find enterButton before showGuidePages fills the list, and
 * must find dotLayout before updateDots and selectDot use it. The pager's adapter and page
 * listener each receive this activity.
 */
package com.ralladex.wifi.universal.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralladex.wifi.universal.R;
import com.ralladex.wifi.universal.util.Notifier;

import java.util.ArrayList;
import java.util.List;

/**
 * 新功能介绍
 */
public class GuideActivity extends Activity {
	private static final int[] guideImages = { R.drawable.guide_1,
			R.drawable.guide_2, R.drawable.guide_3, R.drawable.guide_4};
	Button enterButton;
	boolean firstRun;
	List<View> pageViews;
	private ViewPager viewPager;
	LinearLayout dotLayout;
	/**
	 * Brings the number of dots to count by adding or removing at the end. Starting from 0 dots
	 * with count 4, update is 4 and four normal dots are added; starting from 6 dots, update is -2
	 * and indexes 5 then 4 are removed.
	 */
	private void updateDots(int count) {
		int childCount = dotLayout.getChildCount();
		int update = count - childCount;
		if (update > 0) {
			while (update-- > 0) {
				ImageView image = new ImageView(this);
				image.setImageResource(R.drawable.banner_normal);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(5, 5, 5, 5);
				dotLayout.addView(image, layoutParams);
			}
		} else if (update < 0 && childCount > 0) {
			int index = childCount - 1;
			while (update++ < 0) {
				dotLayout.removeViewAt(index--);
			}
		}
	}

	private void showGuidePages(int[] guidePages) {
		if (guidePages == null) {
			return;
		}
		if (guidePages.length == 0) {
			return;
		}
		pageViews.clear();

		for (int i = 0; i < guidePages.length; i++) {
			int res = guidePages[i];
			ImageView image = new ImageView(this);
			image.setImageResource(res);
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			image.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));

			// The enter button gets its listener once per call, when the loop reaches the last
			// page; the button is not itself one of the pages.
			if (i == guidePages.length - 1) {
				enterButton.setOnClickListener(new GuideStartClickListener(this));
			}
			pageViews.add(image);
		}
	}

	final void selectDot(int position) {
		int count = dotLayout.getChildCount();
		if (count > 0) {
			// position % count keeps the index in range. Only this dot is switched to the pressed
			// image, and other dots are not reset here.
			ImageView image = (ImageView) dotLayout.getChildAt(position % count);
			image.setImageResource(R.drawable.banner_perss);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		firstRun = Notifier.isFirstRun(this);

		pageViews = new ArrayList<View>();
		enterButton = (Button) findViewById(R.id.click_enter);

		showGuidePages(guideImages);

		viewPager = (ViewPager) findViewById(R.id.guide_pageView);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
		viewPager.setAdapter(new GuidePagerAdapter(this));
		dotLayout = (LinearLayout) findViewById(R.id.dot_layout);
		updateDots(guideImages.length);
		selectDot(0);
	}

}
