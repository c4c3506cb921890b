/*
 * A modal progress dialog whose spinner and caption sit side by side in a layout built in code,
 * with no layout resource; Notifier.showLoadingDialog builds and shows one.
 */
package com.ralladex.wifi.universal.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a line of text, shown while a check runs.
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, String text) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setPadding(24, 24, 24, 24);
		layout.addView(new ProgressBar(context));
		TextView textView = new TextView(context);
		textView.setText(text);
		textView.setPadding(16, 0, 0, 0);
		layout.addView(textView);
		setContentView(layout);
		// Back presses and outside touches cannot close it, so whatever shows it must dismiss it
		// when the work ends.
		setCancelable(false);
	}
}
