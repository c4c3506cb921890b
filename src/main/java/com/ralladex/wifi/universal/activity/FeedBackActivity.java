/*
 * Feedback screen: it shows earlier feedback parsed from a string saved in private preferences,
 * requests the current list through HttpHelper, and posts new messages the user types. onCreate
 * must run its steps in order, since loadHistory needs prefs, context and refreshList set, and
 * loadNotices needs context. Results come back through FeedBackListCallback,
 * FeedBackResponseCallback and FeedBackRefreshCallback, each handed this activity.
 */
package com.ralladex.wifi.universal.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ralladex.wifi.sdk.parser.FeedbackParser;
import com.ralladex.wifi.sdk.net.HttpHelper;
import com.ralladex.wifi.universal.R;
import com.ralladex.wifi.universal.adapter.ChatAdapter;
import com.ralladex.wifi.universal.util.AppInfo;
import com.ralladex.wifi.universal.util.Logger;
import com.ralladex.wifi.universal.util.Notifier;
import com.ralladex.wifi.universal.view.ScollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈列表
 *
 */
public class FeedBackActivity extends Activity implements View.OnClickListener {

    EditText messageInput;
    Button sendButton;
    ScollListView refreshList;
    ChatAdapter adapter;
    Context context;

    List results = new ArrayList();
    SharedPreferences.Editor prefsEditor;

    private SharedPreferences prefs;
    private Button backButton;
    private void sendFeedback(){
        String message = messageInput.getText().toString();
        Logger.log("TAG", "----------点击了发送键  =");
        // When AppInfo.isEmpty rejects the text, only a toast is shown and nothing is posted.
        if (!AppInfo.isEmpty(message)) {
            // Send is disabled before the request goes out, and nothing in this class turns it
            // back on.
            sendButton.setClickable(false);
            submitFeedback(message, "");
        } else {
            Notifier.showToast(getApplicationContext(), "请输入反馈内容", false);
        }
    }

    public void loadHistory(){
        // A missing key reads as empty, so the list gets an adapter here only when a saved string
        // exists.
        if (!TextUtils.isEmpty(prefs.getString("result", ""))) {
            results = FeedbackParser.parse(prefs.getString("result", ""));
            adapter = new ChatAdapter(context, results);
            refreshList.setAdapter(adapter);
        }
    }

    public void submitFeedback(String message, String contact) {

        // The contact argument is always empty from sendFeedback, and the message is also handed
        // to the response callback together with this activity.
        HttpHelper.post(context, AppInfo.getMetaData(context, "CPID"), contact, message, true,
                new FeedBackResponseCallback(this,message));
    }

    public void initViews() {

        refreshList = (ScollListView) findViewById(R.id.listview);
        refreshList.init();
        refreshList.setonRefreshListener(new FeedBackRefreshCallback(this));
        sendButton = (Button) findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);
        backButton=(Button)findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        messageInput = (EditText) findViewById(R.id.et_sendmessage);
    }

    public void loadNotices() {
        HttpHelper.fetch(context, true, new FeedBackListCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                sendFeedback();
                break;
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_back_layout);
        prefs = getSharedPreferences("test", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        context = this;
        initViews();
        loadHistory();
        loadNotices();
    }
}
