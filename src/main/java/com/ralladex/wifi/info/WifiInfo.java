/*
 * Public mutable record of one network's channel, ssid, bssid, capabilities, frequency and level;
 * it holds no logic.
 */
package com.ralladex.wifi.info;

public class WifiInfo {

	public int id;
	public int channel;
	public String ssid;
	public String bssid;
	public String capabilities;
	public int frequency;
	public int level;

}
