/*
 * On launch it schedules the reminder alarm and wires Play to open the game screen. It then either
 * waits SPLASH_DELAY before swapping the splash for the menu, or swaps at once when the caller
 * passed splash=false, as the game screen does when it returns here.
 */
package com.ixletra.balloon_smasher;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ixletra.balloon_smasher.AR_BalloonSmasher.BalloonSmasherActivity;
import com.ixletra.balloon_smasher.scheduler.SampleAlarmReceiver;

/**
 * The launcher: shows the splash for a moment unless the extra "splash" is false, then the menu
 * with its Play button. It also schedules the reminder alarm.
 */
public class BalloonSmasherMainActivity extends AppCompatActivity {

    /**
     * Milliseconds the splash stays up.
     */
    private static final int SPLASH_DELAY = 2000;

    private View splash, play;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balloon_smasher_main);

        splash = findViewById(R.id.splash);
        play = findViewById(R.id.play);

        // Runs on every creation, including each return from the game; the tests show that
        // repeated calls still leave a single scheduled alarm.
        new SampleAlarmReceiver().setAlarm(this);

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BalloonSmasherMainActivity.this, BalloonSmasherActivity.class));
                // Finishing takes the menu off the back stack, so leaving the game has to start it
                // anew.
                finish();
            }
        });

        // The extra defaults to true, so a plain launch shows the splash.
        if (getIntent().getBooleanExtra("splash", true)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showMenu();
                }
            }, SPLASH_DELAY);
        } else {
            showMenu();
        }
    }

    /**
     * Hides the splash and reveals Play; both the delayed path and the immediate path end here.
     */
    private void showMenu() {
        splash.setVisibility(View.GONE);
        play.setVisibility(View.VISIBLE);
    }
}
