package com.appx.a.a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.appx.network.d;

import java.io.File;

/**
 * Stand-in for the download SDK's APK download (not available here): downloads the APK into
 * external storage, then asks the system to install it.
 */
public class a_2 extends Thread {
	private final Context context;
	private final String url;
	private final String name;
	private final int pushId;

	public a_2(Context context, String url, String name, int pushId) {
		this.context = context;
		this.url = url;
		this.name = name;
		this.pushId = pushId;
	}

	@Override
	public void run() {
		try {
			File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
					name + ".apk");
			new d(context, url, file, 1).a(null);
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(install);
		} catch (Exception e) {
			Log.e("a_2", "download " + pushId + " failed: " + e.getMessage());
		}
	}
}
