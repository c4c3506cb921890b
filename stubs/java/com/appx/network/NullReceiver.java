package com.appx.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the download SDK's receiver that its notifications point at (not available here):
 * it receives and does nothing.
 */
public class NullReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
