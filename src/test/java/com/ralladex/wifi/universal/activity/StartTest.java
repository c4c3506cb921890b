package com.ralladex.wifi.universal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralladex.wifi.recommend.DiscoverActivity;
import com.ralladex.wifi.recommend.MainTabActivity;
import com.ralladex.wifi.recommend.MeActivity;
import com.ralladex.wifi.universal.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * The next activity that the given one starts within a few seconds, or null.
	 */
	static Intent nextStarted(Activity activity, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(50);
		}
		return null;
	}

	static int dotRes(LinearLayout dots, int i) {
		return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void firstRunShowsGuideThenTabs() throws Exception {
		EnterActivity enter = Robolectric.buildActivity(EnterActivity.class).setup().get();
		Intent next = nextStarted(enter, 4000);
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(enter.isFinishing());

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_pageView);
		LinearLayout dots = (LinearLayout) guide.findViewById(R.id.dot_layout);
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(4, dots.getChildCount());
		assertEquals(R.drawable.banner_perss, dotRes(dots, 0));
		pager.setCurrentItem(2);
		assertEquals(R.drawable.banner_normal, dotRes(dots, 0));
		assertEquals(R.drawable.banner_perss, dotRes(dots, 2));

		guide.findViewById(R.id.click_enter).performClick();
		Intent tabs = shadowOf(guide).getNextStartedActivity();
		assertEquals(MainTabActivity.class.getName(), tabs.getComponent().getClassName());
		assertTrue(guide.isFinishing());
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, tabs).setup().get();
		ShadowTabHost tabHost = shadowOf(main.getTabHost());
		assertEquals("WiFi", main.getTabHost().getCurrentTabTag());
		assertEquals(MainActivity.class.getName(),
				shadowOf(tabHost.getSpecByTag("WiFi")).getContentAsIntent().getComponent().getClassName());
		assertEquals(DiscoverActivity.class.getName(),
				shadowOf(tabHost.getSpecByTag("发现")).getContentAsIntent().getComponent().getClassName());
		assertEquals(MeActivity.class.getName(),
				shadowOf(tabHost.getSpecByTag("我的")).getContentAsIntent().getComponent().getClassName());
	}

	@Test
	public void laterRunOpensTabs() throws Exception {
		Robolectric.buildActivity(EnterActivity.class).create();
		EnterActivity enter = Robolectric.buildActivity(EnterActivity.class).setup().get();
		Intent next = nextStarted(enter, 4000);
		assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void reopenedGuideOnlyCloses() {
		Robolectric.buildActivity(GuideActivity.class).setup();
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(R.id.introduction).performClick();
		Intent intent = shadowOf(about).getNextStartedActivity();
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
		guide.findViewById(R.id.click_enter).performClick();
		assertNull(shadowOf(guide).getNextStartedActivity());
		assertTrue(guide.isFinishing());
	}

	@Test
	public void pauseStopsTheSplashAndResumeStartsIt() throws Exception {
		ActivityController<EnterActivity> controller = Robolectric.buildActivity(EnterActivity.class).setup();
		controller.pause();
		assertNull(nextStarted(controller.get(), 2500));
		assertFalse(controller.get().isFinishing());
		controller.resume();
		assertEquals(GuideActivity.class.getName(), nextStarted(controller.get(), 4000).getComponent().getClassName());
	}

	@Test
	public void backOnTabsAsksBeforeLeaving() {
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(main.isFinishing());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}
}
