/*
 * Forwards each a(int, String) callback to DisErActivity.uiHandle as a Message with what 1,
 * carrying size, installPath and the stored name under AppName in its data bundle.
 */
package com.ralladex.wifi.recommend;

import android.os.Message;

class DownloadProgressListener implements com.appx.network.b_2 {
	private final String downName;

	DownloadProgressListener(FileDownloadTask task, String downName) {
		this.task = task;
		this.downName = downName;
	}

	final FileDownloadTask task;

	@Override
	public void a(int size, String installPath) {
		Message msg = new Message();
		msg.what = 1;
		msg.getData().putInt("size", size);
		msg.getData().putString("installPath", installPath);
		msg.getData().putString("AppName", downName);
		task.activity.uiHandle.sendMessage(msg);
	}
}
