/*
 * Click handler for the popup's share button; passes a fixed title and promotional text with a
 * download link to Notifier.share, using the activity's context.
 */
package com.ralladex.wifi.test.speed;

import android.view.View;

import com.ralladex.wifi.universal.util.Notifier;

class ShareAppClickListener implements View.OnClickListener {
    final TestMainActivity activity;

    ShareAppClickListener(TestMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Notifier.share(this.activity.context, "WIFI万能通", "", "我正在用WIFI万能通,一键连接WIFI热点,应用宝下载： http://app.example/download", "");
    }
}
