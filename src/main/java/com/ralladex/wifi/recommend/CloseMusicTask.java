/*
 * Posted by DisErActivity.closeMusic onto the WebView, this runs the page's KY.ine.stop() script.
 * It uses evaluateJavascript on API 19 and above, where that method exists, and a javascript: URL
 * on older systems.
 */
package com.ralladex.wifi.recommend;

import android.os.Build;

import com.ralladex.wifi.universal.util.AppInfo;

class CloseMusicTask implements Runnable {
	CloseMusicTask(DisErActivity activity) {
		this.activity = activity;
	}

	final DisErActivity activity;

	@Override
	public void run() {
		if (AppInfo.getOsApi() > Build.VERSION_CODES.JELLY_BEAN_MR2) {
			activity.wView.evaluateJavascript("javascript:KY.ine.stop()",
					new StopMusicCallback(this));
		} else {
			activity.wView.loadUrl("javascript:KY.ine.stop()");
		}
	}
}
