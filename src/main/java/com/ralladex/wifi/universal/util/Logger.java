package com.ralladex.wifi.universal.util;

import android.util.Log;

/**
 * Debug logging for the whole app.
 */
public final class Logger {

	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}
}
