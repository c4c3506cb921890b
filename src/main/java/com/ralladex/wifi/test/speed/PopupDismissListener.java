/*
 * Dismiss listener for the hotspot password popup; it only prints a line to standard output.
 */
package com.ralladex.wifi.test.speed;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final TestMainActivity activity;

    PopupDismissListener(TestMainActivity activity) {
        this.activity = activity;
    }

    public void onDismiss() {
        System.out.println("popWindow消失");
    }
}
