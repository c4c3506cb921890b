/*
 * Lists IconTitleItem entries, each row showing the item's icon resource and its title. A null
 * list throws in the constructor rather than failing later in getCount.
 */
package com.ralladex.wifi.universal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralladex.wifi.universal.R;

import java.util.List;

/**
 * 有ICON+TITLE列表适配器
 * 
 * 
 */
public class IconTitleAdapter extends BaseAdapter {
    public IconTitleAdapter(List bean) {
        if (bean == null)
            throw new RuntimeException("Bean is null");
        this.items = bean;
    }
    /**
     * 列表项
     */
    private List items;

    @Override
    public int getCount() {
        return items.size();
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
        // Inflates a new row on every call and ignores convertView, so no row view is reused.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.check_set_item, null);
        ImageView img = (ImageView)view.findViewById(R.id.logo);
        TextView txt = (TextView)view.findViewById(R.id.title);
        // Each element must be an IconTitleItem, or the cast throws.
        IconTitleItem item = (IconTitleItem)items.get(position);
        img.setImageResource(item.iconRes);
        txt.setText(String.valueOf(item.title));
        return view;
    }
}
