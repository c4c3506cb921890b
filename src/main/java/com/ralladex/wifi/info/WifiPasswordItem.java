/*
 * Public mutable record of strings: ssid, bssid, password, security, remark and createdAt; it
 * holds no logic.
 */
package com.ralladex.wifi.info;

public class WifiPasswordItem {

	public String ssid;
	public String password;
	public String createdAt;
	public String bssid;
	public String remark;
	public String security;

}
