package com.ralladex.wifi.universal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralladex.wifi.test.speed.TestMainActivity;
import com.ralladex.wifi.universal.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WifiTabTest {
	WifiManager wifi;
	ShadowWifiManager shadowWifi;

	@Before
	public void setUp() {
		wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		shadowWifi = shadowOf(wifi);
	}

	static ScanResult network(String ssid, String capabilities, int level) {
		ScanResult result = new ScanResult();
		result.SSID = ssid;
		result.BSSID = "00:11:22:33:44:" + ssid.length();
		result.capabilities = capabilities;
		result.level = level;
		result.frequency = 2437;
		return result;
	}

	/**
	 * Runs the UI thread until the status line says something other than the text given.
	 */
	static String waitForStatus(MainActivity activity, String from, long millis) throws InterruptedException {
		TextView status = (TextView) activity.findViewById(R.id.main_status);
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end && status.getText().toString().equals(from)) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return status.getText().toString();
	}

	MainActivity scanned(ScanResult... results) throws InterruptedException {
		shadowWifi.setScanResults(new ArrayList<ScanResult>(Arrays.asList(results)));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitForStatus(activity, "正在扫描WiFi...", 3000);
		return activity;
	}

	static int icon(ListView list, int position) {
		FrameLayout parent = new FrameLayout(list.getContext());
		ImageView logo = (ImageView) list.getAdapter().getView(position, null, parent).findViewById(R.id.wifi_logo);
		return shadowOf(logo.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void scanShowsEachNetworkWithItsIcon() throws Exception {
		WifiConfiguration saved = new WifiConfiguration();
		saved.SSID = "\"Office\"";
		wifi.addNetwork(saved);
		MainActivity activity = scanned(network("Home", "[WPA2-PSK-CCMP][ESS]", -40), network("Cafe", "", -90),
				network("Office", "[WPA2-PSK-CCMP][ESS]", -70));
		ListView list = (ListView) activity.findViewById(R.id.wifi_list);
		assertEquals(3, list.getAdapter().getCount());
		TextView ssid = (TextView) list.getAdapter().getView(1, null, new FrameLayout(activity)).findViewById(R.id.wifi_ssid);
		assertEquals("Cafe", ssid.getText().toString());
		// The shadow gives every network the top signal level: the rule picks key (saved, or no
		// password needed) or lock.
		assertEquals(R.drawable.ic_wifi_lock_signal_4, icon(list, 0));
		assertEquals(R.drawable.ic_wifi_key_signal_4, icon(list, 1));
		assertEquals(R.drawable.ic_wifi_key_signal_4, icon(list, 2));
	}

	@Test
	public void buttonTurnsWifiOnAndScans() throws Exception {
		wifi.setWifiEnabled(false);
		shadowWifi.setScanResults(new ArrayList<ScanResult>(Arrays.asList(network("Home", "", -50))));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("WiFi已关闭", ((TextView) activity.findViewById(R.id.main_status)).getText().toString());
		activity.findViewById(R.id.main_button).performClick();
		assertTrue(wifi.isWifiEnabled());
		assertEquals("找到1个WiFi", waitForStatus(activity, "WiFi已关闭", 8000));
	}

	@Test
	public void nothingFoundLeadsToTheLocationGuides() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The shadow announces no empty scan: the system's broadcast comes from here.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		TextView status = (TextView) activity.findViewById(R.id.main_status);
		assertTrue(status.getText().toString().startsWith("未找到WiFi"));
		status.performClick();
		assertEquals(CheckSetActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	void tap(MainActivity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.wifi_list);
		list.performItemClick(null, position, position);
	}

	void typePassword(String password) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		EditText input = findEditText(dialog.getWindow().getDecorView());
		input.setText(password);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static EditText findEditText(android.view.View view) {
		if (view instanceof EditText) {
			return (EditText) view;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				EditText found = findEditText(((android.view.ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void securedNetworkConnectsWithThePasswordTyped() throws Exception {
		MainActivity activity = scanned(network("Home", "[WPA2-PSK-CCMP][ESS]", -40));
		tap(activity, 0);
		typePassword("");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		assertTrue(wifi.getConfiguredNetworks().isEmpty());

		tap(activity, 0);
		typePassword("secret88");
		List<WifiConfiguration> configs = wifi.getConfiguredNetworks();
		assertEquals(1, configs.size());
		assertEquals("\"Home\"", configs.get(0).SSID);
		assertEquals("\"secret88\"", configs.get(0).preSharedKey);
		assertTrue(configs.get(0).allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));
		assertEquals(configs.get(0).networkId, (int) shadowWifi.getLastEnabledNetwork().first);

		// Once connected, the row opens the details with the connection and the password.
		android.net.wifi.WifiInfo connection = ShadowWifiInfo.newInstance();
		shadowOf(connection).setSSID("Home");
		shadowWifi.setConnectionInfo(connection);
		tap(activity, 0);
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(TestMainActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("secret88", details.getStringExtra("psw"));
		assertEquals(connection, details.getParcelableExtra("wifi_info"));
	}
}
