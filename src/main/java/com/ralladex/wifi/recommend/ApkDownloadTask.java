/*
 * Carries one download request from DisErActivity.beginDown onto the main-thread Handler. It
 * writes the request into the activity's shared DownName, ApkUrl and PushID fields, then checks
 * the URL and external storage. Only when both checks pass does it start com.appx.a.a.a_2 with
 * those values.
 */
package com.ralladex.wifi.recommend;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.ralladex.wifi.universal.util.Notifier;

class ApkDownloadTask implements Runnable {
	private final String downName;
	private final String apkUrl;
	private final String pushIdText;

	ApkDownloadTask(DisErActivity activity, String downName, String apkUrl,
			String pushIdText) {
		this.activity = activity;
		this.downName = downName;
		this.apkUrl = apkUrl;
		this.pushIdText = pushIdText;
	}

	final DisErActivity activity;

	@Override
	public void run() {
		// These fields are written before the checks, so a request that is rejected still replaces
		// the previous values.
		activity.DownName = downName;
		activity.ApkUrl = apkUrl;
		// pushIdText must be a decimal integer string, or parseInt throws; DetailWebViewClient
		// passes a random number from 0 to 9999.
		activity.PushID = Integer.parseInt(pushIdText);
		Log.d("TAG", "------- PushID =" + activity.PushID);
		Log.d("TAG", "------- ApkUrl =" + activity.ApkUrl);
		if (TextUtils.isEmpty(activity.ApkUrl)) {
			Notifier.showToast(activity.mContext,
					"下载地址无效", false);
			return;
		}

		// Unless external storage reports MEDIA_MOUNTED, the user sees "no SD card, cannot
		// download" and nothing starts.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Notifier.showToast(activity.mContext,
					"无SD卡,无法下载", false);
			return;
		}

		new com.appx.a.a.a_2(activity.mContext, activity.ApkUrl,
				activity.DownName, activity.PushID).start();
	}
}
