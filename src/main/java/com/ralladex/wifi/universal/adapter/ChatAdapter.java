/*
 * Feeds a list view from NetworkSettings items, showing each item's name in a text bubble. Items
 * whose isEnabled() is true sit on the right with one background. The others sit on the left with
 * another and get web links turned into tappable spans by linkify. Row views are reused through a
 * ChatViewHolder kept in each view's tag.
 */
package com.ralladex.wifi.universal.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralladex.wifi.universal.R;
import com.ralladex.wifi.universal.util.Logger;
import com.ralladex.wifi.universal.model.NetworkSettings;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 自定义适配器
 * 
 * 
 */
public class ChatAdapter extends BaseAdapter {
    /**
     * 消息
     */
    private List messages;
    private LayoutInflater inflater;
    /** URL 正则 */
    private Pattern linkPattern;

    public ChatAdapter(Context context, List messages) {
        this.messages = messages;
        inflater = LayoutInflater.from(context);
        try {
            // Matches http or https, dot-separated host labels and an optional path. If compiling
            // fails the field stays null and linkify returns the text without spans.
            this.linkPattern = Pattern.compile("(http|https)://[A-Za-z0-9_\\-]+(\\.[A-Za-z0-9_\\-]+)+([A-Za-z0-9_\\-\\.,@?^=%&amp;:/~\\+#]*[A-Za-z0-9_\\-\\@?^=%&amp;/~\\+#])?");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CharSequence linkify(CharSequence msg) {
        // Works on a spannable copy so the caller's text is left untouched.
        SpannableStringBuilder linkBuilder = new SpannableStringBuilder(msg);
        try {
            if (null == this.linkPattern) {
                return linkBuilder;
            }
            Matcher linkMatcher = linkPattern.matcher(msg);
            // Each match gets a URLSpan over exactly its start-to-end range. With no matches the
            // copy comes back plain.
            while (linkMatcher.find()) {
                String linkText = linkMatcher.group();
                Logger.log("URL", linkText);
                linkBuilder.setSpan(new URLSpan(linkText), linkMatcher.start(), linkMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return linkBuilder;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatViewHolder holder;

        // Every element must be a NetworkSettings, or the cast throws ClassCastException.
        NetworkSettings coment = (NetworkSettings)messages.get(position);
        boolean isComMsg = coment.isEnabled();
        Logger.log("TAG", "------- isComMsg =" + isComMsg);
        if (convertView == null) {
            // One layout serves both sides; alignment and background are set per row below, so a
            // reused view can switch sides.
            convertView = inflater.inflate(R.layout.feed_back_text_right, null);
            holder = new ChatViewHolder();
            holder.textView = (TextView)convertView.findViewById(R.id.tv_chatcontent);
            // Lets URLSpans in the text respond to taps.
            holder.textView.setMovementMethod(LinkMovementMethod.getInstance());
            holder.isComing = isComMsg;
            convertView.setTag(holder);

        } else {
            holder = (ChatViewHolder)convertView.getTag();
        }
        CharSequence msg = coment.getName();
        if (isComMsg) {
            // Both branches build new params holding a single rule, so a recycled view drops the
            // alignment rule from its previous row.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            holder.textView.setLayoutParams(params);
            holder.textView.setBackgroundResource(R.drawable.chatto_bg);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            holder.textView.setLayoutParams(params);
            holder.textView.setBackgroundResource(R.drawable.chatfrom_bg);
            // Only left-side messages are linkified; right-side text is set as given.
            msg = linkify(msg);
        }
        holder.textView.setText(msg);
        return convertView;
    }
}
