package com.ralladex.wifi.recommend;

import com.ralladex.wifi.universal.util.AppInfo;

class CloseMusicTask implements Runnable {
	CloseMusicTask(DisErActivity activity) {
		this.activity = activity;
	}

	final DisErActivity activity;

	@Override
	public void run() {
		if (AppInfo.getOsApi() > 18) {
			activity.wView.evaluateJavascript("javascript:KY.ine.stop()",
					new StopMusicCallback(this));
		} else {
			activity.wView.loadUrl("javascript:KY.ine.stop()");
		}
	}
}
