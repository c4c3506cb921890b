/*
 * Robolectric tests of the jobs that talk to the app server: the feedback thread, the device
 * report sent from the tab screen and the update check. Tests also call the server directly, to
 * seed replies and update data or to read what the app sent. Stopping the server mid-test covers
 * the offline paths.
 */
package com.ralladex.wifi.universal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralladex.wifi.Await;
import com.ralladex.wifi.StubServers;
import com.ralladex.wifi.recommend.MainTabActivity;
import com.ralladex.wifi.universal.R;
import com.ralladex.wifi.universal.view.ScollListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
	String udid;

	@Before
	public void setUp() throws Exception {
		StubServers.start();
		// nanoTime gives each test its own device id, so the server's lists for it start empty.
		udid = "device-" + System.nanoTime();
		// The app is expected to report this ANDROID_ID as the udid the server files records
		// under.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, udid);
	}

	static void send(FeedBackActivity activity, String text) {
		((EditText) activity.findViewById(R.id.et_sendmessage)).setText(text);
		activity.findViewById(R.id.btn_send).performClick();
	}

	/**
	 * A drag at x=10 from y=10 to y=300 moves 290 px, past ScollListView's 80 px threshold while
	 * the first row is visible, so one refresh fires; calling onTouchEvent directly skips touch
	 * dispatch.
	 */
	static void pullDown(ScollListView list) {
		long now = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 300, 0));
	}

	@Test
	public void feedbackThread() throws Exception {
		final FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		// Empty text is refused on the device with a toast and nothing reaches the server, as the
		// empty list shows.
		send(activity, "");
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		assertEquals("[]", StubServers.call("/feedback/list", "udid=" + udid));

		send(activity, "连不上网");
		// The adapter exists only after the server answers, hence the null check.
		Await.until(() -> activity.adapter != null && activity.adapter.getCount() == 1);
		// The input box is cleared after a successful send.
		assertEquals("", ((EditText) activity.findViewById(R.id.et_sendmessage)).getText().toString());
		send(activity, "第二条");
		Await.until(() -> activity.adapter.getCount() == 2);

		// reply=1 adds the message as the server's side of the thread, so the pull below fetches a
		// third entry.
		StubServers.call("/feedback", "udid=" + udid + "&reply=1&message=" + java.net.URLEncoder.encode("请看 http://www.portal.example/faq", "UTF-8"));
		pullDown(activity.refreshList);
		Await.until(() -> activity.adapter.getCount() == 3);
		// Index 0 is the first message sent; the device's own messages are aligned right and
		// replies left.
		TextView mine = (TextView) activity.adapter.getView(0, null, new FrameLayout(activity)).findViewById(R.id.tv_chatcontent);
		TextView reply = (TextView) activity.adapter.getView(2, null, new FrameLayout(activity)).findViewById(R.id.tv_chatcontent);
		assertEquals("连不上网", mine.getText().toString());
		assertTrue(((RelativeLayout.LayoutParams) mine.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_RIGHT] != 0);
		assertTrue(((RelativeLayout.LayoutParams) reply.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_LEFT] != 0);
		// Web addresses in a reply become clickable URLSpans.
		URLSpan[] links = ((Spanned) reply.getText()).getSpans(0, reply.length(), URLSpan.class);
		assertEquals("http://www.portal.example/faq", links[0].getURL());

		// The next start shows the thread kept in its preferences before any answer comes.
		StubServers.stop();
		FeedBackActivity next = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		assertEquals(3, next.adapter.getCount());
	}

	@Test
	public void tabsReportTheDevice() throws Exception {
		// Starting the tab screen alone is expected to send the device report; the test polls the
		// server's device list until this udid shows up.
		Robolectric.buildActivity(MainTabActivity.class).setup();
		Await.until(() -> StubServers.call("/device", null).contains(udid));
		String devices = StubServers.call("/device", null);
		assertTrue(devices.contains("\"package_name\":\"com.ralladex.wifi.universal\""));
		assertTrue(devices.contains("\"cpid\":\"wifi_universal\""));
	}

	/**
	 * Opens the about screen and taps the update check once.
	 */
	static AboutActivity checkUpdate() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(R.id.check_upate).performClick();
		return about;
	}

	@Test
	public void updateCheck() throws Exception {
		// Version code 2 (name 1.1) is expected to count as newer than the installed 1.0 build,
		// and code 1 (name 1.0) later not.
		StubServers.call("/update", "versionCode=2&versionName=1.1&url=http%3A%2F%2Fapp.portal.example%3A8080%2Fapp.apk");
		final AboutActivity about = checkUpdate();
		// A second tap while the first check runs is expected to show the in-progress toast
		// instead of starting another check.
		about.findViewById(R.id.check_upate).performClick();
		assertEquals("正在检查更新中", ShadowToast.getTextOfLatestToast());
		Await.until(() -> ShadowDialog.getLatestDialog() != null);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("1.1"));
		// Confirming is expected to open the update's url in a view intent.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent download = shadowOf(about).getNextStartedActivity();
		assertEquals("http://app.portal.example:8080/app.apk", download.getDataString());

		StubServers.call("/update", "versionCode=1&versionName=1.0&url=x");
		checkUpdate();
		Await.until(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

		// With the server gone the check ends with the failure toast.
		StubServers.stop();
		checkUpdate();
		Await.until(() -> "检查更新失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
	}
}
