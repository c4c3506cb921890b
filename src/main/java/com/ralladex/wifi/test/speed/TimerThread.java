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
		// Ticks once a second while averageSpeed is below sumSpeed and testing is still set.
		while (startListener.activity.speedStats.averageSpeed < startListener.activity.speedStats.sumSpeed
				&& startListener.activity.testing) {
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			startListener.activity.handler.sendEmptyMessage(1);
		}
		// Ends the test here only when averageSpeed has reached sumSpeed, not when testing was
		// cleared elsewhere.
		if (startListener.activity.speedStats.averageSpeed >= startListener.activity.speedStats.sumSpeed) {
			startListener.activity.testing = false;
			startListener.activity.handler.sendEmptyMessage(0);
			startListener.activity.speedStats.averageSpeed = 0;
		}

	}
}
