/*
 * Close-button handler that finishes DisErActivity at once, skipping any WebView history the back
 * button would walk.
 */
package com.ralladex.wifi.recommend;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	CloseClickListener(DisErActivity activity) {
		this.activity = activity;
	}

	final DisErActivity activity;

	public void onClick(View v) {
		activity.finish();
	}
}
