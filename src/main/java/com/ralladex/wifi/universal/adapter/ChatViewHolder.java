/*
 * Caches the text view and a direction flag for one ChatAdapter row.
 */
package com.ralladex.wifi.universal.adapter;

import android.widget.TextView;

class ChatViewHolder {
    public TextView textView;
    public boolean isComing=true;
}
