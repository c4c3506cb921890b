/*
 * On click, clears testing so the timer loop stops, empties the samples and the byte count, then
 * sends message 0 to end the display.
 */
package com.ralladex.wifi.test.speed;

import android.view.View;

/**
 * @ClassName: ResetClickListener
 * @Description: 停止测试
 * 
 */
class ResetClickListener implements View.OnClickListener {
	final WifiTestActivity activity;

	ResetClickListener(WifiTestActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.testing = false;
		activity.results.clear();
		activity.speedStats.downloaded = 0;
		activity.handler.sendEmptyMessage(0);
	}
}
