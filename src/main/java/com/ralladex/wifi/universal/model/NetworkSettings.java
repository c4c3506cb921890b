package com.ralladex.wifi.universal.model;

/**
 * One message of the feedback thread.
 */
public class NetworkSettings {

	private final String name;
	private final boolean enabled;

	/**
	 * @param name    the message's text
	 * @param enabled true when this user sent it, false for a reply of the support
	 */
	public NetworkSettings(String name, boolean enabled) {
		this.name = name;
		this.enabled = enabled;
	}

	public String getName() {
		return name;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
