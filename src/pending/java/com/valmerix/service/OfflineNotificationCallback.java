/*
 * Handles the server's offline-notification list. On a reply with a non-empty list, it saves the
 * whole list as JSON in the publisher's preferences, resets the next index to 1 and schedules the
 * first entry with AlarmManager at its parsed time. On a network failure it wipes the stored list
 * and index and reports the error. Both paths rely on preferences and a date format owned by
 * OfflineNotificationPublisher.
 */
package com.valmerix.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;


import com.valmerix.retrofit2.APIError;
import com.valmerix.retrofit2.CommonParams;
import com.valmerix.retrofit2.ResponseResolver;
import com.valmerix.util.CommonUtil;
import com.valmerix.util.OfflineNotification;
import com.valmerix.util.OfflineNotificationObject;
import com.google.gson.Gson;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OfflineNotificationCallback implements Callback<OfflineNotificationObject> {
    private final Context context;
    private final CommonParams params;
    private final OfflineNotificationPublisher publisher;

    OfflineNotificationCallback(OfflineNotificationPublisher publisher, Context context, CommonParams params) {
        this.publisher = publisher;
        this.context = context;
        this.params = params;
    }

    @Override
    public void onResponse(Call<OfflineNotificationObject> call, Response<OfflineNotificationObject> response) {
        OfflineNotificationObject body = response.body();
        // A null body, which includes unsuccessful HTTP responses, or an empty list returns
        // without touching any stored data.
        if (body == null || body.getNotifications() == null || body.getNotifications().size() == 0) return;

        ArrayList<OfflineNotification> offlineNotifications = body.getNotifications();

        Gson gson = new Gson();
        String json = gson.toJson(offlineNotifications);
        // The full list is kept under "offline_data" so that entries after the first remain
        // available.
        publisher.offlinePreferences.edit().putString("offline_data", json).apply();

        try {
            OfflineNotification notification = offlineNotifications.get(0);
            Date time = null;

            // The index is set to 1 because entry 0 is scheduled here.
            publisher.indexPreferences.edit().putInt("next_notification_index", 1).apply();

            final Intent notificationIntent = new Intent(context, OfflineNotificationPublisher.class);
            notificationIntent.putExtra("link", notification.getLinks());
            notificationIntent.putExtra("desc", notification.getDescription());
            notificationIntent.putExtra("title", notification.getTitle());
            notificationIntent.putExtra("image", notification.getImage());
            notificationIntent.putExtra("type", notification.getType());
            notificationIntent.putExtra("name", notification.getNotificationTypeName());
            notificationIntent.putExtra("notiTypeId", notification.getNotificationTypeId());
            notificationIntent.putExtra("notiTypeId", notification.getNotificationTypeId());
            // Buttons are attached only when the list exists and is not empty.
            if (notification.getButtons() != null && notification.getButtons().size() != 0)
                notificationIntent.putExtra("notificationsButtons", notification.getButtons());

            // A missing or unparseable time leaves time null, so the existing alarm is cancelled
            // below and no new one is set.
            if (notification.getTime() != null)
                try {
                    time = publisher.dateFormat.parse(notification.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            // The fixed request code 600 gives each response the same PendingIntent identity, so
            // cancel removes an alarm set by an earlier response before the new one is set.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 600, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                alarmManager.cancel(pendingIntent);

                if (time != null)
                    alarmManager.set(AlarmManager.RTC_WAKEUP, time.getTime(), pendingIntent);
            }
        }catch (androidx.core.net.ParseException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<OfflineNotificationObject> call, Throwable t) {
        // Clearing both the data and the index leaves no old schedule behind. The error is then
        // reported with code 900.
        publisher.offlinePreferences.edit().clear().apply();
        publisher.indexPreferences.edit().remove("next_notification_index").apply();
        CommonUtil.Companion.sendErrorFeedback(context, new APIError(900, ResponseResolver.getErrorMessage(t)), "GetNotification_offline", params.toString());
    }
}
