/*
 * Runs the speed test's UI messages on its looper: 0 ends a test, 1 takes one speed sample, 2
 * shows the final average. Samples live in the activity's results list, so a start or reset click
 * clears them too.
 */
package com.ralladex.wifi.test.speed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.util.List;

class SpeedHandler extends Handler {
    final WifiTestActivity activity;
    
    long currentSpeed = 0;
    long averageSpeed = 0;
    long sumSpeed = 0;
    List speedSamples;
    
    SpeedHandler(WifiTestActivity activity) {
      super();
      this.activity = activity;
      // Aliases the activity's results list rather than keeping its own.
      this.speedSamples = activity.results;
    }

    @Override
    public void handleMessage(Message msg) {
   
      switch (msg.what) {
      case 0: // 测试结束

        Toast.makeText(activity, "测试结束...", 1000).show();
        activity.handler.sendEmptyMessage(2);
        // Copies the bar's shown value so the drain thread starts from it.
        activity.currentProgress = activity.progressBar.getProgress();
         new Thread(
        		 new ProgressDrainTask(this)
        ).start();
        break;
      case 1: // 正在下载时
    	  if(activity.testing){
	            currentSpeed = activity.speedStats.speed / 1024;
	            speedSamples.add(currentSpeed);
	            for (Long sample : (List<Long>)speedSamples) {
	            	sumSpeed += sample;
				}
	            // Mean over every sample so far: 100, 200 and 300 give 200. Resetting sumSpeed
	            // lets the next message sum afresh.
	            averageSpeed = sumSpeed/speedSamples.size();
	            sumSpeed = 0;
	            activity.progressBar.setProgress((int)currentSpeed);
	            activity.progressBar.setAverage((int)averageSpeed);
	            activity.averageText.setText(currentSpeed + "Kb/s");
    	  }
        break;            
      case 2: // 完成测试
        activity.averageText.setText("均度:" + averageSpeed + "Kb/s");
        Log.d("TAG", "完成测试============= ");
        break;
      
      }
    }
}
