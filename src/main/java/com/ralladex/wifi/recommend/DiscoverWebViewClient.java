package com.ralladex.wifi.recommend;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DiscoverWebViewClient extends WebViewClient {
    final DiscoverActivity activity;

    DiscoverWebViewClient(DiscoverActivity activity) {
        this.activity = activity;
    }

    /**
     * On any load error, the error layout takes the place of the page and progress bar.
     */
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        this.activity.errorRl.setVisibility(View.VISIBLE);
        this.activity.wView.setVisibility(View.GONE);
        this.activity.bar.setVisibility(View.GONE);
    }

    /**
     * Returning true stops the WebView from loading the link itself, so every navigation on the
     * portal's host goes through jumpPage, and any other opens in the browser.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!DiscoverActivity.openOutside(this.activity, url, this.activity.Url)) {
            this.activity.jumpPage(url);
        }
        return true;
    }
}
