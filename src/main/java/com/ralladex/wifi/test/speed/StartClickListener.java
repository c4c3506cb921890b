package com.ralladex.wifi.test.speed;

import android.view.View;

/**
 * @ClassName: StartClickListener
 * @Description: 开始点击
 * 
 */
class StartClickListener implements View.OnClickListener {
	final WifiTestActivity activity;

	StartClickListener(WifiTestActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Clears earlier results and the byte count before the download and the one-second timer
		// start.
		activity.results.clear();
		activity.speedStats.downloaded = 0;
		activity.testing = true;
		new SpeedTestThread(this).start();
		new TimerThread(this).start();
	}
}
