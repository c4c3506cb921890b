/*
 * Chrome client for DisErActivity that hides the progress bar once loading reports 100 and copies
 * each non-empty page title into the header text view.
 */
package com.ralladex.wifi.recommend;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DetailWebChromeClient extends WebChromeClient {
	DetailWebChromeClient(DisErActivity activity) {
		this.activity = activity;
	}

	final DisErActivity activity;

	public void onProgressChanged(WebView view, int progress) {
		if (progress == 100) {
			activity.bar.setVisibility(View.GONE);// 加载完网页进度条消失
		}
		super.onProgressChanged(view, progress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		// An empty or null title keeps the heading already shown.
		if (!TextUtils.isEmpty(title)) {
			activity.Title.setText(title);
		}
	}
}
