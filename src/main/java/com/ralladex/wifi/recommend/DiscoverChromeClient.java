/*
 * Hides the activity's loading bar once its WebView reports progress 100, then hands the progress
 * on to the default WebChromeClient handling.
 */
package com.ralladex.wifi.recommend;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DiscoverChromeClient extends WebChromeClient {
    final DiscoverActivity activity;

    DiscoverChromeClient(DiscoverActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(WebView view, int progress) {
        if(progress == 100) {
            this.activity.bar.setVisibility(View.GONE);
        }

        super.onProgressChanged(view, progress);
    }
}
