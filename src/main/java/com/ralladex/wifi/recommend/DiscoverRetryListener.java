/*
 * Click handler for the retry control: reloads the activity's Url in its WebView, hides the error
 * layout, and shows the WebView and loading bar again.
 */
package com.ralladex.wifi.recommend;

import android.view.View;

class DiscoverRetryListener implements View.OnClickListener {
    final DiscoverActivity activity;

    DiscoverRetryListener(DiscoverActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.wView.loadUrl(this.activity.Url);
        this.activity.errorRl.setVisibility(View.GONE);
        this.activity.wView.setVisibility(View.VISIBLE);
        this.activity.bar.setVisibility(View.VISIBLE);
    }
}
