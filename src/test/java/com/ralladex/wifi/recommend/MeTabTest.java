/*
 * Robolectric tests of the "me" tab and the screens it opens: feedback, about, help and FAQ pages,
 * invites, the router guide and the in-app web page. Each test clicks real views and checks the
 * intent started, the toast, the clipboard or view state. None needs the HTTP server.
 */
package com.ralladex.wifi.recommend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralladex.wifi.universal.R;
import com.ralladex.wifi.universal.activity.AboutActivity;
import com.ralladex.wifi.universal.activity.CheckSetActivity;
import com.ralladex.wifi.universal.activity.FeedBackActivity;
import com.ralladex.wifi.universal.activity.WebActivity;
import com.ralladex.wifi.universal.activity.WiFiSetProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

	/**
	 * Clicks the view and returns the next started intent, or null if none was started; each call
	 * takes one intent off the shadow's queue, so assertions must follow the taps in order.
	 */
	static Intent tap(android.app.Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void eachItemOpensItsScreen() {
		MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
		assertEquals(FeedBackActivity.class.getName(), tap(me, R.id.feedback).getComponent().getClassName());
		assertEquals(AboutActivity.class.getName(), tap(me, R.id.about).getComponent().getClassName());
		Intent help = tap(me, R.id.help);
		assertEquals(WebActivity.class.getName(), help.getComponent().getClassName());
		// Help opens the shared web screen with a "title" extra; the common questions item uses
		// the same screen and passes its page in "url".
		assertEquals("使用帮助", help.getStringExtra("title"));
		assertEquals("http://www.portal.example/faq/index.html", tap(me, R.id.common_question).getStringExtra("url"));
		// Inviting friends goes through a share chooser, as Notifier.share builds one.
		assertEquals(Intent.ACTION_CHOOSER, tap(me, R.id.invite_friends).getAction());
		me.findViewById(R.id.support).performClick();
		// Robolectric's package manager resolves no app market, so support is expected to show
		// this toast instead of starting an activity.
		assertEquals("手机内没有安装应用市场", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void contactLinesAreCopied() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// The version line joins the app name and its version name.
		assertEquals("WIFI万能通 1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
		ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
		int[] lines = { R.id.qqNum, R.id.contact, R.id.weChat };
		String[] toasts = { "已复制Q群号码", "已复制联系方式", "已复制微信公众号" };
		for (int i = 0; i < lines.length; i++) {
			TextView line = (TextView) about.findViewById(lines[i]);
			line.performClick();
			// Each line copies its own shown text to the clipboard and shows its own toast; the
			// two arrays pair by index.
			assertEquals(line.getText().toString(), clipboard.getText().toString());
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void vendorGuideShowsItsSteps() {
		CheckSetActivity checkSet = Robolectric.buildActivity(CheckSetActivity.class).setup().get();
		ListView vendors = (ListView) checkSet.findViewById(R.id.set_list);
		assertEquals(7, vendors.getAdapter().getCount());
		// Tapping position 3 of the 7 rows is expected to pass type 0, so a row's position and its
		// guide type differ.
		vendors.performItemClick(null, 3, 3);
		Intent intent = shadowOf(checkSet).getNextStartedActivity();
		assertEquals(0, intent.getIntExtra("type", -1));

		// The started intent goes straight into the step screen, as the system would deliver it.
		WiFiSetProcess process = Robolectric.buildActivity(WiFiSetProcess.class, intent).setup().get();
		ListView steps = (ListView) process.findViewById(R.id.check_setting_detail_lv);
		assertEquals(6, steps.getAdapter().getCount());
		FrameLayout parent = new FrameLayout(process);
		// The fifth step (index 4) shows the settings image; the sixth and last shows its number
		// "6" and hides that image.
		assertEquals(View.VISIBLE, steps.getAdapter().getView(4, null, parent).findViewById(R.id.check_setting_detail_set_iv).getVisibility());
		View last = steps.getAdapter().getView(5, null, parent);
		assertEquals("6", ((TextView) last.findViewById(R.id.check_setting_detail_tv)).getText().toString());
		assertEquals(View.GONE, last.findViewById(R.id.check_setting_detail_set_iv).getVisibility());
		// The back bar is expected to finish the screen.
		process.findViewById(R.id.back_layout).performClick();
		assertEquals(true, process.isFinishing());
	}

	@Test
	public void webPageShowsTitleAndProgress() {
		Intent intent = new Intent().putExtra("title", "常见问题").putExtra("url", "http://www.portal.example/faq/index.html");
		WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		assertEquals("常见问题", ((TextView) web.findViewById(R.id.title)).getText().toString());
		android.webkit.WebView page = (android.webkit.WebView) web.findViewById(R.id.content);
		assertEquals("http://www.portal.example/faq/index.html", shadowOf(page).getLastLoadedUrl());
		ProgressBar bar = (ProgressBar) web.findViewById(R.id.progress_bar);
		// Progress below 100 sets the bar and keeps it shown; 100 hides it.
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
		assertEquals(40, bar.getProgress());
		assertEquals(View.VISIBLE, bar.getVisibility());
		shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
		assertEquals(View.GONE, bar.getVisibility());
	}
}
