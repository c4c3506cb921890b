/*
 * Task that calls the activity's fetchIpInfo; onCreate runs it on a new Thread, and any
 * IOException is only printed.
 */
package com.ralladex.wifi.test.speed;

import java.io.IOException;

class FetchIpRunnable implements Runnable {
    final TestMainActivity activity;

    FetchIpRunnable(TestMainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            this.activity.fetchIpInfo();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
