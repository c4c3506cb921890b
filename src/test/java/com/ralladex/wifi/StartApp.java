package com.ralladex.wifi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.ralladex.wifi.universal.R;
import com.ralladex.wifi.universal.activity.EnterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a phone would and prints each screen that it reaches with its texts. Not part
 * of the plain test run: README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		StubServers.start();
		Activity screen = show(Robolectric.buildActivity(EnterActivity.class).setup().get());
		// The splash opens its next screen by itself after a moment.
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(screen).getNextStartedActivity();
		}
		screen = launch(next);
		View enter = screen.findViewById(R.id.click_enter);
		if (enter != null) {
			System.out.println("-- tapping: " + ((TextView) enter).getText());
			enter.performClick();
			screen = launch(shadowOf(screen).getNextStartedActivity());
		}
		// A TabActivity can't embed its tabs here: start the current tab's activity from its intent.
		TabHost tabs = ((android.app.TabActivity) screen).getTabHost();
		String current = tabs.getCurrentTabTag();
		for (int i = 0; i < 3; i++) {
			tabs.setCurrentTab(i);
			print(shadowOf(shadowOf(tabs).getCurrentTabSpec()).getIndicatorAsView());
		}
		tabs.setCurrentTabByTag(current);
		Intent tab = shadowOf(shadowOf(tabs).getSpecByTag(tabs.getCurrentTabTag())).getContentAsIntent();
		System.out.println("-- tab: " + tabs.getCurrentTabTag());
		launch(tab);
	}

	/**
	 * Starts the activity that the intent names, as the phone would.
	 */
	static Activity launch(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return show(Robolectric.buildActivity(type, intent).setup().get());
	}

	static Activity show(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView());
		return activity;
	}

	static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
