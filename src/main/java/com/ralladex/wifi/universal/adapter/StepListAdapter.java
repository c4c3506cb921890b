/*
 * Shows an array of step texts as numbered rows, each numbered position plus one. Every row but
 * the last shows an extra image. A null array yields zero rows.
 */
package com.ralladex.wifi.universal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralladex.wifi.universal.R;

/**
 * 步骤适配器
 * 
 * 
 */
public class StepListAdapter extends BaseAdapter {

    /**
     * 步骤列表
     */
    private String[] values;

    public StepListAdapter(String[] values) {
        this.values = values;
    }

    @Override
    public int getCount() {
        return values != null ? values.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when given. Both texts and the image's visibility are set on every
        // call, so nothing carries over from an earlier row.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wifi_set_process_item, null);
        }
        TextView tv = (TextView)convertView.findViewById(R.id.check_setting_detail_tv);
        TextView tv1 = (TextView)convertView.findViewById(R.id.check_setting_detail_set_tv);
        tv.setText("" + (position + 1));
        tv1.setText(values[position]);
        // With three steps, positions 0 and 1 keep the image visible and position 2 hides it.
        if (getCount() - 1 == position && position >= 0) {
            convertView.findViewById(R.id.check_setting_detail_set_iv).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.check_setting_detail_set_iv).setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
