/*
 * Retry-button handler that reloads DisErActivity's LoadUrl and undoes DetailWebViewClient's error
 * state by hiding the error layout and showing the WebView and progress bar again.
 */
package com.ralladex.wifi.recommend;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	ReloadClickListener(DisErActivity activity) {
		this.activity = activity;
	}

	final DisErActivity activity;

	public void onClick(View v) {
		activity.wView.loadUrl(activity.LoadUrl);
		activity.errorRl.setVisibility(View.GONE);
		activity.wView.setVisibility(View.VISIBLE);
		activity.bar.setVisibility(View.VISIBLE);
	}
}
