/*
 * Static helpers that read device and app fields for the server's reports, fresh from the platform
 * on every call. The only stored state is the id that getOpenUdid keeps in the "device"
 * preferences. Calls to system services are wrapped in try/catch, so a refusal such as a missing
 * permission yields a fallback instead of an exception.
 */
package com.ralladex.wifi.universal.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.UUID;

/**
 * The device's and the app's fields that the app reports. Each gives "" (or 0) where the platform
 * refuses it.
 */
public final class AppInfo {

	public static boolean isEmpty(String str) {
		// Whitespace-only text counts as empty, e.g. "  " gives true.
		return str == null || str.trim().length() == 0;
	}

	/**
	 * A value of the application's meta-data in the manifest, e.g. CPID.
	 */
	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares none. Any value type is turned into
			// text, so a number comes back as, e.g., "123".
			Object value = info.metaData == null ? null : info.metaData.get(key);
			return value == null ? "" : value.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public static int getOsApi() {
		return Build.VERSION.SDK_INT;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getUdid(Context context) {
		// Reading ANDROID_ID needs no permission; a null from the platform becomes "".
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/**
	 * An id made once for this installation and kept in its preferences.
	 */
	public static String getOpenUdid(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
		String id = prefs.getString("openudid", "");
		// An empty stored value means no id exists yet. A new random UUID is then made and saved,
		// so later calls return the same text until the app's data is cleared.
		if (id.length() == 0) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("openudid", id).commit();
		}
		return id;
	}

	public static String getMac(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			return "";
		}
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String getImei(Context context) {
		try {
			// getDeviceId throws a SecurityException when the phone-state permission is missing,
			// and the catch turns that into "".
			String imei = telephony(context).getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getImsi(Context context) {
		try {
			String imsi = telephony(context).getSubscriberId();
			return imsi == null ? "" : imsi;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getCarrier(Context context) {
		try {
			String name = telephony(context).getNetworkOperatorName();
			return name == null ? "" : name;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Width x height in pixels, e.g. 1080x1920.
	 */
	public static String getResolution(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Uses the current display metrics, so on a turned screen the two numbers come out in
		// swapped order.
		return metrics.widthPixels + "x" + metrics.heightPixels;
	}

	public static String getDisplayDensity(Context context) {
		// densityDpi as text, e.g. "480".
		return String.valueOf(context.getResources().getDisplayMetrics().densityDpi);
	}

	public static String getChannel(Context context) {
		// Reads the manifest meta-data key CHANNEL; gives "" when it is absent.
		return getMetaData(context, "CHANNEL");
	}

	public static String getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public static int getVersionCode(Context context) {
		try {
			// Gives 0 when the package info can't be read; UpdateChecker compares this value with
			// the server's versionCode.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * The type of the active network, e.g. WIFI or MOBILE.
	 */
	public static String getNetworkType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Gives "" when there is no connectivity service or no active network; otherwise the
		// type's name, e.g. "WIFI".
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info == null ? "" : info.getTypeName();
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}
}
