/*
 * Dismiss listener set on the network test loading dialog; when that dialog closes, it calls
 * dismiss on the activity's stored progressDialog.
 */
package com.ralladex.wifi.test.speed;

import android.content.DialogInterface;

class ProgressDismissListener implements DialogInterface.OnDismissListener {
    final NetworkTestClickListener parent;

    ProgressDismissListener(NetworkTestClickListener parent) {
        this.parent = parent;
    }

    public void onDismiss(DialogInterface dialog) {
        this.parent.activity.progressDialog.dismiss();
    }
}
