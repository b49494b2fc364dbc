/*
 * Posts a fixed chat-feature announcement when its broadcast arrives. A tap opens HomeActivity in
 * a fresh task on tab 2. It also records a flag in the "personal_chat_alarm" preferences and makes
 * sure channel "6432", which the builder uses, exists before posting.
 */
package com.valmerix.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;


import com.valmerix.DrawableIds;
import com.valmerix.home.HomeActivity;
import com.valmerix.util.CommonUtil;

import java.util.Random;

public class PersonalChatReminder extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("personal_chat_alarm", Context.MODE_PRIVATE);
        // The flag is set on every receipt, before the notification is built, so it stays set even
        // if posting fails.
        sharedPreferences.edit().putBoolean("dontaskagain", true).apply();

        int notiId = -1, pendingReqCode = -1;

        Random rnd = new Random();
        // nextInt(100) returns 0 to 99, so the notification id is 1 to 100 and the request code is
        // 1 to 50; for example, 42 gives id 43.
        notiId = 1 + rnd.nextInt(100);
        pendingReqCode = 1 + rnd.nextInt(50);

        CommonUtil.Companion companion = CommonUtil.Companion;
        // The channel is created only when "6432" is reported as not enabled.
        if (!companion.isNotificationChannelEnabled(context, "6432"))
            companion.createNotificationChannel(context);

        Intent mainActivity = new Intent(context, HomeActivity.class);
        // CLEAR_TASK with NEW_TASK discards the existing task, so Home starts fresh with the tab
        // extra below.
        mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle b = new Bundle();
        b.putInt("current_tab", 2);
        mainActivity.putExtras(b);

        // ONE_SHOT lets the tap fire only once, and IMMUTABLE keeps the intent's extras from being
        // changed by whoever sends it.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, pendingReqCode, mainActivity, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        String message = "Now you can also discuss your problems over direct chats on StudyHub. So say hello to a friend today!";
        String title = "Feature Update: StudyHub Chats";

        androidx.core.app.NotificationCompat.Builder mBuilder = new androidx.core.app.NotificationCompat.Builder(context, "6432");
        mBuilder.setSmallIcon(DrawableIds.ic_valmerix_notification);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(message);
        mBuilder.setAutoCancel(true);
        mBuilder.setSound(defaultUri);
        Bitmap picture = BitmapFactory.decodeResource(context.getResources(), DrawableIds.notification_large_new);
        mBuilder.setLargeIcon(picture);
        mBuilder.setContentIntent(pendingIntent);

        androidx.core.app.NotificationCompat.BigTextStyle bigTextStyle = new androidx.core.app.NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(title);
        bigTextStyle.bigText(message);
        mBuilder.setStyle(bigTextStyle);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // If the system returns no NotificationManager, the notification is not shown.
        if (notificationManager != null) {
            try{
                // An earlier notification with the same random id is removed before the new one is
                // posted.
                notificationManager.cancel(notiId);
                notificationManager.notify(notiId, mBuilder.build());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
