/*
 * Runs the download of the activity's downloadUrl off the UI thread, feeding byte counts into the
 * shared speedStats that the timer reads.
 */
package com.ralladex.wifi.test.speed;

/**
 * @ClassName: SpeedTestThread
 * @Description: 速度测试线程
 * 
 */
class SpeedTestThread extends Thread {
	final StartClickListener startListener;

	SpeedTestThread(StartClickListener startListener) {
		super();
		this.startListener = startListener;
	}

	@Override
	public void run() {
		FileDownloader.downloadFile(startListener.activity.downloadUrl,
				startListener.activity.speedStats);
	}
}
