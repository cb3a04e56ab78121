package com.ixletra.balloon_smasher.scheduler;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.ixletra.balloon_smasher.BalloonSmasherMainActivity;
import com.ixletra.balloon_smasher.R;
import com.ixletra.balloon_smasher.SharedPreferenceManager;

import java.util.Calendar;
import java.util.Random;

/**
 * This {@code BroadcastReceiver} receives a repeating alarm from the system. Once the alarm is
 * received, a reminder notification is created and delivered to the user.
 */
public class SampleAlarmReceiver extends BroadcastReceiver {

    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;
    public int MID = 0;

    /**
     * Called when the alarm fires; picks a random reminder message and shows it as a notification.
     *
     * @param context The {@code Context} which will be used to generate the
     *                {@link NotificationManager}.
     * @param intent  The {@code Intent} that was used in the alarm initiation.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Random rand = new Random();
        // n is 0 to 4, one per message case; 99 falls through to the default message.
        int n = rand.nextInt(5);
        SharedPreferenceManager dbHandler = new SharedPreferenceManager(context);
        dbHandler.connectDB();
        // Players without a high score always get the default message
        if (dbHandler.getInt("high_score") == 0)
            n = 99;
        String msg;
        switch (n) {
            case 0:
                msg = "Hey, we are missing you. Let's play!";
                break;
            case 1:
                int h_score = dbHandler.getInt("high_score");
                // Scores below 5 get the generic wording instead of the number.
                if (h_score >= 5)
                    msg = "Let's break highscore " + h_score + " today!";
                else
                    msg = "Let's set a new highscore today!";
                break;
            case 2:
                int next_score = rand.nextInt(4);
                // nextInt(4) gives 0 to 3, so the target is 25, 50, 75 or 100; for example, 2
                // gives (2+1)*25 = 75.
                int scoreTobeMade = (next_score+1)*25;
                msg = "Can you score " + scoreTobeMade + "? Let's try it.";
                break;
            case 3:
                msg = "Balloons are waiting for you. Let's pop 'em up";
                break;
            case 4:
                msg = "Come on. It's so fun.";
                break;
            default:
                msg = "Let's pop more balloons today!";
        }

        sendNotification(msg, context);

    }

    /**
     * Sets the {@code BroadcastReceiver} as a repeating alarm in the system, unless it is already set.
     *
     * @param context       The {@code Context} which will be used to retrieve the AlarmManager
     *                      system service.
     */
    public void setAlarm(Context context) {

        // FLAG_NO_CREATE returns null rather than creating an intent, so this only checks for an
        // existing broadcast intent; the request code 0 and target must match the ones below.
        boolean alarmUp = (PendingIntent.getBroadcast(context, 0, new Intent(context, SampleAlarmReceiver.class), PendingIntent.FLAG_NO_CREATE) != null);
        System.out.println("What is the alarm up..." + alarmUp);
        if (!alarmUp) {
            System.out.println("What is the alarm up... in if" + alarmUp);

            // First trigger 5 seconds from now
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY));
            cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE));
            // Calendar is lenient, so seconds past 59 roll over into the next minute.
            cal.set(Calendar.SECOND, cal.get(Calendar.SECOND)+5);
            Calendar calendar = Calendar.getInstance();


            // Moves the first trigger a day later only when the target time has already passed.
            if (calendar.after(cal)) {
                Log.d("Hey", "Added a day");
                cal.add(Calendar.DATE, 1);
            }
            // The interval below is 1000*60*60*48 = 172,800,000 ms, which still fits in an int.
            alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, SampleAlarmReceiver.class);
            alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Repeat every 48 hours
            alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
                    1000*60*60*48, alarmIntent);



            // Enable {@code SampleBootReceiver} to automatically restart the alarm when the
            // device is rebooted.
            ComponentName receiver = new ComponentName(context, SampleBootReceiver.class);
            PackageManager pm = context.getPackageManager();

            // DONT_KILL_APP keeps the running process alive while the component state changes.
            pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        }
    }

    /**
     * Cancels the alarm of the {@code BroadcastReceiver} in the system and disables the boot receiver.
     *
     * @param context       The {@code Context} which will be used to retrieve the PackageManager.
     */
    public void cancelAlarm(Context context) {
        // Cancels only when setAlarm ran on this same instance; the boot receiver is disabled in
        // either case.
        if (alarmMgr!= null) {
            System.out.println("alarmMgr is null");
            alarmMgr.cancel(alarmIntent);
        }

        ComponentName receiver = new ComponentName(context, SampleBootReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Delivers a notification that opens the main activity when tapped.
     *
     * @param msg The message that is delivered to the user in the notification.
     * @param ctx The {@code Context} used to construct the {@code Notification} object.
     */
    private void sendNotification(String msg, Context ctx) {
        long when = System.currentTimeMillis();
        NotificationManager notificationManager = (NotificationManager) ctx
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(ctx, BalloonSmasherMainActivity.class);
        // Tapping opens the main activity; CLEAR_TOP brings an existing instance forward by
        // clearing the activities above it.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent intent = PendingIntent.getActivity(ctx, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(ctx)
                .setSmallIcon(R.drawable.icon_balloon_smasher)
                .setContentTitle("Balloon Smasher")
                .setContentText(msg)
                .setAutoCancel(true)
                .setWhen(when)
                .setContentIntent(intent);
        // Uses the current MID and then increments it, so notifications from the same instance get
        // distinct IDs instead of replacing each other.
        notificationManager.notify(MID, mNotifyBuilder.build());

        MID++;
    }
}
