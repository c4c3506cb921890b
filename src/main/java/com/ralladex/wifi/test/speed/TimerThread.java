package com.ralladex.wifi.test.speed;

/**
 * @ClassName: TimerThread
 * @Description: 每秒通知界面刷新测速进度
 * 
 */
class TimerThread extends Thread {
	final StartClickListener startListener;

	TimerThread(StartClickListener startListener) {
		super();
		this.startListener = startListener;
	}

	@Override
	public void run() {
		// Ticks once a second while fewer bytes than the total are downloaded and testing is still
		// set.
		while (startListener.activity.speedStats.downloaded < startListener.activity.speedStats.total
				&& startListener.activity.testing) {
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			startListener.activity.handler.sendEmptyMessage(1);
		}
		// Ends the test here only when the download is complete, not when testing was cleared
		// elsewhere.
		if (startListener.activity.speedStats.downloaded >= startListener.activity.speedStats.total) {
			startListener.activity.testing = false;
			startListener.activity.handler.sendEmptyMessage(0);
			startListener.activity.speedStats.downloaded = 0;
		}

	}
}
