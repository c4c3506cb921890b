/*
 * Shows the about screen. It fills the version label with the app name followed by the installed
 * package's versionName, and routes clicks on six views to one AboutClickListener. The updateTask
 * field is read and replaced by that listener, so it holds the update check most recently started
 * from this screen.
 */
package com.ralladex.wifi.universal.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.ralladex.wifi.universal.R;
import com.ralladex.wifi.universal.update.UpdateChecker;

@SuppressLint("NewApi")
public class AboutActivity extends Activity {
	UpdateChecker updateTask;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		TextView version = (TextView) findViewById(R.id.version);
		try {
			version.setText(getString(R.string.app_name)+" "+getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		AboutClickListener clickListener=new AboutClickListener(this);
		
		
		findViewById(R.id.introduction).setOnClickListener(clickListener);
		findViewById(R.id.check_upate).setOnClickListener(clickListener);
		findViewById(R.id.back_layout).setOnClickListener(clickListener);
		findViewById(R.id.qqNum).setOnClickListener(clickListener);
		findViewById(R.id.contact).setOnClickListener(clickListener);
		findViewById(R.id.weChat).setOnClickListener(clickListener);
	}
	@Override
	protected void onDestroy() {
		// Only the reference is dropped here; the check task itself is not cancelled by this
		// method.
		this.updateTask=null;
		super.onDestroy();
	}

	
}
