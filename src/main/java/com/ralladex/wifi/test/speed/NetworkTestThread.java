/*
 * Background check started by NetworkTestClickListener. It asks Notifier whether the network is
 * available and sends message 0 (yes) or 1 (no) to the activity's uiHandler, where
 * TestResultHandler shows a toast; then it dismisses the stored loading dialog if there is one.
 */
package com.ralladex.wifi.test.speed;

import com.ralladex.wifi.universal.util.Notifier;

class NetworkTestThread extends Thread {
    final NetworkTestClickListener parent;

    NetworkTestThread(NetworkTestClickListener parent) {
        this.parent = parent;
    }

    public void run() {
        if(Notifier.isNetworkAvailable()) {
            this.parent.activity.uiHandler.sendEmptyMessage(0);
            if(this.parent.activity.progressDialog != null) {
                this.parent.activity.progressDialog.dismiss();
            }
        } else {
            this.parent.activity.uiHandler.sendEmptyMessage(1);
            if(this.parent.activity.progressDialog != null) {
                this.parent.activity.progressDialog.dismiss();
            }
        }

    }
}
