/*
 * On a background thread, lowers the activity's shared currentProgress by 20 every 30 ms until it
 * reaches zero, updating the gauge each step.
 */
package com.ralladex.wifi.test.speed;

/**
 * @ClassName: ProgressDrainTask
 * @Description: 仪表盘进度条归位
 * 
 */
class ProgressDrainTask implements Runnable {
	final SpeedHandler handler;

	ProgressDrainTask(SpeedHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		while (handler.activity.currentProgress > 0) {
			handler.activity.currentProgress -= 20;

			// Clamps overshoot: a start of 50 drains 30, 10, then -10 becomes 0, which ends the
			// loop.
			if (handler.activity.currentProgress <= 0) {
				handler.activity.currentProgress = 0;
			}

			handler.activity.progressBar.setProgress(handler.activity.currentProgress);
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}
}
