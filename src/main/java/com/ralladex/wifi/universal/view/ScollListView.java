/*
 * A ListView that turns a downward drag, started while its first row is visible, into a single
 * refresh callback. init must run before any pull that can refresh, because both the pull and
 * onRefreshComplete write to the header it adds. The owner calls onRefreshComplete when its
 * refresh ends, so that a later pull can fire again.
 */
package com.ralladex.wifi.universal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView whose pull-down at the top asks its listener to refresh.
 */
public class ScollListView extends ListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	/**
	 * How far, in pixels, the list must be pulled down to refresh.
	 */
	private static final int PULL_DISTANCE = 80;

	private OnRefreshListener refreshListener;
	private TextView header;
	/**
	 * -1 means no pull has started; any other value is the y of a press made at the top.
	 */
	private float downY = -1;
	private boolean refreshing;

	public ScollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init() {
		header = new TextView(getContext());
		header.setPadding(0, 12, 0, 12);
		header.setGravity(android.view.Gravity.CENTER);
		header.setText("下拉刷新");
		addHeaderView(header, null, false);
	}

	public void setonRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
		header.setText("下拉刷新");
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A press counts as the start of a pull only while position 0 (the header, once
				// init has run) is on screen.
				downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_UP:
				// Example: a press at y=10 and a release at y=300 give 290 > 80, so it refreshes;
				// the refreshing flag blocks a second call until onRefreshComplete clears it.
				if (downY >= 0 && ev.getY() - downY > PULL_DISTANCE && !refreshing && refreshListener != null) {
					refreshing = true;
					header.setText("正在刷新...");
					refreshListener.onRefresh();
				}
				downY = -1;
				break;
		}
		return super.onTouchEvent(ev);
	}
}
