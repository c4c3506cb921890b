package com.ralladex.wifi.universal.activity;

import android.app.Activity;
import android.view.View;

/**
 * Closes the screen whose back arrow was clicked.
 */
class FinishClickListener implements View.OnClickListener {
	final Activity activity;

	FinishClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
