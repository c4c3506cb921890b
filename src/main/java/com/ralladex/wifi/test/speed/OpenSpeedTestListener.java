/*
 * Click handler for the speed test button; starts WifiTestActivity from TestMainActivity with an
 * explicit Intent that carries no extras.
 */
package com.ralladex.wifi.test.speed;

import android.content.Intent;
import android.view.View;

class OpenSpeedTestListener implements View.OnClickListener {
    final TestMainActivity activity;

    OpenSpeedTestListener(TestMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, WifiTestActivity.class);
        this.activity.startActivity(intent);
    }
}
