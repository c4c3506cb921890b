/*
 * Shows a WebView page whose address arrives in the LoadUrl extra, which is read in onCreate
 * before initControl loads it. Header buttons, the back key and this package's two web clients
 * share its package-private views and fields. Page script reaches deletePushAD, startPushAD and
 * beginDown through the javatojs bridge. beginDown moves work onto the main thread through
 * ApkDownloadTask, and pausing or destroying the activity posts the page's player and music stop
 * scripts.
 */
package com.ralladex.wifi.recommend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appx.network.NullReceiver;
import com.ralladex.wifi.universal.R;

import java.io.File;

@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface","NewApi" })
public class DisErActivity extends Activity  {
	
	WebView wView;
	ProgressBar bar;
	
	RelativeLayout errorRl;
	private ImageView back;
	ImageView close,drive;
	TextView Title;
	
	private Button Reload;

	// This Handler is created with the activity on the main thread, so tasks posted to it run
	// there; bridge calls arrive on another thread.
	private Handler handler = new Handler();
	Context mContext;
	
	
	// PushID, DownName and ApkUrl hold the latest request written by ApkDownloadTask, while
	// FileSize is written by FileDownloadTask on its worker thread.
	int PushID;
	String DownName;
	String ApkUrl;
	int FileSize;
	
	// The page address comes from the intent extras; ReloadClickListener reloads it and
	// DetailWebViewClient uses it as the in-app host.
	String LoadUrl;
	
	DownloadHandler uiHandle = new DownloadHandler(this);
	private Intent intent;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discover_er_layout);
		mContext = this;
		intent = new Intent(mContext, NullReceiver.class);
		// This must run before initControl, which loads LoadUrl into the WebView.
		receiveMessage();
		initControl();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		closeplay();
		closeMusic();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key walks the WebView history first and finishes only when none is left; either
		// way it is reported as handled.
		boolean handle=true;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& wView.canGoBack()) 
		{
			wView.goBack(); // goBack()表示返回WebView的上一页面
		    } else if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
		    }else
		    {
		    	handle=super.onKeyDown(keyCode, event);
		    }
		return handle;
	}

	@Override
	public void onPause() {
		 super.onPause();
		 // Page media is stopped on every pause, not only on destroy.
		 closeplay();
		 closeMusic();
	 }
	 
	@Override
	public void onResume() {
		 super.onResume();
	}

	@JavascriptInterface
	public void deletePushAD(int id) {
		NotificationManager notificationManager = (NotificationManager) mContext
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		// The id must equal the nextPage that a startPushAD call used, because that value is the
		// notification id.
		notificationManager.cancel(id);
	}

	@JavascriptInterface
	public void startPushAD(String tickerText , String contentTitle, int PushID, int nextPage) {
		NotificationManager notificationManager = (NotificationManager) mContext
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
		// nextPage serves as both the request code and the notification id, so repeating a value
		// replaces the earlier notification and, through FLAG_UPDATE_CURRENT, its intent.
		PendingIntent contentIntent = PendingIntent.getActivity(
				mContext, nextPage, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(mContext)
				.setSmallIcon(android.R.drawable.stat_sys_download)
				.setTicker(tickerText)
				.setContentTitle(tickerText)
				.setContentText(contentTitle)
				.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.build();
		notificationManager.notify(nextPage, notification);
	}

	// LoadUrl stays null when the intent has no extras or no LoadUrl key; any exception is printed
	// and ignored.
	protected void receiveMessage() {
		try {
			Intent intentr = getIntent();
			if (intentr != null) {
				Bundle data = intentr.getExtras();
				if (data != null) {
					LoadUrl = data.getString("LoadUrl");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		
	private void download(String url, File file, String name) {
		new Thread(new FileDownloadTask(this, url, file, name)).start();
	}

	@JavascriptInterface
	public void beginDown(String PushId,String Apk_url,String ApkName,String ICO_url){
		// Posting to handler makes ApkDownloadTask run on the main thread, where it can show
		// toasts.
		handler.post(new ApkDownloadTask(this, ApkName,
				Apk_url, PushId));
	}
	


	public void initControl() {
		errorRl = (RelativeLayout) this.findViewById(R.id.network_error_rl);
		Reload = (Button) this.findViewById(R.id.network_error_reload_btn);
		Title = (TextView)findViewById(R.id.title);
		back = (ImageView)findViewById(R.id.btn_back);
		back.setOnClickListener(new BackClickListener(this));
		close = (ImageView)findViewById(R.id.title_cut_close);
		close.setOnClickListener(new CloseClickListener(this));
		drive = (ImageView)findViewById(R.id.divider);
		//设置webview控件
		wView = (WebView) findViewById(R.id.discover_wv);
		wView.getSettings().setJavaScriptEnabled(true);
		// Page script sees this activity's @JavascriptInterface methods under the javatojs object.
		wView.addJavascriptInterface(this, "javatojs");
		wView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		wView.getSettings().setDomStorageEnabled(true);
		wView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		wView.setVisibility(View.VISIBLE);
		wView.loadUrl(LoadUrl);
		//设置progressbar
		bar = (ProgressBar)findViewById(R.id.progress_wv);
		bar.setVisibility(View.VISIBLE);
		bar.setIndeterminate(false);
		wView.setWebViewClient(new DetailWebViewClient(this));
		wView.setWebChromeClient(new DetailWebChromeClient(this));
		Reload.setOnClickListener(new ReloadClickListener(this));
	}
	

	public void closeplay(){
		wView.post(new ClosePlayerTask(this));
	}

	public void closeMusic(){
		wView.post(new CloseMusicTask(this));
	}
	
}
