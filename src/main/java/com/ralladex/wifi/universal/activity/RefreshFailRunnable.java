package com.ralladex.wifi.universal.activity;

import com.ralladex.wifi.universal.update.WifiScanner;

/**
 * Tells in the status line why a scan found nothing.
 */
class RefreshFailRunnable implements Runnable {
	final UiCallbackDispatcher dispatcher;
	private final int statusCode;

	RefreshFailRunnable(UiCallbackDispatcher dispatcher, int statusCode) {
		this.dispatcher = dispatcher;
		this.statusCode = statusCode;
	}

	@Override
	public void run() {
		MainActivity owner = dispatcher.owner;
		owner.statusText.setOnClickListener(null);
		switch (statusCode) {
			case WifiScanner.WIFI_OFF:
				owner.statusText.setText("WiFi已关闭");
				break;
			case WifiScanner.SCAN_REFUSED:
				owner.statusText.setText("扫描失败，请稍后重试");
				break;
			default:
				// Wi-Fi is on and nothing was found: most often the location permission is refused.
				owner.statusText.setText("未找到WiFi，请允许定位权限（点击查看设置方法）");
				owner.statusText.setOnClickListener(owner);
				break;
		}
	}
}
