/*
 * Posts a single status notification whose tap opens MainActivity on top of its declared parent
 * stack, and removes notifications again.
 */
package com.valnetra.videoplayer.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.valnetra.videoplayer.R;
import com.valnetra.videoplayer.ui.activities.MainActivity;

public class NotificationHelper {

    public static void showNotification(Context context, String title, String message) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_playing_notify)
                .setContentTitle(title)
                .setContentText(message);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(new Intent(context, MainActivity.class));
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates its extras
        // on each call.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);


        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // A fixed id means each new call replaces the previous notification instead of adding
        // another.
        notificationManager.notify(1992, builder.build());
    }

    public static void cancelNotifications(Context context) {
        NotificationManager nManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes every notification this app posted, not only the one above.
        nManager.cancelAll();
    }

}
