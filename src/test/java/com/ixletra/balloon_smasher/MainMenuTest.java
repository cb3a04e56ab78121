/*
 * Checks the launcher menu under Robolectric. The launch intent must resolve to the menu activity,
 * and the splash shows first, then gives way to Play after the delay. Creating the menu schedules
 * one reminder alarm, Play starts the game and finishes the menu, and splash=false skips the wait.
 */
package com.ixletra.balloon_smasher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ixletra.balloon_smasher.AR_BalloonSmasher.BalloonSmasherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Job 1: the launcher menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void launchShowsTheSplashThenTheMenuSchedulesTheReminderAndPlayOpensTheGame() {
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // Confirms that the manifest's launcher entry is this activity.
        assertEquals(BalloonSmasherMainActivity.class.getName(), launcher.getComponent().getClassName());
        BalloonSmasherMainActivity menu = Robolectric.buildActivity(BalloonSmasherMainActivity.class, launcher).setup().get();
        View splash = menu.findViewById(R.id.splash);
        View play = menu.findViewById(R.id.play);
        // Before any time passes, the splash is up and Play is hidden.
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertEquals(View.GONE, play.getVisibility());

        // Three seconds pass the 2000 ms splash delay, so the posted swap has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, splash.getVisibility());
        assertEquals(View.VISIBLE, play.getVisibility());
        AlarmManager alarms = (AlarmManager) application.getSystemService(Application.ALARM_SERVICE);
        // The setAlarm call in onCreate must leave exactly one alarm.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        play.performClick();
        assertEquals(BalloonSmasherActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // The menu finishes itself after starting the game.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void withSplashFalseTheMenuShowsAtOnce() {
        Intent intent = new Intent(application, BalloonSmasherMainActivity.class).putExtra("splash", false);
        // No idling happens here, so the swap must take place inside onCreate.
        BalloonSmasherMainActivity menu = Robolectric.buildActivity(BalloonSmasherMainActivity.class, intent).setup().get();
        assertEquals(View.GONE, menu.findViewById(R.id.splash).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.play).getVisibility());
    }
}
