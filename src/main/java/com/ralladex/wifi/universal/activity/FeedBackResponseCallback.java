/*
 * Handles the answer to posting one message. On success it logs the text, clears the input box and
 * shows the thread that the server returned. On failure it shows a toast and leaves the typed text
 * in place so the user can send it again.
 */
package com.ralladex.wifi.universal.activity;

import com.ralladex.wifi.http.callback.HttpCallback;
import com.ralladex.wifi.universal.model.ConnectParams;
import com.ralladex.wifi.universal.util.Logger;
import com.ralladex.wifi.universal.util.Notifier;

/**
 * The outcome of sending one message; either way the send button works again.
 */
class FeedBackResponseCallback implements HttpCallback {
	final FeedBackActivity activity;
	private final String message;

	FeedBackResponseCallback(FeedBackActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void onStart(int id) {
	}

	@Override
	public void onSuccess(int id, ConnectParams connectParams, Object result) {
		Logger.log("TAG", "反馈已发送: " + message);
		activity.messageInput.setText("");
		// The post's answer is already the device's whole thread, so the list is replaced without
		// a further fetch. Unlike the fetch, this body is not stored in the preferences.
		FeedBackListCallback.showThread(activity, (String) result);
		activity.sendButton.setClickable(true);
	}

	@Override
	public void onFailure(int id, ConnectParams connectParams, Object result) {
		Notifier.showToast(activity.getApplicationContext(), "发送失败，请稍后重试", false);
		activity.sendButton.setClickable(true);
	}
}
