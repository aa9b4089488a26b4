package com.FenmeTix.classicNoAd.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the daily alarm that MainActivity sets and starts NotifyService, which posts the
 * reminder notification.
 */
public class NotifyReceiver extends BroadcastReceiver {

	/**
	 * The intent's contents are ignored: every broadcast received starts the service.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, NotifyService.class));
	}
}
