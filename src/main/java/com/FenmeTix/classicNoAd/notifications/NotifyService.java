/*
 * Handles each started intent by posting one notification with the app name as title, a string
 * resource as text, the default alarm sound, vibration and lights, and a tap action that opens
 * MainActivity. The work runs in onHandleIntent, so it happens on the IntentService worker thread,
 * and every post uses notification id 1.
 */
package com.FenmeTix.classicNoAd.notifications;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.FenmeTix.classicNoAd.MainActivity;
import com.FenmeTix.classicNoAd.pianotiles.R;

public class NotifyService extends IntentService {

	public NotifyService(String name) {
		super(name);
	}

	public NotifyService() {
		// The no-argument constructor lets the system create the service from the manifest; the
		// empty name only labels the worker thread.
		super("");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		Context context = getApplicationContext();

		// notifications settings
		String notificationTitle = context.getResources().getString(R.string.pianotiles_name);
		String notificationText = context.getResources().getString(R.string.notification);

		// this tells android what to do when the notification is clicked
		Intent mIntent = new Intent(this, MainActivity.class);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across posts, updating
		// it instead of adding another.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		// create notification
		Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
		Notification notification = new NotificationCompat.Builder(this).setContentIntent(pendingIntent)
				.setSmallIcon(getNotificationIcon()).setContentTitle(notificationTitle)
				.setContentText(notificationText).setTicker(context.getResources().getString(R.string.pianotiles_name))
				.setAutoCancel(true).setSound(alarmSound).build();

		// change notification settings
		notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
		// These flags and defaults are merged with the builder's settings, so the alarm sound,
		// vibration and lights apply together.
		notification.defaults |= Notification.DEFAULT_VIBRATE;

		NotificationManager notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
		// The fixed id 1 makes each new post replace the previous notification instead of stacking
		// beside it.
		notificationManager.notify(1, notification);

	}

	private int getNotificationIcon() {
		boolean useWhiteIcon = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP);
		return useWhiteIcon ? R.drawable.pianotiles : R.drawable.pianotiles;
	}

}
