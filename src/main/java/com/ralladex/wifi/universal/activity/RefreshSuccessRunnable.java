/*
 * Takes one scan's array and stores it as MainActivity.networks. It groups the saved
 * configurations by unquoted SSID and records the current connection under its SSID. All three go
 * to a new WifiListAdapter, which replaces the list's adapter.
 */
package com.ralladex.wifi.universal.activity;

import android.net.wifi.WifiConfiguration;

import com.ralladex.wifi.info.WifiInfo;
import com.ralladex.wifi.test.speed.TestMainActivity;
import com.ralladex.wifi.universal.adapter.WifiListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows a scan's networks, with the saved configurations and the connected network by SSID.
 */
class RefreshSuccessRunnable implements Runnable {
	final UiCallbackDispatcher dispatcher;
	private final WifiInfo[] wifiInfos;

	RefreshSuccessRunnable(UiCallbackDispatcher dispatcher, WifiInfo[] wifiInfos) {
		this.dispatcher = dispatcher;
		this.wifiInfos = wifiInfos;
	}

	@Override
	public void run() {
		MainActivity owner = dispatcher.owner;
		// The same array backs the adapter, so onItemClick's position indexes it directly.
		owner.networks = wifiInfos;
		Map<String, List<WifiConfiguration>> savedConfigs = new HashMap<String, List<WifiConfiguration>>();
		List<WifiConfiguration> configs = owner.wifiController.getConfiguredNetworks();
		if (configs != null) {
			for (WifiConfiguration config : configs) {
				String ssid = TestMainActivity.stripQuotes(config.SSID);
				// Several configurations can share one SSID, so each SSID maps to a list of all of
				// them.
				if (!savedConfigs.containsKey(ssid)) {
					savedConfigs.put(ssid, new ArrayList<WifiConfiguration>());
				}
				savedConfigs.get(ssid).add(config);
			}
		}
		Map<String, android.net.wifi.WifiInfo> connectedSsids = new HashMap<String, android.net.wifi.WifiInfo>();
		android.net.wifi.WifiInfo connection = owner.wifiController.getConnectionInfo();
		// Holds at most one entry, the current connection under its unquoted SSID; nothing is put
		// when there is no connection info or no SSID.
		if (connection != null && connection.getSSID() != null) {
			connectedSsids.put(TestMainActivity.stripQuotes(connection.getSSID()), connection);
		}
		owner.statusText.setText("找到" + wifiInfos.length + "个WiFi");
		// Removes the tap handler that RefreshFailRunnable sets when nothing was found.
		owner.statusText.setOnClickListener(null);
		owner.wifiList.setAdapter(new WifiListAdapter(owner, Arrays.asList(wifiInfos), savedConfigs, connectedSsids));
	}
}
