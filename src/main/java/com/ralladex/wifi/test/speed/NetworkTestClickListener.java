/*
 * Click handler for the network test button. It shows a loading dialog and stores it on the
 * activity so the worker can close it, then starts a NetworkTestThread.
 */
package com.ralladex.wifi.test.speed;

import android.view.View;

import com.ralladex.wifi.universal.util.Notifier;

class NetworkTestClickListener implements View.OnClickListener {
    final TestMainActivity activity;

    NetworkTestClickListener(TestMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.progressDialog = Notifier.showLoadingDialog("正在进行网络测试...", this.activity);
        this.activity.progressDialog.setOnDismissListener(new ProgressDismissListener(this));
        (new NetworkTestThread(this)).start();
    }
}
