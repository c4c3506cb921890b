package com.ralladex.wifi.universal.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.ralladex.wifi.universal.view.LoadingDialog;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Toasts, dialogs, sharing and the checks that the screens share.
 */
public final class Notifier {

	/**
	 * The page that the network test asks for.
	 */
	static final String PROBE_URL = "http://ip.qq.com/";

	/**
	 * True only the first time each screen (the context's class) asks after installation; the
	 * answers are kept in preferences.
	 */
	public static boolean isFirstRun(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("app", Context.MODE_PRIVATE);
		String key = "first_run_" + context.getClass().getName();
		boolean first = prefs.getBoolean(key, true);
		if (first) {
			prefs.edit().putBoolean(key, false).commit();
		}
		return first;
	}

	public static void showToast(Context context, String text, boolean longTime) {
		Toast.makeText(context, text, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/**
	 * Asks before leaving; OK finishes the activity.
	 */
	public static void confirmExit(final Activity activity) {
		new AlertDialog.Builder(activity).setTitle("提示").setMessage("确定要退出吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				}).setNegativeButton("取消", null).show();
	}

	/**
	 * A send intent with the subject and text, through a chooser with the title. No caller passes
	 * an image, so imagePath is not attached.
	 */
	public static void share(Context context, String title, String subject, String text, String imagePath) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		Intent chooser = Intent.createChooser(intent, title);
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}

	public static LoadingDialog showLoadingDialog(String text, Activity activity) {
		LoadingDialog dialog = new LoadingDialog(activity, text);
		dialog.show();
		return dialog;
	}

	/**
	 * Blocking: true when the probe page answers within 5 seconds.
	 */
	public static boolean isNetworkAvailable() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(PROBE_URL).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			int code = conn.getResponseCode();
			conn.disconnect();
			return code == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			return false;
		}
	}
}
