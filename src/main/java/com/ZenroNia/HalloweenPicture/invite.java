package com.ZenroNia.HalloweenPicture;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shown before an interstitial: the "tolerance" text over a progress bar that rises by "marco"
 * percent every STEP_MS. At 100 it ends with RESULT_OK; leaving it with Back gives
 * RESULT_CANCELED, so allies.mailman leaves the ad unshown.
 */
public class invite extends Activity{
    private static final long STEP_MS = 100;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressBar bar;
    private int percent;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            bar.incrementProgressBy(percent);
            if (bar.getProgress() >= bar.getMax()) {
                setResult(RESULT_OK);
                finish();
            } else {
                handler.postDelayed(this, STEP_MS);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        percent = (int) getIntent().getLongExtra("marco", 0);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("tolerance"));
        bar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(text);
        layout.addView(bar);
        setContentView(layout);
        handler.postDelayed(step, STEP_MS);
    }
}
