package com.ralladex.wifi.universal.activity;

import android.content.Intent;
import android.view.View;

import com.ralladex.wifi.recommend.MainTabActivity;

/**
 * Leaves the guide: the first-run guide opens the tabs, a reopened one only closes and shows the
 * tabs beneath it again.
 */
class GuideStartClickListener implements View.OnClickListener {
	final GuideActivity activity;

	GuideStartClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.firstRun) {
			activity.startActivity(new Intent(activity, MainTabActivity.class));
		}
		activity.finish();
	}
}
