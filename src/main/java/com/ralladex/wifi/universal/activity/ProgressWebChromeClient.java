package com.ralladex.wifi.universal.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Drives WebActivity's progress bar and hides it once the page has loaded.
 */
class ProgressWebChromeClient extends WebChromeClient {
	final WebActivity activity;

	ProgressWebChromeClient(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		activity.progressBar.setProgress(progress);
		activity.progressBar.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
		super.onProgressChanged(view, progress);
	}
}
