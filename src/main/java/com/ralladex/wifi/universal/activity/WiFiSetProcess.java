/*
 * Shows, for one phone maker or security app, the ordered menu steps a user follows to give this
 * app location access, with that entry's name and icon above the list. The int extra "type"
 * selects the step array, label and icon. Its codes are the ones CheckSetActivity sends, so the
 * two switches must be changed together.
 */
package com.ralladex.wifi.universal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralladex.wifi.universal.R;
import com.ralladex.wifi.universal.adapter.StepListAdapter;

/**
 * wifi打开设置引导
 *
 */
public class WiFiSetProcess extends Activity {

    /**
     * Each array is one path through the settings screens, from the first menu to the final
     * location permission choice. The adapter receives the whole array for the chosen type.
     */
    private static final String[] xiaomiItems = {"系统设置","全部设置","应用","WIFI万能通","权限管理","定位，设置为允许"};
    private static final String[] qihooItems = {"360手机卫士","安全防护","隐私行为监控","软件隐私权限管理","按软件查看","WIFI万能通","获取位置信息，设置为允许"};
    private static final String[] meizuItems = {"安全中心","权限管理","隐私","定位","WIFI万能通，设置为允许"};
    private static final String[] tencentItems = {"腾讯手机管家","软件管理","软件权限管理","WIFI万能通","获取手机位置，设置为允许"};
    private static final String[] vivoItems = {"i管家","软件管理","软件权限管理","WiFi万能通","定位手机，设置为允许"};
    private static final String[] zteItems = {"掌心管家","安全保护","敏感权限监控","软件监控","WiFi万能通","获取定位信息，设置为允许"};
    private static final String[] baiduItems = {"百度手机卫士","发现更多","超强模式","隐私权限管理","隐私权限","所有应用","WiFi万能通","获取地理位置，设置为允许"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_set);
        findViewById(R.id.back_layout).setOnClickListener(new FinishClickListener(this));
        ListView listView = (ListView)findViewById(R.id.check_setting_detail_lv);
        TextView set = (TextView)findViewById(R.id.check_setting_detail_set_tv);
        ImageView image = (ImageView) findViewById(R.id.check_setting_detail_iv);
        Intent intent = getIntent();
        StepListAdapter mAdapter;
        // A null intent or a missing extra both give type 0, which is also the result for any code
        // outside 0 to 6 through the default branch.
        int type = intent != null ? intent.getIntExtra("type", 0) : 0;
        // For example, type 6 selects baiduItems with its label and setting_baidu_ico, which is
        // what CheckSetActivity sends for its row at position 1.
        switch (type) {
            case 0:
                mAdapter = new StepListAdapter(xiaomiItems);
                set.setText("小米手机");
                image.setBackgroundResource(R.drawable.setting_mimi_ico);
                break;
            case 1:
                mAdapter = new StepListAdapter(qihooItems);
                set.setText("360手机卫士");
                image.setBackgroundResource(R.drawable.setting_360_ico);
                break;
            case 2:
                mAdapter = new StepListAdapter(meizuItems);
                set.setText("魅族手机");
                image.setBackgroundResource(R.drawable.setting_meizu_ico);
                break;
            case 3:
                mAdapter = new StepListAdapter(tencentItems);
                set.setText("腾讯手机管家");
                image.setBackgroundResource(R.drawable.setting_tencent_ico);
                break;
            case 4:
                mAdapter = new StepListAdapter(vivoItems);
                set.setText("ViVo手机");
                image.setBackgroundResource(R.drawable.setting_vivo_ico);
                break;
            case 5:
                mAdapter = new StepListAdapter(zteItems);
                set.setText("中兴手机");
                image.setBackgroundResource(R.drawable.setting_zte_ico);
                break;
            case 6:
                mAdapter = new StepListAdapter(baiduItems);
                set.setText("百度手机卫士");
                image.setBackgroundResource(R.drawable.setting_baidu_ico);
                break;
            // Same as case 0, so an unexpected code still shows a full step list rather than an
            // empty one.
            default:
                mAdapter = new StepListAdapter(xiaomiItems);
                set.setText("小米手机");
                image.setBackgroundResource(R.drawable.setting_mimi_ico);
        }

        // Every branch, including default, assigns mAdapter, so the list always gets an adapter.
        listView.setAdapter(mAdapter);
    }
}
