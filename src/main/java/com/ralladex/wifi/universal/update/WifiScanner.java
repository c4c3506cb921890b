/*
 * Drives Wi-Fi scanning in two halves. run checks Wi-Fi and asks the platform to scan on a
 * short-lived thread. onReceive later turns the system's broadcasts into ScanListener results or
 * StateCallback states. register must come before any result can arrive, and unregister must be
 * called only after it.
 */
package com.ralladex.wifi.universal.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.ralladex.wifi.info.WifiInfo;

import java.util.List;

/**
 * Scans for Wi-Fi networks and follows the system's Wi-Fi broadcasts. Running it starts a scan;
 * the results come with the system's broadcast.
 */
public class WifiScanner extends BroadcastReceiver implements Runnable {

	public static final int WIFI_OFF = 0;
	public static final int SCAN_REFUSED = 1;
	/**
	 * Wi-Fi is on but nothing was found, as when the location permission is refused.
	 */
	public static final int NO_RESULT = 2;

	private final Context context;
	private final WifiManager wifiManager;
	private final ScanListener scanListener;
	private final StateCallback stateCallback;

	public WifiScanner(Context context, WifiManager wifiManager, ScanListener scanListener,
			StateCallback stateCallback) {
		this.context = context;
		this.wifiManager = wifiManager;
		this.scanListener = scanListener;
		this.stateCallback = stateCallback;
	}

	public void register() {
		IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		context.registerReceiver(this, filter);
	}

	public void unregister() {
		context.unregisterReceiver(this);
	}

	/**
	 * Starts a scan off the UI thread.
	 */
	@Override
	public void run() {
		new Thread() {
			@Override
			public void run() {
				// These two failures are reported from the worker thread. Results and NO_RESULT
				// come from onReceive on the thread that delivers broadcasts, which is the main
				// thread by default.
				if (!wifiManager.isWifiEnabled()) {
					scanListener.onScanFailed(WIFI_OFF);
				} else if (!wifiManager.startScan()) {
					scanListener.onScanFailed(SCAN_REFUSED);
				}
			}
		}.start();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
			// The results are read from the manager when the broadcast arrives, not from the
			// intent itself.
			reportResults(wifiManager.getScanResults());
		} else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
			// Only ENABLED, ENABLING and DISABLED are passed on; DISABLING and UNKNOWN are
			// dropped, so the tab keeps its last state in the meantime.
			int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
			if (state == WifiManager.WIFI_STATE_ENABLED) {
				stateCallback.onStateChanged(UpdateState.ENABLED);
			} else if (state == WifiManager.WIFI_STATE_ENABLING) {
				stateCallback.onStateChanged(UpdateState.ENABLING);
			} else if (state == WifiManager.WIFI_STATE_DISABLED) {
				stateCallback.onStateChanged(UpdateState.DISABLED);
			}
		} else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
			NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			// Checked in this order because a connected network also counts as
			// connected-or-connecting; a disconnect sends no state at all.
			if (info != null && info.isConnected()) {
				stateCallback.onStateChanged(UpdateState.CONNECTED);
			} else if (info != null && info.isConnectedOrConnecting()) {
				stateCallback.onStateChanged(UpdateState.CONNECTING);
			}
		}
	}

	private void reportResults(List<ScanResult> results) {
		// A null or empty list is reported as a failure, so onScanResult never receives a
		// zero-length array.
		if (results == null || results.isEmpty()) {
			scanListener.onScanFailed(NO_RESULT);
			return;
		}
		WifiInfo[] infos = new WifiInfo[results.size()];
		for (int i = 0; i < infos.length; i++) {
			ScanResult result = results.get(i);
			WifiInfo info = new WifiInfo();
			// id is the position within this scan, so ids change from one scan to the next.
			info.id = i;
			info.ssid = result.SSID;
			info.bssid = result.BSSID;
			info.capabilities = result.capabilities;
			info.frequency = result.frequency;
			info.level = result.level;
			// 2.4 GHz channels are 5 MHz apart from 2412 (channel 1); 5 GHz ones count from 5000.
			info.channel = result.frequency < 5000 ? (result.frequency - 2407) / 5 : (result.frequency - 5000) / 5;
			// The channel set just above works out to 6 for 2437 MHz, since (2437 - 2407) / 5 = 6,
			// and to 36 for 5180 MHz.
			infos[i] = info;
		}
		scanListener.onScanResult(infos);
	}
}
