/*
 * Personal tab page made of menu rows that all share this activity's onClick. The handler
 * dispatches on view id to feedback, about and web help pages, a share prompt, or the device's app
 * market for this package. openMarket checks that some app can open a market link before starting
 * it, and shows a message when none can.
 */
package com.ralladex.wifi.recommend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralladex.wifi.universal.R;
import com.ralladex.wifi.universal.activity.AboutActivity;
import com.ralladex.wifi.universal.activity.FeedBackActivity;
import com.ralladex.wifi.universal.activity.WebActivity;
import com.ralladex.wifi.universal.util.Notifier;

import java.util.List;

public class MeActivity extends Activity implements View.OnClickListener{
	
	private RelativeLayout smartWifiLayout,feedbackLayout,supportLayout,questionLayout,helpLayout,inviteLayout,aboutLayout;
	
	private Context context;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_layout);
		context = this;
		initViews();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this page directly; other keys return false without calling
		// super.onKeyDown.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			this.finish();
			return true;
		}
		return false;
	}

	 @Override
	 public void onPause() {
		 super.onPause();
	 }
	 
	@Override
	public void onResume() {
		 super.onResume();
	}
	
	private void initViews()
	{
		smartWifiLayout =(RelativeLayout) findViewById(R.id.smart_wifi);
		supportLayout =(RelativeLayout) findViewById(R.id.support);
		feedbackLayout =(RelativeLayout) findViewById(R.id.feedback);
		aboutLayout =(RelativeLayout) findViewById(R.id.about);
		helpLayout = (RelativeLayout) findViewById(R.id.help);
		questionLayout = (RelativeLayout) findViewById(R.id.common_question);
		inviteLayout = (RelativeLayout) findViewById(R.id.invite_friends);
		
		helpLayout.setOnClickListener(this);
		questionLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		inviteLayout.setOnClickListener(this);
		supportLayout.setOnClickListener(this);
		smartWifiLayout.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.feedback:
			intent = new Intent(MeActivity.this, FeedBackActivity.class);
			startActivity(intent);
			break;
			
		case R.id.support:
			// Passes this activity's context, which openMarket uses only for its toast.
			openMarket(context);
			break;
			
		case R.id.help:
			// Passes the heading "usage help" and a page address to WebActivity in the title and
			// url extras.
			intent = new Intent(getApplicationContext(),WebActivity.class);
			Bundle data = new Bundle();
			data.putString("title", "使用帮助");
			data.putString("url", "http://www.portal.example/res/index.html");
			intent.putExtras(data);
			startActivity(intent);
			break;
			
		case R.id.common_question:
			// Same pattern as help, with the "common questions" heading and its page.
			intent = new Intent(getApplicationContext(),WebActivity.class);
			Bundle question = new Bundle();
			question.putString("title", "常见问题");
			question.putString("url", "http://www.portal.example/faq/index.html");
			intent.putExtras(question);
			startActivity(intent);
			break;
			
		case R.id.invite_friends:
			// Shares an invitation text through Notifier.share, with a title and app name before
			// it and null as the last argument.
			Notifier.share(
					context,
					"分享免费WIFI",
					"WIFI万能通",
					"我正在用WIFI万能通,一键连接WIFI热点,应用宝下载： http://t.cn/Rwdi8qD",
					null);
			break;
			
		case R.id.about:
			intent = new Intent(MeActivity.this, AboutActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
	
	public void openMarket(Context mContext){
	    try {
	        Uri uri = Uri.parse("market://details?id=" + getPackageName());
	        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);      
	        PackageManager pManager = getPackageManager();
	        List<ResolveInfo> activities = pManager.queryIntentActivities(goToMarket, 0);
	        Log.d("TAG", "activities ====" +activities );
	        Log.d("TAG", "activities.size() ====" +activities.size());
	                  
	        // With no handler there is no market, so the user sees "no app market installed on the
	        // phone" and nothing starts. On devices whose Build.BRAND contains the checked brand
	        // name, a single handler also counts as none, so two or more are required there.
	        if (activities == null
	                || activities.size() == 0
	                || (Build.BRAND.contains("Meizu") && activities.size() <= 1)) {
	            Notifier.showToast(mContext, "手机内没有安装应用市场", false);
	            return;
	        }
	        // NEW_TASK lets the market open in its own task.
	        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        startActivity(goToMarket);
	    } catch (Exception e) {
	        // Any failure while querying or starting is printed, and the click has no further
	        // effect.
	        e.printStackTrace();
	    }
	}

}
