package com.a.a;

/**
 * Stand-in for an outside SDK that the tabs switch on at start (not available here). It only
 * remembers the switch.
 */
public class g {
	static boolean enabled;

	public static void a(boolean enable) {
		enabled = enable;
	}
}
