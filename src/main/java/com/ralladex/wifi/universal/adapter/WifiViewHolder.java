/*
 * Caches the icon and SSID views of one WifiListAdapter row.
 */
package com.ralladex.wifi.universal.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class WifiViewHolder {
    /**
     * logo
     */
    public ImageView logo;
    /**
     * ssid
     */
    public TextView ssid;
}
