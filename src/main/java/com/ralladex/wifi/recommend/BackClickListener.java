/*
 * Back-button handler for DisErActivity: it steps back in the WebView history when there is any,
 * and otherwise closes the activity, matching the back key.
 */
package com.ralladex.wifi.recommend;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	BackClickListener(DisErActivity activity) {
		this.activity = activity;
	}

	final DisErActivity activity;

	public void onClick(View v) {
		if (activity.wView.canGoBack()) {
			activity.wView.goBack();
		} else {
			activity.finish();
		}

	}

}
