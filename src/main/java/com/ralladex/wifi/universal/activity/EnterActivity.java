/*
 * Launch screen that reads whether this is the first run when it is created. On each resume it
 * starts a fresh SplashThread and, on API 14 and above, asks the window to hide the navigation
 * bar.
 */
package com.ralladex.wifi.universal.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ralladex.wifi.universal.R;
import com.ralladex.wifi.universal.util.Notifier;

/**
 * 启动页，每次启动软件，都可见
 * @Type EnterActivity
 */
@SuppressLint("NewApi")
public class EnterActivity extends Activity {
	/**
	 * 判断是否是第一次运行
	 */
	boolean firstRun;
	private Thread enterThread;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enter);
		firstRun = Notifier.isFirstRun(this);
	}
	@Override
	protected void onPause() {
		try {
			// Pausing interrupts the thread started by the last resume; onResume always creates a
			// new one, so leaving and coming back begins a fresh splash thread.
			enterThread.interrupt();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		enterThread=new SplashThread(this);
		enterThread.start();
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			Window window = getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			
			params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			window.setAttributes(params);
		}
	}
	
	
}
