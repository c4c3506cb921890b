package com.ralladex.wifi.universal.update;

import com.ralladex.wifi.info.WifiInfo;

/**
 * Told the outcome of each Wi-Fi scan, on the thread that finished it.
 */
public interface ScanListener {

	/**
	 * @param statusCode one of WifiScanner's failure codes
	 */
	void onScanFailed(int statusCode);

	void onScanResult(WifiInfo[] wifiInfos);
}
