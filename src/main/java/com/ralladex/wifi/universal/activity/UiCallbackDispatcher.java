/*
 * ScanListener that moves scan outcomes onto MainActivity's UI thread. It wraps a failure status
 * code in RefreshFailRunnable and the WifiInfo array in RefreshSuccessRunnable, and each runnable
 * is given this dispatcher.
 */
package com.ralladex.wifi.universal.activity;

import com.ralladex.wifi.info.WifiInfo;
import com.ralladex.wifi.universal.update.ScanListener;

class UiCallbackDispatcher implements ScanListener {
	final MainActivity owner;

	UiCallbackDispatcher(MainActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onScanFailed(int statusCode) {
		owner.runOnUiThread(new RefreshFailRunnable(this, statusCode));
	}

	@Override
	public void onScanResult(WifiInfo[] wifiRecords) {
		owner.runOnUiThread(new RefreshSuccessRunnable(this, wifiRecords));
	}
}
