/*
 * Collects this device's fields into an ordered form and hands it to HttpHelper.send, which posts
 * it to the server's /device path on its own thread and returns the outcome to the callback under
 * the id REPORT_DEVICE.
 */
package com.ralladex.wifi.net.api;

import com.ralladex.wifi.http.callback.HttpCallback;
import com.ralladex.wifi.sdk.net.HttpHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports this device to the app's server.
 */
public final class DeviceApi {

	public static final int REPORT_DEVICE = 3;

	/**
	 * callbackOnUiThread is true at every call, as in HttpHelper.
	 */
	public static void reportDevice(String cpid, String udid, String imsi, String density, String channel,
			String appVersion, String model, String networkType, String packageName, String versionCode,
			String osVersion, boolean callbackOnUiThread, HttpCallback callback) {
		// A LinkedHashMap keeps insertion order, and request walks the entries in that order, so
		// the form's fields go out in the order they are put here.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("cpid", cpid);
		params.put("udid", udid);
		params.put("imsi", imsi);
		params.put("density", density);
		params.put("channel", channel);
		params.put("app_version", appVersion);
		params.put("model", model);
		params.put("network_type", networkType);
		params.put("package_name", packageName);
		params.put("version_code", versionCode);
		params.put("os_version", osVersion);
		HttpHelper.send(REPORT_DEVICE, "/device", params, callback);
	}
}
