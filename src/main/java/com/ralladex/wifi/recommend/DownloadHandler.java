/*
 * Handler bound to a DisErActivity that reacts to download Message codes. Codes -1 and 2 each show
 * a failure toast in the activity's context. Code 1 reads size, install path and app name from the
 * message Bundle and derives a percentage from size and the activity's FileSize.
 */
package com.ralladex.wifi.recommend;

import android.os.Handler;
import android.os.Message;

import com.ralladex.wifi.universal.util.Notifier;

final class DownloadHandler extends Handler {
    final DisErActivity activity;

    DownloadHandler(DisErActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch(msg.what) {
            case -1:
                Notifier.showToast(this.activity.mContext, "下载出错", false);
                break;
            case 1:
                int size = msg.getData().getInt("size");
                String filePath = msg.getData().getString("installPath");
                String name = msg.getData().getString("AppName");
                // The float cast keeps the division fractional: size 512 of FileSize 2048 gives 25
                // rather than 0.
                int progress = (int)((float)size / this.activity.FileSize * 100.0F);
                break;
            case 2:
                Notifier.showToast(this.activity.mContext, "文件下载出错,请重新下载！", false);
        }

    }
}
