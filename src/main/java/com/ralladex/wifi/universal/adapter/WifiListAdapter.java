/*
 * Renders WifiInfo entries as rows showing the SSID and a signal icon. The icon is taken from one
 * of two four-icon sets, indexed by signal level. Rows reuse a WifiViewHolder stored in the view's
 * tag.
 */
package com.ralladex.wifi.universal.adapter;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralladex.wifi.universal.R;
import com.ralladex.wifi.info.WifiInfo;
import com.ralladex.wifi.universal.util.AppInfo;

import java.util.List;
import java.util.Map;

/**
 * WIFI列表适配器
 * 
 * 
 */
public class WifiListAdapter extends BaseAdapter {
    /**
     * 获得布局
     */
    private LayoutInflater inflater;
    /**
     * WIFI列表
     */
    private List wifiList;

    /**
     * Index i in either array is the icon for signal level i; the array's length also sets how
     * many levels are computed.
     */
    private static final int[] lockIcons = new int[] { R.drawable.ic_wifi_lock_signal_1,
            R.drawable.ic_wifi_lock_signal_2, R.drawable.ic_wifi_lock_signal_3, R.drawable.ic_wifi_lock_signal_4
    };

    private static final int[] keyIcons = new int[] { R.drawable.ic_wifi_key_signal_1, R.drawable.ic_wifi_key_signal_2,
            R.drawable.ic_wifi_key_signal_3, R.drawable.ic_wifi_key_signal_4
    };

    /**
     * 信号等级
     */
    private int signalLevel = 0;
    /**
     * ssid 和 密码配置
     */
    private Map savedConfigs;
    /**
     * 连接的WIFI
     */
    private Map connectedSsids;

    /**
     * Both maps are keyed by SSID text and must be non-null, because getView queries them for
     * every row.
     */
    public WifiListAdapter(Context context, List wifiList, Map savedConfigs, Map connectedSsids) {
        inflater = LayoutInflater.from(context);
        this.wifiList = wifiList;
        this.savedConfigs = savedConfigs;
        this.connectedSsids = connectedSsids;
    }

    @Override
    public int getCount() {
        return wifiList != null ? wifiList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the WifiInfo.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are looked up once, when a row is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.main_wifi_list_item, null);
            WifiViewHolder vh = new WifiViewHolder();
            vh.logo = (ImageView)convertView.findViewById(R.id.wifi_logo);
            vh.ssid = (TextView)convertView.findViewById(R.id.wifi_ssid);
            convertView.setTag(vh);
        }
        // An out-of-range position leaves the row showing whatever a reused view last held.
        if (position >= 0 && position < wifiList.size()) {
            WifiInfo model = (WifiInfo)wifiList.get(position);
            WifiViewHolder holder = (WifiViewHolder)convertView.getTag();
            // Concatenating with an empty string shows "null" for a missing SSID and builds the
            // same key used in the map lookups.
            holder.ssid.setText("" + model.ssid);
            // 信号等级
            signalLevel = WifiManager.calculateSignalLevel(model.level, lockIcons.length);
            // Keeps the index inside the array.
            if (signalLevel >= lockIcons.length) {
                signalLevel = lockIcons.length - 1;
                if (signalLevel < 0) {
                    signalLevel = 0;
                }
            }
            // The key icon is used when the SSID is in connectedSsids, when capabilities is
            // non-null and AppInfo.isEmpty accepts it, or when savedConfigs maps the SSID to a
            // non-empty List. Anything else gets the lock icon.
            String capabilities = model.capabilities;
            /**
             * 1、已存在配置； 2、未找到配置
             */
            if (connectedSsids.containsKey("" + model.ssid)
                    || ((capabilities != null && AppInfo.isEmpty(model.capabilities)) || (savedConfigs.containsKey("" + model.ssid)
                            && savedConfigs.get("" + model.ssid) != null && !((List)savedConfigs.get("" + model.ssid)).isEmpty()))) {
                holder.logo.setImageResource(keyIcons[signalLevel]);
            } else {
                holder.logo.setImageResource(lockIcons[signalLevel]);
            }
        }
        return convertView;
    }
}
