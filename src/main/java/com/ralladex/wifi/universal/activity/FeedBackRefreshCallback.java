package com.ralladex.wifi.universal.activity;

import com.ralladex.wifi.universal.view.ScollListView;

/**
 * A pull-down on the feedback list fetches the thread again.
 */
class FeedBackRefreshCallback implements ScollListView.OnRefreshListener {
	final FeedBackActivity activity;

	FeedBackRefreshCallback(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadNotices();
	}
}
