/*
 * Click handler for the main share button. With no Wi-Fi password it shares the app's promotional
 * text; otherwise it opens the hotspot password popup.
 */
package com.ralladex.wifi.test.speed;

import android.text.TextUtils;
import android.view.View;

import com.ralladex.wifi.universal.util.Notifier;

class ShareClickListener implements View.OnClickListener {
    final TestMainActivity activity;

    ShareClickListener(TestMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if(TextUtils.isEmpty(this.activity.wifiPassword)) {
            Notifier.share(this.activity.context, "WiFi万能通", "", "我正在用WIFI万能通,一键连接WIFI热点,应用宝下载： http://app.example/download", "");
        } else {
            this.activity.showHotspotPopup();
        }

    }
}
