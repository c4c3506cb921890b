/*
 * Click listener that forwards every click, whatever the view, to MainActivity.handleButtonClick.
 */
package com.ralladex.wifi.universal.activity;

import android.view.View;

class MainButtonClickListener implements View.OnClickListener {
	final MainActivity owner;

	MainButtonClickListener(MainActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.handleButtonClick();
	}
}
