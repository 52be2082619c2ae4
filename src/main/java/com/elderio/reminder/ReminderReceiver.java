/*
 * Turns any broadcast it receives into a reminder notification that opens the splash screen when
 * tapped.
 */
package com.elderio.reminder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.elderio.activity.SplashActivity;
import com.journalintimhalitaniyaas.R;

public class ReminderReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26, so older systems skip this and the
        // builder's channel id has no effect there; re-creating the same "reminder" id on every
        // broadcast still leaves one channel.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("reminder",
                    context.getString(R.string.reminder), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The fixed notification id 1 makes a new reminder replace one still showing instead of
        // stacking, and auto-cancel removes it once tapped.
        manager.notify(1, new NotificationCompat.Builder(context, "reminder")
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(PendingIntent.getActivity(context, 0,
                        new Intent(context, SplashActivity.class), 0))
                .setAutoCancel(true).build());
    }
}
