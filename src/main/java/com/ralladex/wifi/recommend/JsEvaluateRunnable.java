/*
 * Runs a script string in the activity's WebView. When AppInfo.getOsApi() is above JELLY_BEAN_MR2
 * (18) it uses evaluateJavascript with a JsValueCallback; otherwise it passes the same string to
 * loadUrl.
 */
package com.ralladex.wifi.recommend;

import android.os.Build;

import com.ralladex.wifi.universal.util.AppInfo;

class JsEvaluateRunnable implements Runnable {
    final DiscoverActivity activity;
    private final String url;

    JsEvaluateRunnable(DiscoverActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public void run() {
        if(AppInfo.getOsApi() > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            this.activity.wView.evaluateJavascript(this.url, new JsValueCallback(this));
        } else {
            this.activity.wView.loadUrl(this.url);
        }

    }
}
