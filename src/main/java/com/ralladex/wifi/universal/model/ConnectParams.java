package com.ralladex.wifi.universal.model;

import java.util.Map;

/**
 * What a request asked for: its URL and its form parameters.
 */
public class ConnectParams {

	public String url;
	public Map<String, String> params;

	public ConnectParams(String url, Map<String, String> params) {
		this.url = url;
		this.params = params;
	}
}
