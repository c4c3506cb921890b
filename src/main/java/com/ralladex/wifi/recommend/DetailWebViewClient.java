/*
 * Web client for DisErActivity. It sets the header from the page title when a page finishes and
 * swaps in the error layout on a load error. It routes each link: .apk links start beginDown,
 * other-host links leave through openOutside, and same-host links load in place.
 */
package com.ralladex.wifi.recommend;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Random;

class DetailWebViewClient extends WebViewClient {
	DetailWebViewClient(DisErActivity activity) {
		this.activity = activity;
	}

	final DisErActivity activity;

	public void onPageFinished(WebView view, String url) {
		String title = view.getTitle();
		if (!TextUtils.isEmpty(title)) {
			activity.Title.setText(title);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		activity.errorRl.setVisibility(View.VISIBLE);
		activity.wView.setVisibility(View.GONE);
		activity.bar.setVisibility(View.GONE);
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		Log.d("TAG", "-----Apk_url  =" + url);
		if (url.endsWith(".apk")) {
			// The name is the text after the last '_' up to '.apk', so 'x_Game.apk' gives 'Game';
			// without a '_', lastIndexOf gives -1 and the name starts at index 0.
			String apkName = url.substring(url.lastIndexOf("_") + 1,
					url.lastIndexOf(".apk"));
			String push_Id = "" + new Random().nextInt(10000);
			Log.d("TAG", "-----ApkName  =" + apkName);
			Log.d("TAG", "-----PushID  =" + push_Id);
			activity.beginDown(push_Id, url, apkName, "");
		} else if (!DiscoverActivity.openOutside(activity, url, activity.LoadUrl)) {
			view.loadUrl(url);
		}

		if (view.canGoBack()) {
			activity.close.setVisibility(View.VISIBLE);
			activity.drive.setVisibility(View.VISIBLE);
		}
		// This always returns true, so the WebView never loads a link by itself.
		return true;
	}

}
