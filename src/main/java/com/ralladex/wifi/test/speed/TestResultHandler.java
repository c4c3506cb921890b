package com.ralladex.wifi.test.speed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

class TestResultHandler extends Handler {
    final TestMainActivity activity;

    TestResultHandler(TestMainActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 0:
                Toast.makeText(this.activity, "你的网络可以正常使用!", 1000).show();
                break;
            case 1:
                Toast.makeText(this.activity, "此WIFI无法上网，请检查你的网络连接!", 1000).show();
                break;
            case 2:
                // An empty IP shows fallback text instead of a blank.
                this.activity.ipText.setText(TextUtils.isEmpty(this.activity.externalIp)?"无法获取":this.activity.externalIp);
                // Carrier line: takes the text after the full-width colon and drops its first two
                // characters; with no colon, or two characters or fewer after it, the line shows blank.
                String[] carrierParts = String.valueOf(this.activity.carrierName).split("：", -1);
                this.activity.operatorText.setText(TextUtils.isEmpty(this.activity.carrierName)?"获取失败":(carrierParts.length < 2 || carrierParts[1].length() < 2?"":carrierParts[1].substring(2)));
        }

    }
}
