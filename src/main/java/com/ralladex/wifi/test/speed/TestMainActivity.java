/*
 * Shows details of a Wi-Fi connection passed in by Intent (signal level, link speed, name, local
 * IP, BSSID), and fetches the external IP and carrier on a worker thread. That worker stores its
 * results in fields and sends message 2 to uiHandler, which writes them into ipText and
 * operatorText on the main thread. Each button gets a small listener class that reaches back into
 * this activity through package-private fields such as progressDialog, wifiPassword and context.
 */
package com.ralladex.wifi.test.speed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralladex.wifi.universal.R;
import com.ralladex.wifi.universal.view.LoadingDialog;

import java.io.IOException;

public class TestMainActivity extends Activity {
    /**
     * Created during field initialisation on the main thread, so it is bound to the main Looper,
     * and its messages are handled there even when worker threads send them.
     */
    Handler uiHandler = new TestResultHandler(this);
    /**
     * Set by readIntent from the psw extra; when it is null or empty, sharing falls back to plain
     * app sharing.
     */
    String wifiPassword;
    /**
     * Written by fetchIpInfo on the worker thread, and read by TestResultHandler once message 2
     * arrives.
     */
    String externalIp;
    String carrierName;
    Context context;
    LoadingDialog progressDialog;
    private ImageView signalImage;
    private TextView speedText;
    private TextView nameText;
    private TextView neiIpText;
    private TextView macText;
    TextView ipText;
    TextView operatorText;
    private Button testNetworkButton;
    private Button speedTestButton;
    private Button shareButton;
    private RelativeLayout backLayout;
    private WifiInfo wifiInfo;
    Runnable fetchIpTask = new FetchIpRunnable(this);

    @SuppressWarnings("deprecation")
	private String intToIp(int i) {
        // WifiInfo keeps the first octet in the low byte, so the octets are read from low to high:
        // 0x0501A8C0 gives 192.168.1.5. The mask after each shift drops the sign bits that >>
        // copies in when the top octet is 128 or more.
        StringBuilder sb = new StringBuilder(String.valueOf(i & 255));
        sb.append(".");
        sb.append((i >> 8) & 255);
        sb.append(".");
        sb.append((i >> 16) & 255);
        sb.append(".");
        sb.append((i >> 24) & 255);
        return sb.toString();
    }

    public static String stripQuotes(String str) {
        // Removes one pair of surrounding double quotes, which getSSID puts around names it can
        // decode, so a quoted Home comes back as Home. Null, empty, a lone quote character, or
        // text not both starting and ending with a quote is returned as given.
        return (!TextUtils.isEmpty(str) && str.length() >= 2 && str.startsWith("\"") && str.endsWith("\"")) ? str.substring(1, str.length() - 1) : str;
    }

    /**
     * Runs on a worker thread. Any failure is swallowed, so message 2 is sent only when the whole
     * parse succeeds. carrierName stays unchanged when the bottom list holds fewer than three
     * paragraphs.
     */
    final void fetchIpInfo() throws IOException {
        try {
            org.jsoup.nodes.Document doc = org.jsoup.Jsoup.connect("http://ip.qq.com/").get();
            // get(0) throws when no element has class im_bottom, and a missing login_show element
            // fails on the next line. Either way control lands in the catch before message 2 is
            // sent.
            org.jsoup.select.Elements bottom = doc.getElementsByClass("im_bottom").get(0).getElementsByTag("p");
            this.externalIp = doc.getElementById("login_show").getElementsByTag("span").get(0).text();
            if (bottom.size() > 2) {
                this.carrierName = bottom.get(2).text();
            }
            this.uiHandler.sendEmptyMessage(2);
        } catch (Exception e) {
        }
    }

    @SuppressWarnings("deprecation")
	final void showHotspotPopup() {
        // Builds the popup from popwindowlayout, showing the SSID without quotes and the stored
        // password; ShareClickListener calls this when wifiPassword is non-empty.
        View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindowlayout, null);
        ((TextView) contentView.findViewById(R.id.wifi_name)).setText("热点：" + stripQuotes(this.wifiInfo.getSSID()) + "密码");
        ((TextView) contentView.findViewById(R.id.wifi_password)).setText(this.wifiPassword);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(-1342177280));
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.showAtLocation(this.shareButton, Gravity.BOTTOM, 0, 0);
        ((Button) contentView.findViewById(R.id.share_app)).setOnClickListener(new ShareAppClickListener(this));
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    /**
     * Reads the WifiInfo parcelable under wifi_info and the password under psw. If there is no
     * Intent or the read throws, the fields keep their values, null on first creation, and
     * initViews then skips the Wi-Fi details.
     */
    protected void readIntent() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                this.wifiInfo = intent.getParcelableExtra("wifi_info");
                this.wifiPassword = intent.getStringExtra("psw");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
	public void initViews() {

        speedText = (TextView) findViewById(R.id.wifi_speed);
        ipText = (TextView) findViewById(R.id.wifi_wai_ip);
        neiIpText = (TextView) findViewById(R.id.wifi_nei_ip);
        macText = (TextView) findViewById(R.id.wifi_mac);
        operatorText = (TextView) findViewById(R.id.wifi_sim_operator);
        nameText = (TextView) findViewById(R.id.wifi_name);
        this.signalImage = (ImageView) findViewById(R.id.signal);
        this.backLayout = (RelativeLayout) findViewById(R.id.wifi_back);
        this.testNetworkButton = (Button) findViewById(R.id.wifi_test_network_btn);
        this.speedTestButton = (Button) findViewById(R.id.wifi_test_network_speed);
        this.shareButton = (Button) findViewById(R.id.wifi_share);
        // With 4 levels, calculateSignalLevel returns 0 to 3, which select img_sign_1 to
        // img_sign_4.
        if (this.wifiInfo != null) {
            if (WifiManager.calculateSignalLevel(this.wifiInfo.getRssi(), 4) == 0) {
                this.signalImage.setBackgroundResource(R.drawable.img_sign_1);
            } else if (WifiManager.calculateSignalLevel(this.wifiInfo.getRssi(), 4) == 1) {
                this.signalImage.setBackgroundResource(R.drawable.img_sign_2);
            } else if (WifiManager.calculateSignalLevel(this.wifiInfo.getRssi(), 4) == 2) {
                this.signalImage.setBackgroundResource(R.drawable.img_sign_3);
            } else if (WifiManager.calculateSignalLevel(this.wifiInfo.getRssi(), 4) == 3) {
                this.signalImage.setBackgroundResource(R.drawable.img_sign_4);
            }
            this.speedText.setText(this.wifiInfo.getLinkSpeed() + "Mbps");
            this.nameText.setText(stripQuotes(this.wifiInfo.getSSID()));
            this.neiIpText.setText(intToIp(this.wifiInfo.getIpAddress()));
            this.macText.setText(this.wifiInfo.getBSSID());
        }

        // The label follows the same test as ShareClickListener, so it names what a tap will do.
        if (TextUtils.isEmpty(this.wifiPassword)) {
            this.shareButton.setText("分享软件给好友");
        } else {
            this.shareButton.setText("查看密码");
        }
        this.shareButton.setOnClickListener(new ShareClickListener(this));
        this.speedTestButton.setOnClickListener(new OpenSpeedTestListener(this));
        this.testNetworkButton.setOnClickListener(new NetworkTestClickListener(this));
        this.backLayout.setOnClickListener(new CloseClickListener(this));
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_message_layout);
        this.context = this;
        // The fetch starts before the views are looked up, but its results reach ipText only
        // through message 2. The main Looper handles that message after onCreate returns, so
        // initViews has assigned the views by then.
        new Thread(this.fetchIpTask).start();
        readIntent();
        initViews();
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }
}
