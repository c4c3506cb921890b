/*
 * Tab page that loads a fixed list address into a WebView with JavaScript and DOM storage enabled,
 * and registers itself as the javatojs bridge. Page script can call getDevice, which collects
 * device identifiers into JSON, passes the JSON through RequestSigner.sign, URL-encodes the result
 * and returns it by calling the page's named callback. jumpPage opens DisErActivity for a chosen
 * address, and openOutside decides which links leave the app.
 */
package com.ralladex.wifi.recommend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ralladex.wifi.universal.R;
import com.ralladex.wifi.universal.util.AppInfo;
import com.ralladex.wifi.universal.util.Notifier;
import com.ralladex.wifi.universal.util.RequestSigner;

import java.net.URLEncoder;

import org.json.JSONObject;

@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface","NewApi" })
public class DiscoverActivity extends Activity {
	
	String Url = "http://app.portal.example:8080/portal/list";
	
	WebView wView;
	ProgressBar bar;
	
	RelativeLayout errorRl;
	
	private Button Reload;
	
	private Context mContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discover_layout);
		mContext = this;
		initControl();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	// Holds the time of the last back press that showed the exit hint; it is 0 until then.
	private long mExitTime;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handle = true;
		if (keyCode == KeyEvent.KEYCODE_BACK && wView.canGoBack()) {
			wView.goBack(); // goBack()表示返回WebView的上一页面
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Two back presses within 2000 ms exit. For example, a press at 10,000 with mExitTime
			// 0 shows the "press again to exit" hint, and a press at 11,500 (1,500 later)
			// finishes.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Notifier
						.showToast(mContext, "再按一次退出程序", false);
				mExitTime = System.currentTimeMillis();
			} else {
				finish();
			}
		} else {
			handle = super.onKeyDown(keyCode, event);
		}
		return handle;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void initControl() {
		errorRl = (RelativeLayout) this.findViewById(R.id.network_error_rl);
		Reload = (Button) this.findViewById(R.id.network_error_reload_btn);

		// 设置webview控件
		wView = (WebView) findViewById(R.id.discover_wv);
		wView.getSettings().setJavaScriptEnabled(true);
		wView.addJavascriptInterface(this, "javatojs");
		wView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		wView.getSettings().setDomStorageEnabled(true);
		wView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		wView.loadUrl(Url);

		// 设置progressbar
		bar = (ProgressBar) findViewById(R.id.progress_wv);

		wView.setWebViewClient(new DiscoverWebViewClient(this));
		wView.setWebChromeClient(new DiscoverChromeClient(this));
		Reload.setOnClickListener(new DiscoverRetryListener(this));
	}

	@JavascriptInterface
	public void getDevice(String Callback) {
		JSONObject postjs = new JSONObject();
		String pjs = "" ;
		try {
			postjs.put("udid", AppInfo.getUdid(mContext));
			postjs.put("openudid", AppInfo.getOpenUdid(mContext));
			postjs.put("mc", AppInfo.getMac(mContext));
			postjs.put("imei", AppInfo.getImei(mContext));
			postjs.put("os", "Android");
			postjs.put("os_version", AppInfo.getOsVersion());
			postjs.put("os_api", AppInfo.getOsApi());
			postjs.put("devicce_model", AppInfo.getDeviceModel());
			postjs.put("resolution", AppInfo.getResolution(mContext));
			postjs.put("display_density", AppInfo.getDisplayDensity(mContext));
			postjs.put("carrier", AppInfo.getCarrier(mContext));
			postjs.put("language", "Chinese");
			pjs = RequestSigner
					.sign("PLACEHOLDER_KEY_", postjs
							.toString());
			// URL-encoding leaves only letters, digits, '.', '-', '*', '_', '+' and '%' escapes,
			// so no quote or backslash can end the script string built below.
			pjs = URLEncoder.encode(pjs, "UTF-8");
		} catch (Exception e) {
			// If any step throws, pjs keeps its last value: empty when building or signing fails,
			// and the unencoded signed text when only encoding fails.
			e.printStackTrace();
		}
		// Callback is inserted as given, so it must name a function the page can call; the result
		// looks like javascript:cb("…").
		String back = "javascript:" + Callback + "(\"" + pjs + "\")" ;
		// The script is posted to wView because bridge calls arrive off the main thread.
		wView.post(new JsEvaluateRunnable(this,back));
	}
	
	public void jumpPage(String LoadUrl) {
		Intent intent = new Intent(mContext,
				DisErActivity.class);
		Bundle data = new Bundle();
		// This key must match the one DisErActivity.receiveMessage reads.
		data.putString("LoadUrl", LoadUrl);
		intent.putExtras(data);
		mContext.startActivity(intent);
	}

	/**
	 * Only links on the host of page stay in the app, where the javatojs bridge reaches them; any
	 * other link opens in the browser, or nowhere when no app takes it. Answers true when it went
	 * outside.
	 */
	static boolean openOutside(Context context, String url, String page) {
		// TextUtils.equals treats two null hosts as equal, so two URLs that both lack a host stay
		// inside.
		if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(page).getHost())) {
			return false;
		}
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			// A link no app can open is dropped but still reported as outside, so the caller does
			// not load it either.
			e.printStackTrace();
		}
		return true;
	}

}
