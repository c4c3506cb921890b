/*
 * Top-level screen hosting three activities as tabs labelled WiFi, 发现 (discover) and 我的 (mine),
 * each started from its own Intent. onCreate builds those intents before the tabs that need them
 * and selects the WiFi tab. It then reports device and app details through DeviceApi.reportDevice
 * and calls com.a.a.g.a(true). The back key is taken here to ask before exiting.
 */
package com.ralladex.wifi.recommend;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.ralladex.wifi.net.api.DeviceApi;
import com.ralladex.wifi.universal.R;
import com.ralladex.wifi.universal.activity.MainActivity;
import com.ralladex.wifi.universal.util.AppInfo;
import com.ralladex.wifi.universal.util.Notifier;

public class MainTabActivity extends TabActivity implements TabHost.OnTabChangeListener {

    private TabHost tabHost;
    private Intent oneGoIntent, discoverIntent, meIntent;

    private TextView tabText;

    private Context context;
    
    /**
     * Inflates one tab indicator with an icon and label; sign serves as both the tag and the text,
     * and tabHost and context must already be set.
     */
    private TabHost.TabSpec createTabSpec(String sign, int imgResource, Intent intent) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_item, null);
        ImageView imgView = (ImageView) view.findViewById(R.id.tab_icon);
        imgView.setImageResource(imgResource);
        // tabText is replaced on every call, so after setupTabs it holds the last tab's label.
        tabText = (TextView) view.findViewById(R.id.tab_name);
        tabText.setText(sign);
        return tabHost.newTabSpec(sign).setIndicator(view).setContent(intent);
    }

    private void initIntents() {
        this.oneGoIntent = new Intent(this, MainActivity.class);
        this.discoverIntent = new Intent(this, DiscoverActivity.class);
        this.meIntent = new Intent(this, MeActivity.class);
    }

    private void setupTabs() {
        // This assignment must come before createTabSpec, which builds specs from tabHost.
        tabHost = this.getTabHost();
        tabHost.addTab(createTabSpec("WiFi", R.drawable.selector_btn_wifi, oneGoIntent));
        tabHost.addTab(createTabSpec("发现", R.drawable.selector_btn_discovery, discoverIntent));
        tabHost.addTab(createTabSpec("我的", R.drawable.selector_btn_me, meIntent));
        tabHost.setOnTabChangedListener(this);
        // Tags are the label strings, so "WiFi" picks the first tab.
        tabHost.setCurrentTabByTag("WiFi");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setupTabs, whose createTabSpec inflates through context.
        context = this;
        this.setContentView(R.layout.main_page_layout);
        initIntents();
        setupTabs();
        reportDeviceInfo();
        com.a.a.g.a(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always shows the exit confirmation and is consumed; other keys return false without
        // reaching super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Notifier.confirmExit(this);
            return true;
        }
        return false;
    }

    public void reportDeviceInfo() {
        // Sends eleven values plus true, with the version code turned into text by "" +, and gives
        // the reply to a MainTabInstallListener bound to this activity.
        DeviceApi.reportDevice(AppInfo.getMetaData(context, "CPID"),
                AppInfo.getUdid(context),
                AppInfo.getImsi(context),
                AppInfo.getDisplayDensity(context),
                AppInfo.getChannel(context),
                AppInfo.getAppVersion(context),
                AppInfo.getDeviceModel(),
                AppInfo.getNetworkType(context),
                AppInfo.getPackageName(context),
                "" + AppInfo.getVersionCode(context),
                AppInfo.getOsVersion(),
                true, new MainTabInstallListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

	@Override
	public void onTabChanged(String tabId) {
		
	}

}
