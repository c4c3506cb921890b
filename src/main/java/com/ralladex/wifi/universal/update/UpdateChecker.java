/*
 * Sends an empty form to the server's /update path and reads the JSON answer on the UI thread. A
 * versionCode above the installed one opens a dialog whose download button opens the answer's url
 * in a viewer. finished is set on any outcome, so a caller can poll isFinished.
 */
package com.ralladex.wifi.universal.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ralladex.wifi.http.callback.HttpCallback;
import com.ralladex.wifi.sdk.net.HttpHelper;
import com.ralladex.wifi.universal.model.ConnectParams;
import com.ralladex.wifi.universal.util.AppInfo;
import com.ralladex.wifi.universal.util.Notifier;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Asks the server for the latest version and offers it when it is newer than the installed one.
 */
public class UpdateChecker implements HttpCallback {

	public static final int CHECK_UPDATE = 4;

	private final Context context;
	/**
	 * True when the user asked for the check: then "up to date" and failures are told too.
	 */
	private final boolean userAsked;
	/**
	 * Volatile because the callbacks set it on the UI thread while isFinished may be read from
	 * another thread.
	 */
	private volatile boolean finished;

	public UpdateChecker(Context context, boolean userAsked) {
		this.context = context;
		this.userAsked = userAsked;
	}

	public void execute() {
		HttpHelper.send(CHECK_UPDATE, "/update", new HashMap<String, String>(), this);
	}

	public boolean isFinished() {
		return finished;
	}

	@Override
	public void onStart(int id) {
	}

	@Override
	public void onSuccess(int id, ConnectParams connectParams, Object result) {
		finished = true;
		try {
			JSONObject latest = new JSONObject((String) result);
			// optInt gives 0 when versionCode is missing or not a number, so such an answer never
			// counts as newer. For example, 12 against an installed 11 offers the update.
			if (latest.optInt("versionCode") > AppInfo.getVersionCode(context)) {
				final String url = latest.getString("url");
				new AlertDialog.Builder(context).setTitle("发现新版本")
						.setMessage("最新版本：" + latest.optString("versionName"))
						.setPositiveButton("立即下载", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
							}
						}).setNegativeButton("以后再说", null).show();
			} else if (userAsked) {
				Notifier.showToast(context, "已是最新版本", false);
			}
		} catch (Exception e) {
			// Bad JSON or a missing url is handled as a failure, so a check the user asked for
			// still shows the failure toast.
			onFailure(id, connectParams, e.getMessage());
		}
	}

	@Override
	public void onFailure(int id, ConnectParams connectParams, Object result) {
		finished = true;
		if (userAsked) {
			Notifier.showToast(context, "检查更新失败，请稍后重试", false);
		}
	}
}
