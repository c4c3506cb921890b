/*
 * Handles each click that AboutActivity registers and picks the action by view id: closing the
 * screen, opening the guide, starting an update check, or copying a label's text to the clipboard.
 * It reads and writes the activity's updateTask field, so this screen runs one check at a time.
 * Ids not listed match no case and do nothing.
 */
package com.ralladex.wifi.universal.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralladex.wifi.universal.R;
import com.ralladex.wifi.universal.update.UpdateChecker;

class AboutClickListener implements View.OnClickListener {
	final AboutActivity aboutActivity;

	AboutClickListener(AboutActivity aboutActivity) {
		this.aboutActivity = aboutActivity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.back_layout:
				aboutActivity.finish();
				break;
			case R.id.introduction:
				Intent intent = new Intent(aboutActivity.getApplicationContext(), GuideActivity.class);
				// With NO_HISTORY the guide leaves the back stack once the user navigates away
				// from it, and finishing this screen means back from the guide does not return
				// here.
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				aboutActivity.startActivity(intent);
				aboutActivity.finish();
				break;
			case R.id.check_upate:
				// A new check starts only when none exists yet or the previous one reports
				// finished; otherwise a toast says a check is already running.
				if (aboutActivity.updateTask == null || aboutActivity.updateTask.isFinished()) {
					try {
						aboutActivity.updateTask = new UpdateChecker(aboutActivity, true);
						aboutActivity.updateTask.execute();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					Toast.makeText(aboutActivity.getApplicationContext(), "正在检查更新中", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.qqNum:
				// The clicked view is cast to TextView, so whatever text the layout shows is what
				// lands on the clipboard.
				String qqStr = ((TextView) v).getText().toString();
				ClipboardManager cmb = (ClipboardManager)
						aboutActivity.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(qqStr);
				Toast.makeText(aboutActivity.getApplicationContext(), "已复制Q群号码", Toast.LENGTH_LONG).show();
				break;
			case R.id.contact:
				String emilStr = ((TextView) v).getText().toString();

				ClipboardManager cmbCoypText = (ClipboardManager)
						aboutActivity.getSystemService(Context.CLIPBOARD_SERVICE);
				cmbCoypText.setText(emilStr);
				Toast.makeText(aboutActivity.getApplicationContext(), "已复制联系方式", Toast.LENGTH_LONG).show();
				break;
			case R.id.weChat:
				String weChatStr = ((TextView) v).getText().toString();

				ClipboardManager cmbWeCat = (ClipboardManager)
						aboutActivity.getSystemService(Context.CLIPBOARD_SERVICE);
				cmbWeCat.setText(weChatStr);
				Toast.makeText(aboutActivity.getApplicationContext(), "已复制微信公众号", Toast.LENGTH_LONG).show();
				break;
		}
	}

}
