/*
 * Receives the value returned by the KY.ine.stop() script that CloseMusicTask runs, and discards
 * it.
 */
package com.ralladex.wifi.recommend;

import android.webkit.ValueCallback;

class StopMusicCallback implements ValueCallback<String> {

	StopMusicCallback(CloseMusicTask task) {
		this.task = task;
	}

	final CloseMusicTask task;

	@Override
	public void onReceiveValue(String value) {

	}

}
