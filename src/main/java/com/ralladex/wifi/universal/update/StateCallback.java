package com.ralladex.wifi.universal.update;

/**
 * Told each change of the Wi-Fi state.
 */
public interface StateCallback {

	void onStateChanged(UpdateState state);
}
