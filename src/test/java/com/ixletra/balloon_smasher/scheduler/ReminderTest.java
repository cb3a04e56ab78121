/*
 * Tests the reminder under Robolectric. SampleAlarmReceiver.onReceive must post a notification
 * whose text depends on the stored high score, and setAlarm and cancelAlarm must add and remove
 * one repeating alarm while enabling and disabling the boot receiver. SampleBootReceiver must set
 * the alarm again after a boot. The fire helper collects the posted texts, since the text is
 * chosen at random and only a set gathered over many posts can be checked.
 */
package com.ixletra.balloon_smasher.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.ixletra.balloon_smasher.BalloonSmasherMainActivity;
import com.ixletra.balloon_smasher.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Jobs 8, 9 and 10: the reminder notification, its alarm, and the alarm after a reboot.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private final Application application = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ShadowAlarmManager alarms =
            shadowOf((AlarmManager) application.getSystemService(Context.ALARM_SERVICE));
    /**
     * Names the boot receiver so its enabled state can be read from the package manager.
     */
    private final ComponentName bootReceiver = new ComponentName(application, SampleBootReceiver.class);

    /**
     * Writes through the same preferences class and key that the game uses for its best score.
     */
    private void storeHighScore(int score) {
        SharedPreferenceManager preferences = new SharedPreferenceManager(application);
        preferences.connectDB();
        preferences.setInt("high_score", score);
    }

    /** Fires the receiver count times and returns the texts it posted. */
    private Set<String> fire(int count) {
        SampleAlarmReceiver receiver = new SampleAlarmReceiver();
        for (int i = 0; i < count; i++) {
            // An empty intent is passed; the tests expect the receiver to post without reading it.
            receiver.onReceive(application, new Intent());
        }
        Set<String> texts = new HashSet<>();
        // Reads every notification posted in this test, and each must carry the app title.
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            assertEquals("Balloon Smasher", notification.extras.getString(Notification.EXTRA_TITLE));
            texts.add(notification.extras.getString(Notification.EXTRA_TEXT));
        }
        return texts;
    }

    @Test
    public void withoutHighScoreTheReminderAlwaysHasTheDefaultText() {
        // With no stored score, all 20 posts share one text.
        assertEquals(new HashSet<>(Arrays.asList("Let's pop more balloons today!")), fire(20));
    }

    @Test
    public void withHighScoreTheReminderPicksOneOfFiveMessages() {
        storeHighScore(7);
        // 400 posts are enough for every text in this set to appear, and no other text may appear;
        // the stored 7 shows up inside one of them.
        assertEquals(new HashSet<>(Arrays.asList(
                "Hey, we are missing you. Let's play!",
                "Let's break highscore 7 today!",
                "Can you score 25? Let's try it.",
                "Can you score 50? Let's try it.",
                "Can you score 75? Let's try it.",
                "Can you score 100? Let's try it.",
                "Balloons are waiting for you. Let's pop 'em up",
                "Come on. It's so fun.")), fire(400));
    }

    @Test
    public void aHighScoreUnderFiveAsksForANewOne() {
        storeHighScore(3);
        // A score of 3 makes the new-highscore text one of the choices, and 150 posts make it near
        // certain to appear.
        assertTrue(fire(150).contains("Let's set a new highscore today!"));
    }

    @Test
    public void eachPostTakesTheNextIdAndTappingOpensTheMenu() throws Exception {
        fire(2);
        // Two posts leave two notifications, so the second post did not replace the first; the
        // second has id 1.
        assertEquals(2, shadowOf(notifications).size());
        PendingIntent tap = shadowOf(notifications).getNotification(1).contentIntent;
        // Sending the content intent must start the menu activity.
        tap.send();
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(BalloonSmasherMainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void setAlarmSchedulesOneRepeatingAlarmAndCancelAlarmRemovesIt() {
        SampleAlarmReceiver receiver = new SampleAlarmReceiver();
        long now = System.currentTimeMillis();
        receiver.setAlarm(application);
        // A second receiver's setAlarm replaces the first alarm rather than adding another.
        new SampleAlarmReceiver().setAlarm(application);

        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        // 48 hours is 48 × 60 × 60 × 1000 = 172,800,000 ms.
        assertEquals(48L * 60 * 60 * 1000, scheduled.get(0).getIntervalMs());
        long ahead = scheduled.get(0).getTriggerAtMs() - now;
        // now is taken before setAlarm, so the first trigger should fall between 3 and 6 s later.
        assertTrue("first alarm " + ahead + " ms ahead", ahead > 3000 && ahead <= 6000);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                application.getPackageManager().getComponentEnabledSetting(bootReceiver));

        receiver.cancelAlarm(application);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        // Cancelling also disables the boot receiver, so a reboot no longer restores the alarm.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                application.getPackageManager().getComponentEnabledSetting(bootReceiver));
    }

    @Test
    public void afterABootTheAlarmIsSetAgain() {
        // Passes only the boot action, which is the one action the receiver acts on.
        new SampleBootReceiver().onReceive(application, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(1, alarms.getScheduledAlarms().size());
    }
}
