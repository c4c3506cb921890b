package com.ralladex.wifi.http.callback;

import com.ralladex.wifi.universal.model.ConnectParams;

/**
 * The outcome of one request to the app's server, delivered on the UI thread.
 */
public interface HttpCallback {

	void onStart(int id);

	/**
	 * result is the response body.
	 */
	void onSuccess(int id, ConnectParams connectParams, Object result);

	/**
	 * result is the error's message.
	 */
	void onFailure(int id, ConnectParams connectParams, Object result);
}
