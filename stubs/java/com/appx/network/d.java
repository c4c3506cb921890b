package com.appx.network;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the download SDK's file downloader (not available here): a plain HTTP download of
 * url into file. The SDK's thread count is taken and not used; one connection does the work.
 */
public class d {
	private final String url;
	private final File file;

	public d(Context context, String url, File file, int threads) {
		this.url = url;
		this.file = file;
	}

	/**
	 * The file's size as the server gives it, or -1.
	 */
	public int a() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("HEAD");
			int size = conn.getContentLength();
			conn.disconnect();
			return size;
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Downloads the file, telling the listener the bytes received after each block.
	 */
	public void a(b_2 listener) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(20000);
		conn.setReadTimeout(20000);
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new Exception("HTTP " + conn.getResponseCode());
		}
		file.getParentFile().mkdirs();
		InputStream in = conn.getInputStream();
		FileOutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int size = 0;
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				size += n;
				if (listener != null) {
					listener.a(size, file.getPath());
				}
			}
		} finally {
			out.close();
			in.close();
		}
	}
}
