package com.ixletra.balloon_smasher.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Sets the reminder alarm again after the device restarts. It stays disabled in the manifest
 * until {@link SampleAlarmReceiver#setAlarm} enables it.
 */
public class SampleBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            new SampleAlarmReceiver().setAlarm(context);
        }
    }
}
