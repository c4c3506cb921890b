/*
 * Screen for the download speed test. onCreate loads the layout, finds the round gauge and the
 * average text, creates a fresh SpeedStats, and attaches back, reset and start listeners, each
 * given this activity. State such as testing, currentProgress, results and handler is
 * package-private so those listeners and SpeedHandler can share it. The three private ints hold 0,
 * 1 and 2 for the idle, started and done states.
 */
package com.ralladex.wifi.test.speed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralladex.wifi.universal.R;

import java.util.ArrayList;
import java.util.List;

public class WifiTestActivity extends Activity {
    TextView averageText;
    RoundProgressBar progressBar;
    boolean testing = false;
    private ImageView backImage;
    int currentProgress;
    String downloadUrl = "http://dd.myapp.com/16891/3EE69BB988EA8C82EA9FA83B73CDA12B.apk";
    List results = new ArrayList();
    Handler handler = new SpeedHandler(this);
    private final int startState = 1;
    private final int idleState = 0;
    private final int doneState = 2;
    SpeedStats speedStats = null;
    private Button beginButton;
    private Button overButton;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_test_speed);
        this.progressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar2);
        this.averageText = (TextView) findViewById(R.id.Average);
        this.backImage = (ImageView) findViewById(R.id.wifi_back);
        this.backImage.setOnClickListener(new FinishClickListener(this));
        // Created before any listener is attached, so no click can see a null speedStats.
        this.speedStats = new SpeedStats();
        this.beginButton = (Button) findViewById(R.id.begin_test);
        this.overButton = (Button) findViewById(R.id.over_test);
        this.overButton.setOnClickListener(new ResetClickListener(this));
        this.beginButton.setOnClickListener(new StartClickListener(this));
    }
}
