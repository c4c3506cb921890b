/*
 * StateCallback that behaves the same as MainStateCallback: every state change goes as-is to the
 * owning MainActivity's onStateChanged.
 */
package com.ralladex.wifi.universal.activity;

import com.ralladex.wifi.universal.update.StateCallback;
import com.ralladex.wifi.universal.update.UpdateState;

class MainStateCallbackThree implements StateCallback {
	final MainActivity owner;

	MainStateCallbackThree(MainActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onStateChanged(UpdateState state) {
		owner.onStateChanged(state);
	}
}
