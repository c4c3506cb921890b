/*
 * Robolectric tests of the Wi-Fi details screen and the speed test screen, with the HTTP server
 * started before each test. The details screen is built from a shadow WifiInfo and an optional
 * password in its intent. The tests check the texts derived from them, the outside address and
 * carrier lookup, the network check, sharing, and a speed test that runs to its end, is stopped
 * early, or reads a body of unknown length.
 */
package com.ralladex.wifi.test.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralladex.wifi.Await;
import com.ralladex.wifi.StubServers;
import com.ralladex.wifi.universal.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

@RunWith(RobolectricTestRunner.class)
public class DetailsAndSpeedTest {

	@Before
	public void setUp() throws Exception {
		// start is a no-op while the server runs; a test that stops it gets it back at the next
		// setUp.
		StubServers.start();
	}

	/**
	 * A null password stands for an open network; a non-null one turns the share button into a
	 * password viewer.
	 */
	static TestMainActivity details(String password) throws Exception {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("Home");
		shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
		shadowOf(info).setLinkSpeed(72);
		shadowOf(info).setRssi(-40);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestMainActivity.class)
				.putExtra("wifi_info", info).putExtra("psw", password);
		return Robolectric.buildActivity(TestMainActivity.class, intent).setup().get();
	}

	static String text(android.view.View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void detailsAndOutsideAddress() throws Exception {
		final TestMainActivity activity = details(null);
		assertEquals("Home", text(activity.getWindow().getDecorView(), R.id.wifi_name));
		assertEquals("192.168.1.23", text(activity.getWindow().getDecorView(), R.id.wifi_nei_ip));
		// The link speed of 72 is shown with an Mbps suffix; an rssi of -40 is expected to pick
		// the img_sign_4 picture.
		assertEquals("72Mbps", text(activity.getWindow().getDecorView(), R.id.wifi_speed));
		assertEquals(R.drawable.img_sign_4,
				shadowOf(activity.findViewById(R.id.signal).getBackground()).getCreatedFromResId());
		// The outside address arrives from a background lookup; Await idles the main looper until
		// the text shows it.
		Await.until(() -> activity.ipText.getText().toString().equals("127.0.0.1"));
		assertEquals("本机回环", activity.operatorText.getText().toString());

		// A carrier line without the colon, or with nothing after it, shows blank.
		for (String carrier : new String[] { "本机回环", "运营商：" }) {
			// Message 2 redraws the carrier view from carrierName, so setting the field and
			// resending it tests the parsing without a new lookup.
			activity.carrierName = carrier;
			activity.uiHandler.sendEmptyMessage(2);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("", activity.operatorText.getText().toString());
		}
	}

	@Test
	public void networkTestWithAndWithoutTheInternet() throws Exception {
		TestMainActivity activity = details(null);
		activity.findViewById(R.id.wifi_test_network_btn).performClick();
		// The dialog is up as soon as the click returns, before the background check answers.
		assertTrue(activity.progressDialog.isShowing());
		// With the server up the check succeeds, and the dialog is dismissed before the result
		// toast is read.
		Await.until(() -> "你的网络可以正常使用!".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(activity.progressDialog.isShowing());

		// Stopping the server makes the same check end with the no-internet toast.
		StubServers.stop();
		activity.findViewById(R.id.wifi_test_network_btn).performClick();
		Await.until(() -> "此WIFI无法上网，请检查你的网络连接!".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void shareTheAppOrThePassword() throws Exception {
		TestMainActivity open = details(null);
		open.findViewById(R.id.wifi_share).performClick();
		Intent chooser = shadowOf(open).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the send intent in EXTRA_INTENT, as Notifier.share builds it.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("我正在用WIFI万能通"));

		TestMainActivity secured = details("secret88");
		assertEquals("查看密码", text(secured.getWindow().getDecorView(), R.id.wifi_share));
		secured.findViewById(R.id.wifi_share).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The popup title is "热点：" + SSID + "密码", so "Home" gives "热点：Home密码".
		assertEquals("热点：Home密码", text(popup.getContentView(), R.id.wifi_name));
		assertEquals("secret88", text(popup.getContentView(), R.id.wifi_password));
	}

	@Test
	public void speedTestRunsToItsEndAndStops() throws Exception {
		final WifiTestActivity activity = Robolectric.buildActivity(WifiTestActivity.class).setup().get();
		activity.findViewById(R.id.begin_test).performClick();
		// The run is over once the average label gets its prefix. Only its digits are parsed, so
		// "均度:1.5M" would give 15, and the check is just that the number is above zero.
		Await.until(() -> activity.averageText.getText().toString().startsWith("均度:"));
		String average = activity.averageText.getText().toString();
		assertTrue(average, Long.parseLong(average.replaceAll("[^0-9]", "")) > 0);
		assertFalse(activity.testing);

		// A second run, stopped after its first reading, averages that reading alone.
		activity.findViewById(R.id.begin_test).performClick();
		// Mid-run the label shows one reading without the prefix, so waiting for that proves the
		// first reading has arrived.
		Await.until(() -> !activity.averageText.getText().toString().startsWith("均度:"));
		String reading = activity.averageText.getText().toString();
		// Stopping clears testing at once; the bar reset and the toast follow on the main thread.
		activity.findViewById(R.id.over_test).performClick();
		assertFalse(activity.testing);
		Await.until(() -> activity.progressBar.getProgress() == 0);
		assertEquals("测试结束...", ShadowToast.getTextOfLatestToast());
		// The average after stopping equals that single reading with the prefix.
		assertEquals("均度:" + reading, activity.averageText.getText().toString());
	}

	@Test
	public void speedTestMeasuresADownloadOfNoDeclaredLength() throws Exception {
		final WifiTestActivity activity = Robolectric.buildActivity(WifiTestActivity.class).setup().get();
		// With "?chunked" the server is expected to send no Content-Length, so the speed must be
		// measured without a known total.
		activity.downloadUrl = "http://dd.myapp.com/speed.apk?chunked";
		activity.findViewById(R.id.begin_test).performClick();
		Await.until(() -> activity.averageText.getText().toString().startsWith("均度:"));
		String average = activity.averageText.getText().toString();
		assertTrue(average, Long.parseLong(average.replaceAll("[^0-9]", "")) > 0);
	}
}
