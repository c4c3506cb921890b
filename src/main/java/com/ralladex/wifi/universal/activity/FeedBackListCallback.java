/*
 * Handles the answer to the fetch of the feedback thread. On success it stores the raw body in the
 * activity's preferences under "result", rebuilds the list from that body and ends the
 * pull-to-refresh. On failure it only ends the refresh, and the list already shown stays as it
 * was.
 */
package com.ralladex.wifi.universal.activity;

import com.ralladex.wifi.http.callback.HttpCallback;
import com.ralladex.wifi.sdk.parser.FeedbackParser;
import com.ralladex.wifi.universal.adapter.ChatAdapter;
import com.ralladex.wifi.universal.model.ConnectParams;

/**
 * Keeps the fetched thread for the next start, shows it and ends the list's refresh.
 */
class FeedBackListCallback implements HttpCallback {
	final FeedBackActivity activity;

	FeedBackListCallback(FeedBackActivity activity) {
		this.activity = activity;
	}

	/**
	 * Shows the thread that the server answered with.
	 */
	static void showThread(FeedBackActivity activity, String body) {
		activity.results = FeedbackParser.parse(body);
		activity.adapter = new ChatAdapter(activity.context, activity.results);
		activity.refreshList.setAdapter(activity.adapter);
		// Selecting the position equal to the count scrolls to the end of the list, where the
		// newest message sits, because the parser keeps the server's order.
		activity.refreshList.setSelection(activity.adapter.getCount());
	}

	@Override
	public void onStart(int id) {
	}

	@Override
	public void onSuccess(int id, ConnectParams connectParams, Object result) {
		activity.prefsEditor.putString("result", (String) result).commit();
		showThread(activity, (String) result);
		activity.refreshList.onRefreshComplete();
	}

	@Override
	public void onFailure(int id, ConnectParams connectParams, Object result) {
		activity.refreshList.onRefreshComplete();
	}
}
