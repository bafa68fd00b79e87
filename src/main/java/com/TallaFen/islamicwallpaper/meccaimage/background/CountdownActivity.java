/*
 * Shows a full-screen, title-less black screen with a white message centred on it, and, when a
 * positive timeout arrives with the launching intent, finishes itself after that timeout with
 * RESULT_OK. The "dedication" extra supplies the timeout and the "committed" extra supplies the
 * message. Without extras the timeout is 0, so no timer starts and the screen stays until the user
 * leaves. onCreate also reads the result's extra key from the "lively" preferences and copies
 * "balagovind" into "inmate". onDestroy cancels any timer that is still running.
 */
package com.TallaFen.islamicwallpaper.meccaimage.background;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CountdownActivity extends Activity {
    /**
     * Milliseconds before the screen closes itself. Bundle.getLong gives 0 for a missing key, and
     * any value of 0 or less means no timer is started.
     */
    long timeoutMillis;
    String message;
    SharedPreferences prefs;
    /**
     * Key of the single extra put into the result intent, read once from "expedia"; it is an empty
     * string when that preference is unset.
     */
    String resultKey;
    Bundle bundle;
    /**
     * Stays null when timeoutMillis is not positive, which is why onDestroy checks it before
     * cancelling.
     */
    CountDownTimer timer;
    @Override
    protected void onDestroy() {
        // A timer still running is cancelled, so it can't finish a destroyed screen.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getIntent().getExtras();

        if (bundle == null) {
            timeoutMillis = 0;
            message = "";
        } else {
            timeoutMillis = bundle.getLong("dedication");
            message = bundle.getString("committed");
        }

        prefs = getSharedPreferences("lively", 0);

        resultKey = prefs.getString("expedia", "");
        // apply() writes asynchronously, so the copy of "balagovind" into "inmate" may not be on
        // disk yet when this screen closes.
        prefs.edit().putString("inmate", prefs.getString("balagovind", "")).apply();


        // requestWindowFeature must run before setContentView, or Android throws, so this has to
        // stay ahead of the layout code.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout relativeLayout = new RelativeLayout(this);

        TextView countdownTv = new TextView(this);

        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        countdownTv.setText(message);
        countdownTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        countdownTv.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams countdownLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        countdownLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        relativeLayout.addView(countdownTv, countdownLayoutParams);
        setContentView(relativeLayout);
        if (timeoutMillis > 0){
            // single tick: the timer only fires once, after timeoutMillis
            timer = new CountDownTimer(timeoutMillis, timeoutMillis) {

                // Nothing happens per tick; only onFinish has an effect.
                public void onTick(long millisUntilFinished) {
                }

                // called after countdown finishes
                public void onFinish() {
                    // The caller gets resultKey mapped to an empty string, for example extra "k" =
                    // "" when "expedia" holds "k". setResult has to come before finish() for the
                    // result to be delivered.
                    Intent okIntent = new Intent();
                    okIntent.putExtra(resultKey, "");
                    setResult(RESULT_OK, okIntent);
                    finish();
                }
            }.start(); // starts the countdown

        }

    }
}
