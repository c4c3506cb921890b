/*
 * Reads the typed password when the dialog's positive button is clicked and passes it to
 * MainActivity.connect, together with the network the dialog was built for.
 */
package com.ralladex.wifi.universal.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.ralladex.wifi.info.WifiInfo;
import com.ralladex.wifi.universal.util.Notifier;

/**
 * The password dialog's connect button: an empty password is only told.
 */
class PasswordDialogListener implements DialogInterface.OnClickListener {
	final MainActivity owner;
	private final WifiInfo network;
	private final EditText input;

	PasswordDialogListener(MainActivity owner, WifiInfo network, EditText input) {
		this.owner = owner;
		this.network = network;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String password = input.getText().toString();
		// Only an empty string is refused, so spaces count as a password. The dialog closes either
		// way, so after an empty entry the user must tap the network again.
		if (password.length() == 0) {
			Notifier.showToast(owner, "请输入密码", false);
		} else {
			owner.connect(network, password);
		}
	}
}
