/*
 * Posts a reminder notification each time its broadcast arrives, which MainActivity schedules
 * weekly through AlarmManager; tapping the notification opens MainActivity. showNotification
 * builds a big-text notification on channel notify_001, creates that channel on Android 8.0 and
 * later, and then posts it.
 */
package com.jalmezo.mathgame;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

public class Receiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        showNotification(context);
    }

    public void showNotification(Context context) {
        // This channel id must match the channel created below, or the notification won't appear
        // on Android 8.0 and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "notify_001");

        Intent notificationIntent = new Intent(context, MainActivity.class);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText("Play");
        bigTextStyle.setBigContentTitle("Time to Play");
        bigTextStyle.setSummaryText("MathGame: Enhance yourself");

        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(R.drawable.logomath);
        builder.setContentTitle("Time to Play");
        builder.setContentText("MathGame :Enhance yourself");
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setStyle(bigTextStyle);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26. Creating a channel whose id already exists leaves it
        // unchanged, so repeating this on every broadcast does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("notify_001", "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The fixed id 0 means each reminder replaces the previous one if it is still showing.
        notificationManager.notify(0, builder.build());

    }
}
