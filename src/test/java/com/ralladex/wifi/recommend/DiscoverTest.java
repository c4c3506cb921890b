/*
 * Robolectric tests of the portal list screen and its detail screen. They drive the WebView
 * clients through shadows and load no real pages. They check where links go, recovery after a load
 * error, the encrypted device data handed to page script, APK download and install, and push
 * notifications. Only the download test starts the HTTP server through StubServers.
 */
package com.ralladex.wifi.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import com.ralladex.wifi.Await;
import com.ralladex.wifi.StubServers;
import com.ralladex.wifi.universal.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

	/**
	 * Builds a detail screen the way the list screen starts one, with the address in the "LoadUrl"
	 * extra.
	 */
	static DisErActivity detail(String url) {
		Intent intent = new Intent().putExtra("LoadUrl", url);
		return Robolectric.buildActivity(DisErActivity.class, intent).setup().get();
	}

	@Test
	public void linkOpensItsDetailPage() {
		DiscoverActivity discover = Robolectric.buildActivity(DiscoverActivity.class).setup().get();
		// setup runs onCreate, so the list page is expected to be requested straight away.
		assertEquals("http://app.portal.example:8080/portal/list", shadowOf(discover.wView).getLastLoadedUrl());
		String link = "http://app.portal.example:8080/portal/item/7";
		// Calls the client's override hook directly, as WebView would for a tapped link; a portal
		// link is expected to start a detail screen rather than load in place.
		shadowOf(discover.wView).getWebViewClient().shouldOverrideUrlLoading(discover.wView, link);
		Intent next = shadowOf(discover).getNextStartedActivity();
		assertEquals(DisErActivity.class.getName(), next.getComponent().getClassName());
		// Passes the started intent's extra into a new detail screen to check that the address
		// reaches its WebView unchanged.
		assertEquals(link, shadowOf(detail(next.getStringExtra("LoadUrl")).wView).getLastLoadedUrl());
	}

	@Test
	public void linksOffThePortalOpenInTheBrowser() {
		DiscoverActivity discover = Robolectric.buildActivity(DiscoverActivity.class).setup().get();
		String outside = "http://ads.other.example/win.html";
		shadowOf(discover.wView).getWebViewClient().shouldOverrideUrlLoading(discover.wView, outside);
		Intent browser = shadowOf(discover).getNextStartedActivity();
		// A host outside the portal is expected to go to an ACTION_VIEW intent for the browser.
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(outside, browser.getDataString());

		DisErActivity detail = detail("http://app.portal.example:8080/portal/item/7");
		WebView page = detail.wView;
		// Inside a detail screen, portal links load in the same WebView.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://app.portal.example:8080/portal/item/8");
		assertEquals("http://app.portal.example:8080/portal/item/8", shadowOf(page).getLastLoadedUrl());
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, outside);
		// The outside link leaves the last loaded address at item 8 and starts a browser intent
		// instead.
		assertEquals("http://app.portal.example:8080/portal/item/8", shadowOf(page).getLastLoadedUrl());
		assertEquals(outside, shadowOf(detail).getNextStartedActivity().getDataString());
	}

	static void failThenReload(Activity activity, WebView page) {
		// Reports a failure of the current address so the error layout shows; -2 is
		// WebViewClient.ERROR_HOST_LOOKUP.
		shadowOf(page).getWebViewClient().onReceivedError(page, -2, "offline", shadowOf(page).getLastLoadedUrl());
		activity.findViewById(R.id.network_error_reload_btn).performClick();
		// Progress 100 ends the reload here; the error layout is then expected gone and the page
		// visible again.
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
		assertEquals(View.GONE, activity.findViewById(R.id.network_error_rl).getVisibility());
		assertEquals(View.VISIBLE, page.getVisibility());
	}

	@Test
	public void reloadAfterAnErrorShowsThePage() {
		DiscoverActivity discover = Robolectric.buildActivity(DiscoverActivity.class).setup().get();
		failThenReload(discover, discover.wView);
		DisErActivity detail = detail("http://app.portal.example:8080/portal/item/7");
		failThenReload(detail, detail.wView);
	}

	@Test
	public void pageReadsTheSignedDevice() throws Exception {
		DiscoverActivity discover = Robolectric.buildActivity(DiscoverActivity.class).setup().get();
		// The argument names the page's JavaScript callback; idling the main looper lets any
		// posted evaluation run before it is read.
		discover.getDevice("onDevice");
		shadowOf(Looper.getMainLooper()).idle();
		String script = shadowOf(discover.wView).getLastEvaluatedJavascript();
		assertTrue(script, script.startsWith("javascript:onDevice(\""));
		// Example: for javascript:onDevice("abc%2B") the text from after the first quote up to the
		// last two characters, the closing quote and bracket, is abc%2B, which URL-decodes to
		// abc+, the Base64 of the cipher text.
		String payload = URLDecoder.decode(script.substring(script.indexOf('"') + 1, script.length() - 2), "UTF-8");
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// The same AES/ECB/PKCS5Padding scheme as RequestSigner.sign, so this key must match the
		// one the app encrypts with.
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("PLACEHOLDER_KEY_".getBytes("UTF-8"), "AES"));
		JSONObject device = new JSONObject(new String(cipher.doFinal(Base64.decode(payload, Base64.DEFAULT)), "UTF-8"));
		assertEquals("Android", device.getString("os"));
		assertEquals(35, device.getInt("os_api"));
	}

	@Test
	public void apkLinkDownloadsAndInstalls() throws Exception {
		StubServers.start();
		final DisErActivity activity = detail("http://app.portal.example:8080/portal/item/7");
		// These arguments are expected to be refused with the invalid-address toast before any
		// download starts.
		activity.beginDown("1", "", "tool", "");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("下载地址无效", ShadowToast.getTextOfLatestToast());

		// Without a mounted external storage state the download is not expected to proceed.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		WebView page = activity.wView;
		// A link to an .apk file is expected to start a download instead of navigating.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://dd.myapp.com/files/wifi_tool.apk");
		final Intent[] install = new Intent[1];
		// The download runs off the main thread; Await keeps idling the main looper until the
		// install intent is started, and the one-element array carries it out of the lambda.
		Await.until(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "tool.apk");
		assertEquals(apk.getPath(), install[0].getData().getPath());
		// The saved file must hold the full 4 MiB body the server sends for this address.
		assertEquals(4 * 1024 * 1024, apk.length());
	}

	@Test
	public void pushNotificationIsPostedAndRemoved() {
		DisErActivity activity = detail("http://app.portal.example:8080/portal/item/7");
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// Both numeric arguments are 9, and the notification is looked up and then removed under
		// id 9, leaving none.
		activity.startPushAD("新应用", "点击查看", 9, 9);
		assertEquals("新应用", shadowOf(shadowOf(manager).getNotification(9)).getContentTitle().toString());
		activity.deletePushAD(9);
		assertEquals(0, shadowOf(manager).size());
	}
}
