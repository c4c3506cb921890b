/*
 * Thread that waits five seconds, then runs the given action on MainActivity's UI thread, but only
 * if wifiController reports Wi-Fi enabled; the check sits in finally, so an interrupted sleep
 * reaches it early.
 */
package com.ralladex.wifi.universal.activity;

import android.net.wifi.WifiManager;

class DelayedUiAction extends Thread {
	final MainActivity owner;
	private final Runnable uiAction;

	DelayedUiAction(MainActivity mainActivity, Runnable uiAction) {
		this.owner = mainActivity;
		this.uiAction = uiAction;
	}

	@Override
	public void run() {
		try {
			sleep(5000);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (owner.wifiController.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
					owner.runOnUiThread(uiAction);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
