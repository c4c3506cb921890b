/*
 * Closes the activity passed to the constructor when the view is clicked; the clicked view itself
 * is not used.
 */
package com.ralladex.wifi.test.speed;

import android.view.View;

/**
 * @ClassName: FinishClickListener
 * @Description: 结束测试
 * 
 */
class FinishClickListener implements View.OnClickListener {
	final WifiTestActivity activity;

	FinishClickListener(WifiTestActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
