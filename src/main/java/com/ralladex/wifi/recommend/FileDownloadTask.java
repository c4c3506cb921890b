/*
 * Runs on a worker thread started by DisErActivity.download. It builds a com.appx.network.d for
 * the URL and target file, stores that object's a() result in FileSize, then calls a() with a
 * DownloadProgressListener.
 */
package com.ralladex.wifi.recommend;

import java.io.File;

class FileDownloadTask implements Runnable {
	private final String url;
	private final File targetFile;
	private final String downName;

	FileDownloadTask(DisErActivity activity, String url, File targetFile,
			String downName) {
		this.activity = activity;
		this.url = url;
		this.targetFile = targetFile;
		this.downName = downName;
	}

	final DisErActivity activity;

	@Override
	public void run() {
		com.appx.network.d downloader = new com.appx.network.d(activity.mContext, url,
				targetFile, 5);
		activity.FileSize = downloader.a();
		try {
			downloader.a(new DownloadProgressListener(this, downName));
		} catch (Exception e) {
			// An exception from this call becomes a what -1 message on uiHandle; only this call
			// sits inside the try.
			activity.uiHandle.obtainMessage(-1).sendToTarget();
		}
	}
}
