package com.ralladex.wifi.universal.activity;

import android.content.Intent;
import android.view.View;

import com.ralladex.wifi.recommend.MainTabActivity;

/**
 * Leaves the guide for the tabs.
 */
class GuideStartClickListener implements View.OnClickListener {
	final GuideActivity activity;

	GuideStartClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, MainTabActivity.class));
		activity.finish();
	}
}
