/*
 * Builds and posts the reminder notification when the alarm fires. On Android O and later it first
 * makes sure a channel exists. The notification's tap goes to the launcher through a
 * PendingIntent, and it is posted under one fixed id.
 */
package dorrario.love.pipcamera.effect.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import dorrario.love.pipcamera.effect.MudgalLauncherActivity;
import dorrario.love.pipcamera.effect.R;

/**
 * Receives the reminder alarm that the launcher schedules and posts a notification whose tap
 * opens the launcher.
 */
public class MudgalAlarmReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "reminder";
    /**
     * A fixed id means a later reminder replaces the one still shown instead of adding a second.
     */
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String appName = context.getString(R.string.app_name);
        Notification.Builder builder;
        // Notification channels exist only from Android O. Creating a channel whose id already
        // exists changes nothing but its name, so doing it on every alarm does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent launcherIntent = new Intent(context, MudgalLauncherActivity.class);
        // A receiver has no activity task to start into, so the launcher needs a new one.
        launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, launcherIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setSmallIcon(R.drawable.icon)
                .setContentTitle(appName)
                .setContentText(context.getString(R.string.reminder_msg))
                .setContentIntent(pIntent)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
