/*
 * Result callback for JsEvaluateRunnable's evaluateJavascript call; the returned value is received
 * and discarded.
 */
package com.ralladex.wifi.recommend;

import android.webkit.ValueCallback;

class JsValueCallback implements ValueCallback<String> {
    final JsEvaluateRunnable runner;

    JsValueCallback(JsEvaluateRunnable runner) {
        this.runner = runner;
    }

    public void onReceiveValue(String s) {
    }
}
