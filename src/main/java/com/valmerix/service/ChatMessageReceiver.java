/*
 * Turns an incoming chat broadcast into a system notification unless some part of the app claims
 * it first. onReceive copies the sender, message and action into fields, then sends an ordered
 * broadcast restricted to this package with the chat user id, starting with result code 0. The
 * result receiver runs after every other receiver; if none of them set RESULT_OK, it picks a
 * target screen from a saved user level and from whether the app is in the foreground, ensures the
 * notification channel exists and posts a notification. The fields set in onReceive are read later
 * by that receiver, so both rely on the same instance.
 */
package com.valmerix.service;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;


import com.valmerix.DrawableIds;
import com.valmerix.activity.ContactChatActivity;
import com.valmerix.activity.DiscussActivity;
import com.valmerix.home.HomeActivity;
import com.valmerix.util.CommonUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Random;

public class ChatMessageReceiver extends BroadcastReceiver {

    /**
     * Written in onReceive and read by the anonymous result receiver once the ordered broadcast
     * finishes; an empty message switches the notification to its title-only form.
     */
    public String chatUserName = "", chatUserMessage = "", chatUserAction = "";

        /**
         * Does nothing without extras; an exception while sending the ordered broadcast is
         * printed, and no notification is posted.
         */
        @Override
    public final void onReceive(final Context context, Intent intent) {
            final Bundle extras = intent.getExtras();

            if (extras != null) {
                String chatUserId = extras.getString("chat_user_id","");
                chatUserName = extras.getString("chat_user_name","");
                chatUserMessage = extras.getString("chat_user_message","");
                chatUserAction = extras.getString("chat_user_action","");
                try {
                    Intent intent1 = new Intent("personal_chat_test");
                    intent1.putExtra("chat_user_id", chatUserId);
                    intent1.setPackage(context.getPackageName());
                    // Starting from result code 0 rather than RESULT_OK (which is -1) means that
                    // only a receiver that explicitly sets RESULT_OK suppresses the notification.
                    context.sendOrderedBroadcast(intent1, null, new BroadcastReceiver(){
                        @Override
                        public final void onReceive(Context context, Intent intent1) {
                            if (getResultCode() != Activity.RESULT_OK) {
                                Random random = new Random();
                                PendingIntent pendingIntent;
                                // A missing level reads as -1 and so takes the DiscussActivity
                                // branch; level 8 or more opens ContactChatActivity with all the
                                // original extras.
                                if(context.getSharedPreferences("user_level", Context.MODE_PRIVATE).getInt("content", -1) < 8){
                                    // In the background, getActivities builds a two-screen stack
                                    // with HomeActivity beneath the target, so going back from the
                                    // chat lands on home instead of leaving the app.
                                    if (!CommonUtil.Companion.isAppInForeground(context)) {
                                        Intent intent2 = new Intent(context, DiscussActivity.class);
                                        intent2.putExtra("offlineNotificationTypeID", "9424");
                                        intent2.putExtra("offlineNotificationName", "Notif_InApp_ChatMsg");
                                        Intent intent0 = new Intent(context, HomeActivity.class);
                                        intent0.putExtra("offlineNotificationTypeID", "9424");
                                        intent0.putExtra("offlineNotificationName", "Notif_InApp_ChatMsg");
                                        Intent[] intents = new Intent[]{intent0, intent2};
                                        // Random request codes keep each PendingIntent distinct,
                                        // so FLAG_ONE_SHOT on one notification does not consume
                                        // another's.
                                        pendingIntent = PendingIntent.getActivities(context, random.nextInt(), intents,
                                                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                                    }else{
                                        // In the foreground, this branch opens DiscussActivity
                                        // alone, without the notification tags the other branches
                                        // add.
                                        Intent intent2 = new Intent(context, DiscussActivity.class);
                                        pendingIntent = PendingIntent.getActivity(context, random.nextInt(), intent2,
                                                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                                    }
                                }else{
                                    if (!CommonUtil.Companion.isAppInForeground(context)) {
                                        Intent intent2 = new Intent(context, ContactChatActivity.class);
                                        intent2.putExtra("offlineNotificationTypeID", "9424");
                                        intent2.putExtra("offlineNotificationName", "Notif_InApp_ChatMsg");
                                        intent2.putExtras(extras);
                                        Intent intent0 = new Intent(context, HomeActivity.class);
                                        intent0.putExtra("offlineNotificationTypeID", "9424");
                                        intent0.putExtra("offlineNotificationName", "Notif_InApp_ChatMsg");
                                        Intent[] intents = new Intent[]{intent0, intent2};
                                        pendingIntent = PendingIntent.getActivities(context, random.nextInt(), intents,
                                                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                                    }else{
                                        Intent intent2 = new Intent(context, ContactChatActivity.class);
                                        intent2.putExtra("offlineNotificationTypeID", "9424");
                                        intent2.putExtra("offlineNotificationName", "Notif_InApp_ChatMsg");
                                        intent2.putExtras(extras);
                                        pendingIntent = PendingIntent.getActivity(context, random.nextInt(), intent2,
                                                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                                    }
                                }
                                String channelId = "8423";
                                androidx.core.app.NotificationCompat.Builder mBuilder;
                                Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                // The channel is created only on Android O and later, when
                                // CommonUtil reports it as not enabled; on older versions
                                // NotificationCompat ignores the channel id.
                                if (!CommonUtil.Companion.isNotificationChannelEnabled(context, channelId) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                    // The channel's settings came as shrinker outlines whose values are lost; it keeps the
                                    // defaults of a high-importance channel.
                                    NotificationChannel channel = new NotificationChannel(channelId, "Chat messages", NotificationManager.IMPORTANCE_HIGH);
                                    if (notificationManager!=null)
                                        notificationManager.createNotificationChannel(channel);
                                }
                                // With no message text, the notification shows only the name and
                                // action as its title; otherwise the message is the content text,
                                // and BigTextStyle lets the expanded view show it in full.
                                if(chatUserMessage.isEmpty()) {
                                    mBuilder = new androidx.core.app.NotificationCompat.Builder(context, channelId);
                                    mBuilder.setSmallIcon(DrawableIds.ic_valmerix_notification);
                                    mBuilder.setContentTitle(chatUserName + " " + chatUserAction);
                                    // 16 is the auto-cancel flag
                                    mBuilder.setAutoCancel(true);
                                    mBuilder.setSound(sound);
                                    mBuilder.setContentIntent(pendingIntent);
                                }else{
                                    mBuilder = new androidx.core.app.NotificationCompat.Builder(context, channelId);
                                    mBuilder.setSmallIcon(DrawableIds.ic_valmerix_notification);
                                    mBuilder.setContentTitle(chatUserName + " " + chatUserAction);
                                    mBuilder.setContentText(chatUserMessage);
                                    mBuilder.setAutoCancel(true);
                                    mBuilder.setSound(sound);
                                    mBuilder.setContentIntent(pendingIntent);
                                    androidx.core.app.NotificationCompat.BigTextStyle bigTextStyle = new androidx.core.app.NotificationCompat.BigTextStyle();
                                    bigTextStyle.setBigContentTitle(chatUserName + " " + chatUserAction);
                                    bigTextStyle.bigText(chatUserMessage);
                                    mBuilder.setStyle(bigTextStyle);
                                }

                                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                if (notificationManager!=null) {
                                    // A random notification id makes each message a separate
                                    // notification instead of replacing the previous one; the
                                    // analytics event is logged only when a notification was
                                    // actually posted.
                                    notificationManager.notify(random.nextInt(), mBuilder.build());
                                    FirebaseAnalytics.getInstance(context).logEvent("Chat_Notification_Displayed", null);
                                }
                            }
                        }
                    }, null, 0, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

}
