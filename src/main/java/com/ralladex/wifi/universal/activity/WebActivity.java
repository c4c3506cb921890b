/*
 * Shows a web page whose title and url come from the launching intent's extras. JavaScript is on,
 * caching is off, form data is not saved and zoom is supported. A ProgressWebChromeClient receives
 * this activity, and the back key moves through the page history before leaving the screen.
 */
package com.ralladex.wifi.universal.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralladex.wifi.universal.R;

public class WebActivity extends Activity {
	private WebView webView;
	ProgressBar progressBar;
	
	@Override
	public void onBackPressed() {
		if(webView.canGoBack()){
			webView.goBack();
		}else{
			super.onBackPressed();
		}
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		// The launching intent must carry the extras "title" and "url" for this screen to load a
		// page.
		Bundle bundle=this.getIntent().getExtras();  
		String title=bundle.getString("title");  
		String url=bundle.getString("url");  
		TextView titleView=(TextView)findViewById(R.id.title);
		titleView.setText(title);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		// Determinate mode makes the bar show a set progress value rather than an endless
		// animation.
		progressBar.setIndeterminate(false);
		
		findViewById(R.id.back_layout).setOnClickListener(new FinishClickListener(this));
		webView=(WebView)findViewById(R.id.content);
		WebSettings webSettings=webView.getSettings();
		webSettings.setSaveFormData(false);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); 
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setDefaultFontSize(16);
		webView.setWebViewClient(new WebViewClient());
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new ProgressWebChromeClient(this));
		webView.loadUrl(url);
	}
}
