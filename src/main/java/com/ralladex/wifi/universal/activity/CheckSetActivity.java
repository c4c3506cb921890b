/*
 * Lists seven phone or security-app entries, each with an icon, and opens WiFiSetProcess for the
 * tapped one. The order in which onCreate adds items must stay in step with the position switch in
 * onItemClick, because that switch turns a list position into the type extra WiFiSetProcess reads.
 */
package com.ralladex.wifi.universal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralladex.wifi.universal.R;
import com.ralladex.wifi.universal.adapter.IconTitleAdapter;
import com.ralladex.wifi.universal.adapter.IconTitleItem;

import java.util.ArrayList;
import java.util.List;

public class CheckSetActivity extends Activity implements AdapterView.OnItemClickListener {
	private ListView setList;

	/**
	 * Builds one row model and appends it, so the order of calls fixes each row's position in the
	 * list.
	 */
	private void addItem(List<IconTitleItem> items, int icon, String title) {
		IconTitleItem item = new IconTitleItem();
		item.iconRes = icon;
		item.title = title;
		items.add(item);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_set);
	
		findViewById(R.id.back_layout).setOnClickListener(new FinishClickListener(this));
		
		List<IconTitleItem> menuItems = new ArrayList<IconTitleItem>();
		addItem(menuItems, R.drawable.setting_360_ico, "360手机卫士设置");
		addItem(menuItems, R.drawable.setting_baidu_ico, "百度手机卫士设置");
		addItem(menuItems, R.drawable.setting_meizu_ico, "魅族手机设置");
		addItem(menuItems, R.drawable.setting_mimi_ico, "小米手机设置");
		addItem(menuItems, R.drawable.setting_tencent_ico, "腾讯手机管家设置");
		addItem(menuItems, R.drawable.setting_vivo_ico, "vivo手机设置");
		addItem(menuItems, R.drawable.setting_zte_ico, "中兴手机设置");

		setList = (ListView) findViewById(R.id.set_list);
		IconTitleAdapter adapter = new IconTitleAdapter(menuItems);
		setList.setAdapter(adapter);
		setList.setOnItemClickListener(this);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getApplicationContext(), WiFiSetProcess.class);
		// Positions are not the same as type codes, which follow WiFiSetProcess's switch. For
		// example, the row at position 1 (setting_baidu_ico) sends type 6, which that activity
		// maps to baiduItems and the same icon. Any other position falls back to type 0.
		switch (position) {
			case 0:
				intent.putExtra("type", 1);
				break;
			case 1:
				intent.putExtra("type", 6);
				break;
			case 2:
				intent.putExtra("type", 2);
				break;
			case 3:
				intent.putExtra("type", 0);
				break;
			case 4:
				intent.putExtra("type", 3);
				break;
			case 5:
				intent.putExtra("type", 4);
				break;
			case 6:
				intent.putExtra("type", 5);
				break;
			default:
				intent.putExtra("type", 0);
				break;

		}
		startActivity(intent);
	}
}
