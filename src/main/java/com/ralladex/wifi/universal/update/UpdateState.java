package com.ralladex.wifi.universal.update;

/**
 * The Wi-Fi states that the Wi-Fi tab shows.
 */
public enum UpdateState {
	DISABLED, ENABLING, ENABLED, CONNECTING, CONNECTED
}
