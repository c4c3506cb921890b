/*
 * Runs the Wi-Fi tab around one WifiScanner, which both starts scans and receives the system's
 * Wi-Fi broadcasts. Scan outcomes come back through a UiCallbackDispatcher to the refresh
 * runnables, which fill networks, the status line and the list. State changes go through
 * MainStateCallback. A tap on a row does one of four things: opens the speed test for the current
 * connection, re-enables a saved configuration, connects an open network at once, or asks for a
 * password.
 */
package com.ralladex.wifi.universal.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralladex.wifi.info.WifiInfo;
import com.ralladex.wifi.test.speed.TestMainActivity;
import com.ralladex.wifi.universal.R;
import com.ralladex.wifi.universal.update.UpdateState;
import com.ralladex.wifi.universal.update.WifiScanner;

import java.util.List;

/**
 * The Wi-Fi tab: turns Wi-Fi on, scans, lists the networks and connects to the one tapped.
 */
public class MainActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
	WifiManager wifiController;
	WifiScanner scanner;
	TextView statusText;
	Button mainButton;
	ListView wifiList;
	/**
	 * The networks of the last scan, in the list's order.
	 */
	WifiInfo[] networks = new WifiInfo[0];
	/**
	 * The password with which this app connected each SSID.
	 */
	SharedPreferences passwords;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		wifiController = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
		passwords = getSharedPreferences("wifi_password", MODE_PRIVATE);
		statusText = (TextView) findViewById(R.id.main_status);
		mainButton = (Button) findViewById(R.id.main_button);
		wifiList = (ListView) findViewById(R.id.wifi_list);
		mainButton.setOnClickListener(new MainButtonClickListener(this));
		wifiList.setOnItemClickListener(this);
		scanner = new WifiScanner(this, wifiController, new UiCallbackDispatcher(this), new MainStateCallback(this));
		// Registered here and unregistered in onDestroy, so the receiver lives as long as the
		// activity does.
		scanner.register();
		// Applies the current state at once; when Wi-Fi is already on, the ENABLED case starts the
		// first scan.
		onStateChanged(wifiController.isWifiEnabled() ? UpdateState.ENABLED : UpdateState.DISABLED);
	}

	@Override
	protected void onDestroy() {
		scanner.unregister();
		super.onDestroy();
	}

	/**
	 * Wi-Fi off: turns it on and scans once it is. Wi-Fi on: scans again.
	 */
	void handleButtonClick() {
		if (wifiController.isWifiEnabled()) {
			scanner.run();
		} else {
			wifiController.setWifiEnabled(true);
			// setWifiEnabled returns before Wi-Fi is actually on, so the scan is left to
			// DelayedUiAction. Run now, it would find isWifiEnabled still false and report
			// WIFI_OFF.
			new DelayedUiAction(this, scanner).start();
		}
	}

	void onStateChanged(UpdateState state) {
		switch (state) {
			case DISABLED:
				statusText.setText("WiFi已关闭");
				mainButton.setText("开启WiFi");
				break;
			case ENABLING:
				statusText.setText("正在开启WiFi...");
				break;
			case ENABLED:
				statusText.setText("正在扫描WiFi...");
				mainButton.setText("刷新列表");
				// Every ENABLED state starts a scan, whether it comes from onCreate or from a
				// broadcast.
				scanner.run();
				break;
			case CONNECTING:
				statusText.setText("正在连接...");
				break;
			case CONNECTED:
				statusText.setText("已连接 " + TestMainActivity.stripQuotes(wifiController.getConnectionInfo().getSSID()));
				// Scanning again after a connect lets the list mark the newly connected network.
				scanner.run();
				break;
		}
	}

	/**
	 * The status line's tap, set while nothing is found: the guides to allow location.
	 */
	@Override
	public void onClick(View v) {
		startActivity(new Intent(this, CheckSetActivity.class));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes networks directly, because RefreshSuccessRunnable gives the adapter the
		// same array it stores here.
		WifiInfo network = networks[position];
		android.net.wifi.WifiInfo connection = wifiController.getConnectionInfo();
		// Networks are matched by SSID alone, after stripQuotes removes the quotes from getSSID.
		// Tapping the connected network opens the speed test with the connection and the password
		// saved for that SSID, or null if none was saved.
		if (connection != null && network.ssid.equals(TestMainActivity.stripQuotes(connection.getSSID()))) {
			Intent intent = new Intent(this, TestMainActivity.class);
			intent.putExtra("wifi_info", connection);
			intent.putExtra("psw", passwords.getString(network.ssid, null));
			startActivity(intent);
			return;
		}
		WifiConfiguration saved = savedConfiguration(network.ssid);
		if (saved != null) {
			// Passing true also disables the other configured networks, so the system joins this
			// one.
			wifiController.enableNetwork(saved.networkId, true);
		} else if (!isSecured(network.capabilities)) {
			connect(network, null);
		} else {
			EditText input = new EditText(this);
			input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			new AlertDialog.Builder(this).setTitle(network.ssid).setView(input)
					.setPositiveButton("连接", new PasswordDialogListener(this, network, input))
					.setNegativeButton("取消", null).show();
		}
	}

	/**
	 * Adds a configuration for the network and connects with it; password null for an open one.
	 */
	void connect(WifiInfo network, String password) {
		WifiConfiguration config = new WifiConfiguration();
		// The platform takes a text SSID and text keys inside double quotes, e.g. MyNet becomes
		// "MyNet".
		config.SSID = "\"" + network.ssid + "\"";
		if (password == null) {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		} else if (network.capabilities.contains("WEP")) {
			// Only capabilities that name WEP take this branch; every other password goes to
			// preSharedKey as WPA-PSK.
			config.wepKeys[0] = "\"" + password + "\"";
			config.wepTxKeyIndex = 0;
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
		} else {
			config.preSharedKey = "\"" + password + "\"";
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		}
		if (password != null) {
			// The password is stored under the SSID before the connect attempt; open networks
			// store nothing.
			passwords.edit().putString(network.ssid, password).commit();
		}
		int networkId = wifiController.addNetwork(config);
		wifiController.enableNetwork(networkId, true);
	}

	WifiConfiguration savedConfiguration(String ssid) {
		List<WifiConfiguration> configs = wifiController.getConfiguredNetworks();
		if (configs != null) {
			for (WifiConfiguration config : configs) {
				// Returns the first configuration whose unquoted SSID matches; returns null when
				// the platform gives no list or nothing matches.
				if (ssid.equals(TestMainActivity.stripQuotes(config.SSID))) {
					return config;
				}
			}
		}
		return null;
	}

	/**
	 * Null capabilities count as open; e.g. "[ESS]" is open and "[WPA2-PSK-CCMP][ESS]" is secured.
	 */
	static boolean isSecured(String capabilities) {
		return capabilities != null
				&& (capabilities.contains("WEP") || capabilities.contains("PSK") || capabilities.contains("EAP"));
	}
}
