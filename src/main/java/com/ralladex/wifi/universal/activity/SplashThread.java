package com.ralladex.wifi.universal.activity;

import android.content.Intent;

import com.ralladex.wifi.recommend.MainTabActivity;

/**
 * Shows the splash a moment, then opens the guide on the first run or the tabs later. An
 * interrupt (the splash paused) ends it without opening anything.
 */
class SplashThread extends Thread {
	private static final long SPLASH_MILLIS = 1500;

	final EnterActivity activity;

	SplashThread(EnterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			sleep(SPLASH_MILLIS);
		} catch (InterruptedException e) {
			return;
		}
		Class<?> next = activity.firstRun ? GuideActivity.class : MainTabActivity.class;
		activity.startActivity(new Intent(activity, next));
		activity.finish();
	}
}
