package com.valmerix.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.preference.PreferenceManager;

import com.valmerix.DrawableIds;
import com.valmerix.util.CommonUtil;

/**
 * The alarm PaymentUtil.scheduleFailureAlarm sets an hour after a payment that did not go through
 * (extras bundleId, bundleTitle). While the payment is still marked failed ("failed_status"; a later
 * success or cancelFailureAlarms clears it) it reminds the user with a notification that opens the
 * app, whose home screen offers to retry the payment.
 */
public class FailureStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("failed_status", false)) return;
        String title = intent.getStringExtra("bundleTitle");
        if (!CommonUtil.isNotificationChannelEnabled(context, "6432")) CommonUtil.createNotificationChannel(context);
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent contentIntent = open == null ? null
                : PendingIntent.getActivity(context, -273, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "6432")
                .setSmallIcon(DrawableIds.ic_valmerix_notification)
                .setContentTitle("Your payment did not go through")
                .setContentText(title == null || title.isEmpty() ? "Tap to complete your purchase." : "Tap to complete your purchase of " + title + ".")
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) manager.notify(-273, builder.build());
    }
}
