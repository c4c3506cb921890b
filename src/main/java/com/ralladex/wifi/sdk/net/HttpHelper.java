/*
 * Posts URL-encoded forms to one fixed server and passes each answer back through HttpCallback.
 * post and fetch build a feedback form from this device's Android id and pass it to send. send
 * stores the URL and form in a ConnectParams, calls onStart, and then runs request on a new
 * thread. It posts onSuccess or onFailure to the main looper. request does the blocking work: it
 * encodes and writes the form and reads the whole body as UTF-8.
 */
package com.ralladex.wifi.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralladex.wifi.http.callback.HttpCallback;
import com.ralladex.wifi.universal.model.ConnectParams;
import com.ralladex.wifi.universal.util.AppInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Requests to the app's server. Each runs on its own thread; onStart comes at once, the outcome
 * later on the UI thread.
 */
public final class HttpHelper {

	public static final String SERVER = "http://app.portal.example:8080";

	/**
	 * Ids that send passes back to the callback, so one callback can tell its requests apart;
	 * DeviceApi uses 3 and UpdateChecker uses 4.
	 */
	public static final int FEEDBACK_POST = 1;
	public static final int FEEDBACK_FETCH = 2;

	/**
	 * Sends one feedback message of this device; the answer is the device's whole thread.
	 * callbackOnUiThread is true at every call: the outcome always comes on the UI thread.
	 */
	public static void post(Context context, String cpid, String contact, String message,
			boolean callbackOnUiThread, HttpCallback callback) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("udid", AppInfo.getUdid(context));
		params.put("cpid", cpid);
		params.put("contact", contact);
		params.put("message", message);
		send(FEEDBACK_POST, "/feedback", params, callback);
	}

	/**
	 * Asks for this device's feedback thread.
	 */
	public static void fetch(Context context, boolean callbackOnUiThread, HttpCallback callback) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("udid", AppInfo.getUdid(context));
		send(FEEDBACK_FETCH, "/feedback/list", params, callback);
	}

	/**
	 * Posts params as a form to the server's path.
	 */
	public static void send(final int id, String path, Map<String, String> params, final HttpCallback callback) {
		final ConnectParams connectParams = new ConnectParams(SERVER + path, params);
		// Built on the main looper, so the outcome reaches the callback on the UI thread whichever
		// thread called send.
		final Handler ui = new Handler(Looper.getMainLooper());
		// Runs synchronously on the caller's thread, before the worker thread is started.
		callback.onStart(id);
		new Thread() {
			@Override
			public void run() {
				try {
					final String body = request(connectParams);
					ui.post(new Runnable() {
						public void run() {
							callback.onSuccess(id, connectParams, body);
						}
					});
				} catch (final Exception e) {
					ui.post(new Runnable() {
						public void run() {
							// String.valueOf turns a null message into the text "null", so
							// onFailure always receives a String.
							callback.onFailure(id, connectParams, String.valueOf(e.getMessage()));
						}
					});
				}
			}
		}.start();
	}

	static String request(ConnectParams connectParams) throws Exception {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> entry : connectParams.params.entrySet()) {
			// Puts an ampersand before every pair except the first, e.g. udid=a&cpid=b.
			if (form.length() > 0) {
				form.append('&');
			}
			// A null value is sent as the text "null" because String.valueOf is applied before
			// encoding.
			form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(connectParams.url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = conn.getOutputStream();
		out.write(form.toString().getBytes("UTF-8"));
		out.close();
		// Any status other than 200 becomes an exception whose message is, e.g., "HTTP 404"; send
		// reports it through onFailure.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new Exception("HTTP " + conn.getResponseCode());
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			body.write(buffer, 0, n);
		}
		in.close();
		return body.toString("UTF-8");
	}
}
