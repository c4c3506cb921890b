/*
 * Posted by DisErActivity.closeplay onto the WebView, this runs the page's close_player() script.
 * It uses evaluateJavascript from API 19, above JELLY_BEAN_MR2, and a javascript: URL below that.
 */
package com.ralladex.wifi.recommend;

import android.os.Build;

import com.ralladex.wifi.universal.util.AppInfo;

class ClosePlayerTask implements Runnable {
	ClosePlayerTask(DisErActivity activity) {
		this.activity = activity;
	}

	final DisErActivity activity;

	@Override
	public void run() {
		if (AppInfo.getOsApi() > Build.VERSION_CODES.JELLY_BEAN_MR2) {
			activity.wView.evaluateJavascript("javascript:close_player()",
					new ClosePlayerCallback(this));
		} else {
			activity.wView.loadUrl("javascript:close_player()");
		}
	}
}
