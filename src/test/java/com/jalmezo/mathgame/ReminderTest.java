/*
 * Checks the weekly reminder: launching MainActivity must leave exactly one RTC_WAKEUP alarm
 * repeating every seven days at 9:40:00 local time, and firing it must post a notification that
 * opens MainActivity.
 */
package com.jalmezo.mathgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Test
    public void weeklyAlarmAtNine40PostsTimeToPlay() throws Exception {
        MainActivity activity = Host.launch();
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY * 7, alarm.getIntervalMs());
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(9, first.get(Calendar.HOUR_OF_DAY));
        assertEquals(40, first.get(Calendar.MINUTE));
        assertEquals(0, first.get(Calendar.SECOND));
        // The first trigger must fall within the next day, so a trigger a week off fails; up to
        // one second in the past is tolerated, e.g. launching at 9:40:00.5 with a trigger of
        // 9:40:00 today gives ahead = -500.
        long ahead = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(ahead > -1000 && ahead <= AlarmManager.INTERVAL_DAY);

        alarm.operation.send();
        // Sending the PendingIntent only queues the broadcast; idling the main looper runs its
        // receiver before the notification is read.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // The test expects the notification under id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("notify_001", notification.getChannelId());
        assertEquals("Time to Play", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("MathGame :Enhance yourself", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Notification.BigTextStyle.class.getName(), notification.extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals(R.drawable.logomath, notification.getSmallIcon().getResId());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
