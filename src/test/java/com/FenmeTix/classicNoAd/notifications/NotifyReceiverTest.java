/*
 * Follows the daily reminder from start to finish. Entering the game schedules a repeating alarm
 * whose intent targets NotifyReceiver; the receiver starts NotifyService, which posts notification
 * 1 with MainActivity as its tap target.
 */
package com.FenmeTix.classicNoAd.notifications;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.FenmeTix.classicNoAd.MainActivity;
import com.FenmeTix.classicNoAd.TilesScreens;
import com.FenmeTix.classicNoAd.pianotiles.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NotifyReceiverTest extends TilesScreens {

    @Test
    public void dailyAlarmPostsTheReminderThatOpensTheGame() throws Exception {
        returningPlayer();
        enter();

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotifyReceiver.class.getName(), fired.getComponent().getClassName());
        // PackageManager.getReceiverInfo throws NameNotFoundException for a component that is not
        // declared, so this line checks that the receiver is registered.
        app.getPackageManager().getReceiverInfo(fired.getComponent(), 0);
        // The receiver is invoked by hand with the alarm's own saved intent.
        new NotifyReceiver().onReceive(app, fired);

        Intent started = shadowOf((Application) app).getNextStartedService();
        // The same declaration check for the service that the receiver started.
        app.getPackageManager().getServiceInfo(started.getComponent(), 0);
        NotifyService service = Robolectric.buildService(NotifyService.class, started).create().get();
        // create() only runs onCreate, so onHandleIntent is called directly with the starting
        // intent to post the notification.
        service.onHandleIntent(started);

        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals(app.getString(R.string.notification), shadowOf(notification).getContentText());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
