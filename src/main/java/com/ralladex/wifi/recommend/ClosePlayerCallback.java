/*
 * Receives the value returned by the close_player() script that ClosePlayerTask runs, and discards
 * it.
 */
package com.ralladex.wifi.recommend;

import android.webkit.ValueCallback;

class ClosePlayerCallback implements ValueCallback<String> {
	ClosePlayerCallback(ClosePlayerTask task) {
		this.task = task;
	}

	final ClosePlayerTask task;

	@Override
	public void onReceiveValue(String value) {

	}

}
