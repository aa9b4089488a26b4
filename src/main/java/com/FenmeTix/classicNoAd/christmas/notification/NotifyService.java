/*
 * Builds and posts one notification that opens the piano activity each time an intent reaches this
 * service. The IntentService base runs onHandleIntent on a worker thread. The title, text and
 * ticker come from string resources, the sound is the device's default alarm tone, and the icon
 * depends on the Android version. Every post uses the same ID, so a later notification replaces an
 * earlier one that is still showing.
 */
package com.FenmeTix.classicNoAd.christmas.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.classicNoAd.christmas.activities.piano.PianoActivity;

public class NotifyService extends IntentService {
    public NotifyService(String name) {
        super(name);
    }

    /**
     * The system creates a declared service through its no-argument constructor. The name given to
     * the base class names the worker thread.
     */
    public NotifyService() {
        super("DefaultNotifyService");
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        Context context = getApplicationContext();

        Intent mIntent = new Intent(this, PianoActivity.class);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching pending intent and updates its
        // extras instead of creating a second one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);

        Notification notification = new NotificationCompat.Builder(this)
                .setContentIntent(pendingIntent)
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(context.getResources().getString(R.string.notification))
                .setContentText(context.getResources().getString(R.string.pianotiles_name))
                .setTicker(context.getResources().getString(R.string.notification))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .build();

        // These flags and defaults are applied after build(), so they add to whatever the builder
        // set rather than being replaced by it. The default sound is left out, as it would play
        // instead of the alarm sound.
        notification.flags |= Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_VIBRATE;

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        int NOTIFICATION_ID = 1;
        manager.notify(NOTIFICATION_ID, notification);

    }

    /**
     * Returns icon_white on API 21 (Lollipop) and above and ic_classic_piano below it, so API 19
     * gets ic_classic_piano and API 23 gets icon_white.
     */
    private int getNotificationIcon() {
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.icon_white : R.drawable.ic_classic_piano;
    }
}
