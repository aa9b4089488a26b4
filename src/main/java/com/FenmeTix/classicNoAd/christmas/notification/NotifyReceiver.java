package com.FenmeTix.classicNoAd.christmas.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the daily alarm PianoActivity sets and starts NotifyService, which posts the reminder.
 */
public class NotifyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The incoming intent's extras are not forwarded; NotifyService starts from a fresh
        // intent.
        context.startService(new Intent(context, NotifyService.class));
    }
}
