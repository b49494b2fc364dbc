/*
 * Shows a "complete your profile" notification each time its broadcast is received, and tapping it
 * launches the app.
 */
package com.valmerix.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.valmerix.DrawableIds;

/** The alarm set after sign-up for a profile that is not complete: shows a reminder that opens the app. */
public class EditProfileReminder extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent pendingIntent = open == null ? null
                : PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Uses channel "6432" without creating it. On Android 8 and later the notification appears
        // only if that channel already exists.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "6432")
                .setSmallIcon(DrawableIds.ic_valmerix_notification)
                .setContentTitle("Complete your profile")
                .setContentText("Add your details to your profile.")
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is the hash of a fixed string, so a repeated reminder overwrites the one already
        // shown. The null check skips posting when the service is unavailable.
        if (manager != null) manager.notify("EditProfileReminder".hashCode(), builder.build());
    }
}
