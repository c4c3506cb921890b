/*
 * Another StateCallback that forwards each UpdateState straight to MainActivity.onStateChanged,
 * with no filtering and no change of thread.
 */
package com.ralladex.wifi.universal.activity;

import com.ralladex.wifi.universal.update.StateCallback;
import com.ralladex.wifi.universal.update.UpdateState;

class MainStateCallbackTwo implements StateCallback {
	final MainActivity owner;

	MainStateCallbackTwo(MainActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onStateChanged(UpdateState state) {
		owner.onStateChanged(state);
	}
}
