/*
 * Click handler that finishes TestMainActivity; initViews attaches it to the back layout.
 */
package com.ralladex.wifi.test.speed;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final TestMainActivity activity;

    CloseClickListener(TestMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
